package com.zenrevio.app.UI;

/**
 * Glide module implementation
 */

public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
