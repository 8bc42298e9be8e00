package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad SDK's reward video: showing it answers shown, reward, video complete, closed.
 * An ad shows once; showing it again answers with an error. A test may make the next show fail or be skipped.
 */
public class MMRewardVideoAd {

    public static boolean failNextShow;
    public static boolean skipNextShow;
    private RewardVideoAdInteractionListener listener;
    private boolean shown;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (failNextShow || shown) {
            failNextShow = false;
            listener.onAdError(this, new MMAdError(-1));
            return;
        }
        shown = true;
        listener.onAdShown(this);
        if (skipNextShow) {
            skipNextShow = false;
            listener.onAdVideoSkipped(this);
        } else {
            listener.onAdReward(this, new MMAdReward());
            listener.onAdVideoComplete(this);
        }
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }
}
