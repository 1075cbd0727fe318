package app.glide;

import app.glide.module.AppModule;

/**
 * Declares no members of its own; GeneratedAppGlideModule reaches AppModule through it.
 */
public abstract class BaseAppModule extends AppModule {
}
