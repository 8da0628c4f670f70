/*
 * Stand-in for MoPub's error codes. The ad service can't be had here, so no load ever fails.
 */
package com.mopub.mobileads;

/**
 * MoPub's own enum has codes such as NO_FILL; with none here, onInterstitialFailed can only be
 * passed null.
 */
public enum MoPubErrorCode {
}
