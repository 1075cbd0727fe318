// Stand-in for Audience Network's AdSettings: does nothing.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {}

    /**
     * Records nothing in this stub, whereas Audience Network registers the hash as a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
