// Stand-in for Audience Network's RewardedAdListener.
package com.facebook.ads;

public interface RewardedAdListener {
    void onRewardedAdCompleted();

    void onRewardedAdServerSucceeded();

    void onRewardedAdServerFailed();
}
