package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's request settings: the stand-in ads need only the banner container. */
public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    private ViewGroup bannerContainer;

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
