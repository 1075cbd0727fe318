package app.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members of its own; GeneratedAppGlideModule reaches AppGlideModule through it.
 */
public abstract class BaseAppModule extends AppGlideModule {
}
