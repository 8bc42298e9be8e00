/*
 * Runs MyActivity under Robolectric after sign-in and checks the ads through the container's
 * views, the log under com.Inter, and the callBackInfo scripts sent to the game. Static flags on
 * MMRewardVideoAd and MMAdRewardVideo steer the reward video into its skip, error and failed-load
 * paths.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.cocos2dx.javascript.SignInTest.scripts;

import android.view.View;
import android.view.ViewGroup;

import com.lxkj.mrcq.mi.R;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up activity.
     */
    private final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
    private final MyActivity activity = controller.get();

    @Before
    public void signIn() {
        MyActivity.agreePrivacy();
        // Drops the sign-in logs, so scripts() and tag lookups see only what the test causes.
        ShadowLog.clear();
    }

    @Test
    public void bannerShowsHidesAndReloadsEveryFourthShow() {
        ViewGroup container = activity.findViewById(R.id.express_container);
        int reloads = 0;
        for (int i = 0; i < 4; i++) {
            View ad = container.getChildAt(0);
            MyActivity.showBannerAd("bottom");
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(1, container.getChildCount());
            // A show counts as a reload when the container's child is a different view afterwards;
            // exactly one of the four shows does so.
            reloads += ad == container.getChildAt(0) ? 0 : 1;
        }
        assertEquals(1, reloads);
        MyActivity.hideBannerAd();
        assertEquals(View.INVISIBLE, container.getVisibility());
        controller.pause().stop().destroy();
        // After destroy the container is empty, so the banner's view is taken out when the
        // activity is destroyed.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void closeButtonTakesTheBannerOut() {
        activity.findViewById(R.id.close_btn).performClick();
        assertNull(activity.findViewById(R.id.express_container));
    }

    @Test
    public void interstitialIsShownAfterSignIn() {
        MyActivity.showInterstAd();
        assertEquals("showInterstAd onAdShown", ShadowLog.getLogsForTag("com.Inter").get(0).msg);
    }

    @Test
    public void rewardVideoTellsShownThenRewardEachTime() {
        MyActivity.showVideo("1");
        // MMRewardVideoAd answers a second show of the same ad with an error, so two full runs
        // pass only if a new ad is shown each time.
        MyActivity.showVideo("1");
        String shown = "window.callBackInfo(\"3\",\"1\")", reward = "window.callBackInfo(\"1\",\"1\")";
        assertEquals(List.of(shown, reward, shown, reward), scripts());
    }

    @Test
    public void rewardVideoTellsSkipAndError() {
        MMRewardVideoAd.skipNextShow = true;
        MyActivity.showVideo("1");
        assertEquals(List.of("window.callBackInfo(\"3\",\"1\")", "window.callBackInfo(\"2\",\"1\")"), scripts());
        ShadowLog.clear();
        MMRewardVideoAd.failNextShow = true;
        MyActivity.showVideo("1");
        assertEquals(List.of("window.callBackInfo(\"0\",\"1\")"), scripts());
    }

    @Test
    public void rewardVideoTellsWhenNoAdLoads() {
        MMAdRewardVideo.failLoads = true;
        MyActivity.showVideo("1");
        // Drops the first call's output; the second call, with loads still failing, must send only
        // the "0" script.
        ShadowLog.clear();
        MyActivity.showVideo("1");
        MMAdRewardVideo.failLoads = false;
        MyActivity.showVideo("1");
        assertEquals(List.of("window.callBackInfo(\"0\",\"1\")", "window.callBackInfo(\"3\",\"1\")", "window.callBackInfo(\"1\",\"1\")"), scripts());
    }
}
