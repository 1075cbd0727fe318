// Stand-in for Audience Network's AdError.
package com.facebook.ads;

/**
 * Carries no error code or message here, unlike Audience Network's AdError.
 */
public final class AdError {
    public static final AdError NETWORK_ERROR = new AdError();

    private AdError() {}
}
