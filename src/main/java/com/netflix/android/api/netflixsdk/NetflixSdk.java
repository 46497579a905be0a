package com.netflix.android.api.netflixsdk;

/**
 * The central SDK object handed out by {@link com.netflix.android.api.common.NetflixSdkComponents#getNetflixSdk()}.
 */
public interface NetflixSdk {
}
