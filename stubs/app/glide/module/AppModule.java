// Stand-in for the image library's app module base (Glide's AppGlideModule, under the app's own names).
package app.glide.module;

import android.content.Context;

import app.glide.ComponentRegistry;
import app.glide.GlideInstance;
import app.glide.RegistryBuilder;

public abstract class AppModule {
    public void registerComponents(Context context, GlideInstance glide, RegistryBuilder registry) {
    }

    public void applyOptions(Context context, ComponentRegistry builder) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
