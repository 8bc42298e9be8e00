/*
 * Shows an HTML page from the app's assets in a full-screen WebView and, when destroyed, passes
 * its link number to MyActivity.onWebviewDestroy. The public constructor picks agreement.html with
 * link 2, and subclasses pick their own page and number.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

/**
 * The user agreement page; WebActivityYs shows the privacy policy the same way.
 */
public class WebActivityYh extends Activity {

    private static final String TAG = "com.Web";
    private final String page;
    private final int link;

    public WebActivityYh() {
        this("agreement.html", 2);
    }

    protected WebActivityYh(String page, int link) {
        this.page = page;
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = "file:///android_asset/" + page;
        Log.e(TAG, "loadUrl " + url);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivity.onWebviewDestroy(link);
    }
}
