/*
 * Opens each page through MyActivity.showWebView and checks the activity that starts, the asset
 * URL its WebView loads, and that the asset exists. Closing each page must send overWebViewFunc
 * with its number, in the order of the cases.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.SignInTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showWebViewOpensEachPageAndTellsTheScriptsWhenClosed() throws Exception {
        MyActivity game = Robolectric.setupActivity(MyActivity.class);
        // Each row gives the showWebView argument, the class it must start and the asset that
        // class loads.
        String[][] cases = {{"1", "WebActivityYs", "privacy.html"}, {"2", "WebActivityYh", "agreement.html"}};
        for (String[] c : cases) {
            MyActivity.showWebView(c[0]);
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(MyActivity.class.getPackage().getName() + "." + c[1], intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> page = Robolectric.buildActivity(type, intent).setup();
            ViewGroup content = page.get().findViewById(android.R.id.content);
            assertEquals("file:///android_asset/" + c[2], shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
            // Opening the asset throws if the page is not bundled, which fails the test.
            page.get().getAssets().open(c[2]).close();
            // Destroying the page calls MyActivity.onWebviewDestroy with its link number, which
            // equals the row's argument.
            page.destroy();
        }
        assertEquals(List.of("he.ad.overWebViewFunc(\"1\")", "he.ad.overWebViewFunc(\"2\")"), scripts());
    }
}
