/*
 * The constructor ignores its context, and the app module is created along with the instance. No
 * module classes are excluded, and manifest parsing follows whatever the app module reports. Every
 * call to getRequestManagerFactory returns a new ManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.glide.ManagerFactory;

/**
 * The class Glide looks up by this name when it starts: hands each call on to the app's
 * GeneratedAppGlideModule, and has Glide build request managers with the app's ManagerFactory.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final app.glide.GeneratedAppGlideModule appModule = new app.glide.GeneratedAppGlideModule();

  GeneratedAppGlideModuleImpl(Context context) {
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

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Glide builds its request managers through this factory, which is what lets ApiUtils.with
    // cast Glide.with's result to ImageRequestBuilder.
    return new ManagerFactory();
  }
}
