package com.xiaomi.gamecenter.sdk;

/** Stand-in for the sign-in SDK's exit dialog listener. */
public interface OnExitListner {
    void onExit(int code);
}
