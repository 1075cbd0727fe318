/*
 * Supplies Glide's request-manager retriever with its managers. Each call to build returns a new
 * ImageRequestBuilder that is bound to the given Glide, lifecycle, tree node and context. Every
 * manager the retriever obtains through this factory is therefore that subclass.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.image.ImageRequestBuilder;

public final class ManagerFactory implements RequestManagerFactory {
  @NonNull
  @Override
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new ImageRequestBuilder(glide, lifecycle, treeNode, context);
  }
}
