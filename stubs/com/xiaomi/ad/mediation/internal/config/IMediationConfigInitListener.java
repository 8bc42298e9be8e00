package com.xiaomi.ad.mediation.internal.config;

/** Stand-in for the ad SDK's set-up listener. */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
