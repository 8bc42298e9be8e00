/*
 * Loads and shows rewarded video ads and reports each outcome to script through
 * MyActivity.callBackInfo. The type codes are 0 for failure, 1 for reward, 2 for skipped and 3 for
 * shown, and msg is always "1". mAd holds a loaded ad that has not been shown yet. canshow records
 * that a show was asked for while no ad was ready, so the load callback shows the ad as soon as it
 * arrives. After an ad closes or fails, a new one is requested. mAdRewardVideo is built when the
 * class initializes, using Constants.app, so the class must not be used before
 * MyActivity.onCreate.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideo {
    private static MMRewardVideoAd mAd;

    private static final String TAG = "com.Video";

    /**
     * True from a showVideo call until the ad is shown or the load fails.
     */
    static private Boolean canshow = false;



    private static void callBackInfo(int type,String msg){
        Constants.app.callBackInfo(type,msg);
    }

    private static  MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(Constants.app, "");


    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.e(TAG,"showVideo onRewardVideoAdLoadError"+mmAdError);
            // Load errors reach the script side only when a show is waiting.
            if (canshow) {
                callBackInfo(0,"1");
            }
            canshow = false;
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                mAd = mmRewardVideoAd;
                if (canshow) {
                    show();
                }
            } else {
                // A null ad is handled as a failure: the waiting show is reported, the flag is
                // cleared, and another load is started.
                if (canshow) {
                    callBackInfo(0,"1");
                }
                canshow = false;
                mAd = null;
                requestAd();
            }
        }
    };

    public static void initVideo(){
        mAdRewardVideo.onCreate();
        requestAd();

    }

    /**
     * Requests a portrait 1080x1920 rewarded ad. The listener stores the result in mAd.
     */
    public static void requestAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "";
        mmAdConfig.setRewardVideoActivity(Constants.app);//设置激励视频的Activity
        mAdRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
    }


    private static void show() {
        // Clearing the flag first stops a later load callback from showing the same ad again.
        canshow = false;
        mAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                callBackInfo(0,"1");
                requestAd();
                Log.e(TAG,"showVideo onAdError"+ mmAdError);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                callBackInfo(2,"1");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                callBackInfo(1,"1");
                Log.e(TAG,"showVideo onAdReward");
            }

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                callBackInfo(3,"1");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"showVideo onAdClosed");
                // The shown ad is dropped and the next one is loaded in advance.
                mAd = null;
                requestAd();
            }
        });

        mAd.showAd(Constants.app);

    }
//    展示视频时 调用，条件判断是否显示
    public static void showVideo() {
        // With no ad ready, this only requests one; onRewardVideoAdLoaded then shows it because
        // canshow is true.
        canshow = true;
        if (mAd == null) {
            requestAd();
        }else {
            show();
        }
    }



}
