package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the sign-in SDK: sign-in answers 0 with an account, unless a test has queued
 * other codes for the next answers; the exit dialog stands for the player confirming (10001).
 */
public class MiCommplatform {

    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    public static final Queue<Integer> nextLoginCodes = new ArrayDeque<>();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Integer queued = nextLoginCodes.poll();
        int code = queued == null ? 0 : queued;
        Log.d(TAG, "miLogin " + code);
        listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo() : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.d(TAG, "miAppExit 10001");
        listener.onExit(10001);
    }
}
