package com.zenrevio.app.UI;

import app.glide.module.AppModule;

/**
 * Glide module implementation
 */

public final class AppGlideModule extends AppModule {
}
