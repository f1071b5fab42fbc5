package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's express feed ad type, which can't be had here. The app only carries it
 * in its data classes and calls none of its members.
 */
public interface TTNativeExpressAd {
}
