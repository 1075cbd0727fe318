// Stand-in for Audience Network's InterstitialAd: there is no ad network, so every load reports onError (on the main thread after loadAd returns).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * Context and placement id are ignored here; the library keeps them to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, AdError.NETWORK_ERROR);
            }
        });
    }

    /** Nothing was loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
