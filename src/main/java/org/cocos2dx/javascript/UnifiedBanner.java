/*
 * Loads a banner ad into MyActivity's mBannerContainer and shows the first ad returned. initBanner
 * creates the loader, and loadAd does nothing until that has happened. Each load first clears the
 * container, so only one banner is ever attached. Whether the banner is visible is controlled by
 * MyActivity.showBannerAd and hideBannerAd, and showBannerAd also reloads it on every fourth call.
 * loadAd reads Constants.app.mBannerContainer, which is set when MyActivity's initBanner runnable
 * runs.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 在联运SDK中使用banner广告
 */
public class UnifiedBanner {

    private static final String TAG = "com.Banner";
    private static MMBannerAd mBannerAd ;
    private static MMAdBanner mAdBanner;
    /**
     * 销毁广告
     */
    public static void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Clearing the field makes a second call do nothing.
            mBannerAd = null;
        }
    }


    public static void initBanner(){
        mAdBanner = new MMAdBanner(Constants.app, "");
        mAdBanner.onCreate();
        loadAd();
    }


    public static void loadAd(){
        if (mAdBanner == null ){
            return;
        }
        Constants.app.mBannerContainer.removeAllViews();
        MMAdConfig mmAdConfig = new MMAdConfig();
        // Requests a 640x320 image shown in a 600x90 view, placed in the activity's banner
        // container.
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 600;
        mmAdConfig.viewHeight = 90;
        mmAdConfig.setBannerContainer(Constants.app.mBannerContainer);
        mmAdConfig.setBannerActivity(Constants.app);
        mAdBanner.load(mmAdConfig,new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.i(TAG,"onBannerAdLoadError"+mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first ad is used. A null or empty list keeps whatever banner was stored
                // before.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    showAd();
                }
                Log.i(TAG,"onBannerAdLoaded"+(list != null ? list.size() : 0));
            }
        });
    }

    private static void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int errCode, String errMsg) {
                //广告渲染失败
                Log.i(TAG,"onAdRenderFail"+errCode+errMsg);
            }

            @Override
            public void onAdShow() {
                //广告展示
            }

            @Override
            public void onAdDismissed() {
                //广告被关闭
            }

            @Override
            public void onAdClicked() {
                //广告被点击
            }
        });
    }
}
