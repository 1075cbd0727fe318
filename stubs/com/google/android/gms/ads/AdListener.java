// Stand-in for Google Mobile Ads' AdListener (one-letter names as the app calls them).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdClosed */
    public void a() {}

    /** onAdOpened */
    public void c() {}

    /** onAdLoaded */
    public void d() {}

    /** onAdClicked */
    public void e() {}

    public void onAdFailedToLoad(int errorCode) {}
}
