// Stand-in for the image library's request manager base (Glide's RequestManager, under the app's own name): keeps the context loads start from.
package app.glide;

import android.content.Context;

import app.glide.manager.Lifecycle;
import app.glide.manager.RequestTracker;

public class RequestManager {
    protected final Context context;

    public RequestManager(GlideInstance glide, RequestTracker requestTracker, Lifecycle lifecycle,
            Context context) {
        this.context = context;
    }
}
