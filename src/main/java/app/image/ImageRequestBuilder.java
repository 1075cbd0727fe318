package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.glide.GlideInstance;
import app.glide.RequestManager;
import app.glide.manager.Lifecycle;
import app.glide.manager.RequestTracker;

/**
 * The request manager the app's ManagerFactory builds; each load hands on to Glide.
 */
public class ImageRequestBuilder extends RequestManager {

    public ImageRequestBuilder(GlideInstance glide, RequestTracker requestTracker,
            Lifecycle lifecycle, Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(Glide.with(context).load(url));
    }

    public ImageRequest load(Integer resId) {
        return new ImageRequest(Glide.with(context).load(resId));
    }
}
