package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * One image load: an optional placeholder, then the target view.
 */
public class ImageRequest {
    private RequestBuilder<Drawable> request;

    ImageRequest(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public ImageRequest placeholder(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
