// Stand-in for the ad settings loading the list screens run on creation: does nothing (no ad network here).
package base.ads.setup;

public final class AdsSettings {
    private AdsSettings() {}

    public static void load() {
    }
}
