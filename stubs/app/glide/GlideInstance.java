// Stand-in for the image library's entry class (Glide, under the app's own name): one per app, set up from the app's module; builds request managers through the app's factory.
package app.glide;

import android.content.Context;

import app.glide.manager.Lifecycle;
import app.glide.manager.RequestTracker;
import app.glide.manager.factory.RequestManagerFactory;

public final class GlideInstance {
    private static GlideInstance instance;

    private final RequestManagerFactory requestManagerFactory = new ManagerFactory();

    private GlideInstance() {}

    public static synchronized GlideInstance get(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            GeneratedAppGlideModule module = new GeneratedAppGlideModule();
            GlideInstance glide = new GlideInstance();
            module.applyOptions(applicationContext, new ComponentRegistry());
            module.registerComponents(applicationContext, glide, new RegistryBuilder());
            instance = glide;
        }
        return instance;
    }

    public RequestManager requestManager(Context context) {
        return requestManagerFactory.build(this, new RequestTracker(), new Lifecycle(), context);
    }
}
