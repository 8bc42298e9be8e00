package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/** Stand-in for the ad SDK's entry: set-up always succeeds. */
public class MiMoNewSdk {

    private static final String TAG = "MiMoNewSdk";

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d(TAG, "init " + appName);
        // Always succeeds at once, unlike the real SDK, whose init can report onFailed.
        listener.onSuccess();
    }
}
