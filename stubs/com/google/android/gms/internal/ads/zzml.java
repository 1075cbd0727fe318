// Stand-in for Google Mobile Ads' internal initializer (MobileAds.initialize(Context, appId) as zzml.a().a): does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzml {
    private static final zzml INSTANCE = new zzml();

    public static zzml a() {
        return INSTANCE;
    }

    public void a(Context context, String appId) {
    }
}
