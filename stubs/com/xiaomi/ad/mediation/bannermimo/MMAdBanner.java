package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK's banner loader: every load answers with a list of one ad. */
public class MMAdBanner {

    public MMAdBanner(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer())));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
