package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.manager.Lifecycle;
import app.glide.manager.RequestTracker;
import app.glide.manager.factory.RequestManagerFactory;
import app.image.ImageRequestBuilder;

public final class ManagerFactory implements RequestManagerFactory {
  @NonNull
  @Override
  public RequestManager build(@NonNull GlideInstance glide, @NonNull RequestTracker requestTracker,
                          @NonNull Lifecycle lifecycle, @NonNull Context context) {
    // Each call returns a new ImageRequestBuilder as the manager; nothing is cached between calls.
    return new ImageRequestBuilder(glide, requestTracker, lifecycle, context);
  }
}
