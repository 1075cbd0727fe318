// Stand-in for the ad set-up the list screens run on creation: does nothing (no ad network here).
package base.ads.setup;

public final class AdsHelper {
    private AdsHelper() {}

    public static void setup() {
    }
}
