package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the sign-in SDK's signed-in account. */
public class MiAccountInfo {
}
