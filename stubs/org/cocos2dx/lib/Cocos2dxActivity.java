package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity: its content view is the frame the game draws in.
 * There is no GL thread here, so runOnGLThread runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        // Unlike the engine, no GL view joins it.
        setContentView(mFrameLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy " + getClass().getName());
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
