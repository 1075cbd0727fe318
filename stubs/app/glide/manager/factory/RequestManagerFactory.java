// Stand-in for the image library's request-manager factory interface (Glide's RequestManagerRetriever.RequestManagerFactory, under the app's own name).
package app.glide.manager.factory;

import android.content.Context;

import app.glide.GlideInstance;
import app.glide.RequestManager;
import app.glide.manager.Lifecycle;
import app.glide.manager.RequestTracker;

public interface RequestManagerFactory {
    RequestManager build(GlideInstance glide, RequestTracker requestTracker, Lifecycle lifecycle,
            Context context);
}
