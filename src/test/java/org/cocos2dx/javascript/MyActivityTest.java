/*
 * Checks MyActivity before sign-in. The banner container sits two levels inside the content view's
 * first child and starts invisible, and showInterstAd logs nothing yet. The back key finishes the
 * activity and kills the process while other keys do not, and closeGame finishes it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lxkj.mrcq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final MyActivity activity = Robolectric.setupActivity(MyActivity.class);

    @Test
    public void startsWithTheBannerLayoutHidden() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View container = activity.findViewById(R.id.express_container);
        assertEquals(content.getChildAt(0), container.getParent().getParent());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void showInterstAdDoesNothingBeforeSignIn() {
        MyActivity.showInterstAd();
        assertTrue(ShadowLog.getLogsForTag("com.Inter").isEmpty());
    }

    @Test
    public void backKeyExitsAndOtherKeysGoOn() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Robolectric records Process.killProcess rather than ending the run, so the kill can be
        // asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void closeGameFinishes() {
        MyActivity.closeGame();
        assertTrue(activity.isFinishing());
    }
}
