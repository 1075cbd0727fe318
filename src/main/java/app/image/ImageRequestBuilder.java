/*
 * Subclasses Glide's RequestManager without adding behaviour; the constructor forwards Glide,
 * lifecycle, tree node and context unchanged, so ApiUtils.with's cast to this type holds only when
 * the factory built one.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The request manager the app's ManagerFactory builds; its loads are Glide's.
 */
public class ImageRequestBuilder extends RequestManager {

    public ImageRequestBuilder(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
