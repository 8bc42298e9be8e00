/*
 * Keeps at most one loaded full-screen interstitial ready to show, with Constants.app as the
 * context. initInter creates the loader and starts the first request, and each successful load
 * stores its ad in mAd. showInterstAd shows that ad, clears it and requests the next one, so every
 * show is followed by a fresh load. Before initInter runs, or while no load has succeeded, mAd is
 * null and showInterstAd does nothing.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class UnifiedInterstitial {

    private static final String TAG = "com.Inter";
    private static MMAdFullScreenInterstitial mAdInterstitial;
    private static MMFullScreenInterstitialAd mAd;

    public static void initInter() {
        mAdInterstitial = new MMAdFullScreenInterstitial(Constants.app, "");
        mAdInterstitial.onCreate();
        requestAd();
    }

    private static void requestAd() {
        mAdInterstitial.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "onFullScreenInterstitialAdLoadError" + mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                mAd = ad;
            }
        });
    }

    public static void showInterstAd() {
        if (mAd == null) {
            return;
        }
        mAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "showInterstAd onAdShown");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "showInterstAd onAdClosed");
            }
        });
        mAd.showAd(Constants.app);
        // Cleared before requesting again because a load can answer before requestAd returns;
        // clearing afterwards would drop the newly loaded ad.
        mAd = null;
        requestAd();
    }
}
