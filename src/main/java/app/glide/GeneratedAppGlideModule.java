/*
 * Wraps one instance of the imported AppGlideModule and passes every Glide configuration hook to
 * it: component registration, builder options and the manifest-parsing choice. Glide's own
 * settings therefore come from that module.
 */
package app.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.zenrevio.app.UI.AppGlideModule;

public final class GeneratedAppGlideModule extends BaseAppModule {

  public final AppGlideModule appModule;

  public GeneratedAppGlideModule() {
    // Built once per wrapper, and each delegating method below uses this same instance.
    appModule = new AppGlideModule();
    // The debug line is written only when the Glide tag is loggable at DEBUG, which Android
    // disables by default.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide",
              "Discovered AppGlideModule from annotation: com.zenrevio.app.UI.AppGlideModule");
    }
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                @NonNull Registry registry) {
    appModule.registerComponents(context, glide, registry);
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appModule.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appModule.isManifestParsingEnabled();
  }
}
