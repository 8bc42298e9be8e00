/*
 * Checks sign-in: agreePrivacy sends one callBackInfo script and adds a banner that stays hidden.
 * login gives up after -18006 but retries after other codes until it succeeds. scripts() is shared
 * with the other tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lxkj.mrcq.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final MyActivity activity = Robolectric.setupActivity(MyActivity.class);

    static List<String> scripts() {
        // Lists the scripts logged under the bridge's tag, in order; clear ShadowLog first to see
        // only the current test's scripts.
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void agreePrivacySignsInAndPlacesTheBanner() {
        MyActivity.agreePrivacy();
        assertEquals(List.of("window.callBackInfo(\"1\",\"3\")"), scripts());
        ViewGroup container = activity.findViewById(R.id.express_container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void loginStopsOnCancelAndRetriesOtherCodes() {
        MiCommplatform.nextLoginCodes.add(-18006);
        MyActivity.login();
        assertTrue(scripts().isEmpty());
        MiCommplatform.nextLoginCodes.addAll(List.of(-102, -12));
        // -102 and -12 are used up by two retries; the third attempt finds the queue empty, gets 0
        // and sends the script once.
        MyActivity.login();
        assertTrue(MiCommplatform.nextLoginCodes.isEmpty());
        assertEquals(List.of("window.callBackInfo(\"1\",\"3\")"), scripts());
    }
}
