package com.kwad.sdk.api;

/**
 * Stand-in for the ad SDK's feed ad type, which can't be had here. The app only carries it in its
 * data classes and calls none of its members.
 */
public interface KsFeedAd {
}
