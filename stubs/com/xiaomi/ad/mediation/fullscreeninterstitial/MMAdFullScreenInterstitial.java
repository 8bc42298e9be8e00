package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** Stand-in for the ad SDK's interstitial loader: every load answers with an ad. */
public class MMAdFullScreenInterstitial {

    public MMAdFullScreenInterstitial(Context context, String adId) {
    }

    public void onCreate() {
    }

    /**
     * Ignores the config and ad id and never reports a load error, unlike the real loader, which
     * can.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
