// Stand-in for the ad SDK initialisation the list screens run on creation: does nothing (no ad network here).
package base.ads.setup;

import android.content.Context;

public final class AdsInitializer {
    private AdsInitializer() {}

    public static void initialize(Context context) {
    }
}
