/*
 * Activity that connects the Cocos2d-x JavaScript game to the game-center SDK (login and exit) and
 * to the ad classes. The static methods called from script reach the one instance through the
 * static field app, which onCreate sets together with Constants.app, so they need onCreate to have
 * run first. Most of these methods post their work to the UI thread. Results go back to script
 * through callBackInfo, which runs on the GL thread. The expected order is agreePrivacy, then
 * onLogin, then, when login returns code 0, initMIMO, which initializes the reward video,
 * interstitial and banner classes.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lxkj.mrcq.mi.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyActivity extends AppActivity {


    /**
     * The current instance. Static entry points and the ad classes use it through Constants.app.
     */
    private static MyActivity app;

    private static final int REQUEST_CODE_READ_PHONE = 18;
    private static final String TAG = "com.Zombie";


    static String url;

    public RelativeLayout mBannerContainer;
    public ViewGroup viewGrop;
    /**
     * Counts showBannerAd calls so that a new banner is loaded on every fourth call.
     */
    private static int loadCount = 0;


    public static void closeGame() {
        Log.e(TAG, "closeGame");
        app.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        Constants.app = app;
        initBanner();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnifiedBanner.destroy();
    }

    /**
     * Inflates the banner layout into mFrameLayout and hides it. mBannerContainer stays null until
     * this runnable runs, which is why the show and hide methods check it.
     */
    public void initBanner() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup group = (ViewGroup) LayoutInflater.from(Constants.app).inflate(R.layout.activity_unified_banner,null);
                viewGrop = group;
                mFrameLayout.addView(group);
                mBannerContainer = findViewById(R.id.express_container);
                hideBannerAd();
            }
        });
    }



    public static void sendEvent(String id, String s1) {
        Log.e(TAG, "sendEvent andr" + id + s1);
    }


    /**
     * Removes the whole inflated banner layout from the frame.
     */
    public void onBnClick(View v){
        switch (v.getId()){
            case R.id.close_btn:
                Log.e("","");
                mFrameLayout.removeView(viewGrop);
                break;
        }
    }



    public static void showBannerAd(String pos) {
        Log.e(TAG, "showBannerAd:start");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls one to three only raise the count; the fourth makes it 4, resets it to 0
                // and reloads the banner.
                loadCount++;
                if (loadCount>3) {
                    loadCount = 0;
                    UnifiedBanner.loadAd();
                }
                if (app.mBannerContainer != null) {
                    app.mBannerContainer.setVisibility(View.VISIBLE);
                }

                Log.e(TAG, "showBannerView");
            }
        });
    }

    public static void hideBannerAd() {
        Log.e(TAG, "hideBannerAd:start");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (app.mBannerContainer != null) {
                    app.mBannerContainer.setVisibility(View.INVISIBLE);
                }
                Log.e(TAG, "hideBannerView");
            }
        });
    }

    public static void showInterstAd() {
        Log.e(TAG, "showInterstAd:start");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnifiedInterstitial.showInterstAd();
            }
        });
    }

    /**
     * Runs on the GL thread, where the script engine runs. For example, type 1 with msg "3"
     * evaluates window.callBackInfo("1","3").
     */
    public void callBackInfo(int type,String msg){
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
               Cocos2dxJavascriptJavaBridge.evalString("window.callBackInfo(\""+type+"\",\""+msg+"\")");
            }
        });
    }


    public static void showVideo(String data) {
        Log.e(TAG, "showVideo"+data);
        RewardVideo.showVideo();
    }

    public static void onWebviewDestroy(int link){
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Tells the script side which web view closed, passing link as a quoted string.
                Cocos2dxJavascriptJavaBridge.evalString("he.ad.overWebViewFunc(\""+link+"\")");
            }
        });
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press opens the SDK exit flow and is not passed on to super. Only exit code
        // 10001 ends the process; any other code leaves the game running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            MiCommplatform.getInstance().miAppExit(app,new OnExitListner() {
                @Override
                public void onExit(int code) {
                    switch (code){
                        case 10001:
                            android.os.Process.killProcess(android.os.Process.myPid());
                            close();
                            break;
                    }
                }
            });
            return false;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }

    private long lastBack = 0L;

    /**
     * Reports user consent to the SDK before starting login.
     */
    public static void agreePrivacy(){
        Log.e(TAG, "agreePrivacy");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(app);
                app.onLogin();
            }
        });
    }



    public static void login(){
        Log.e(TAG, "login");
        app.onLogin();
    }

    /**
     * The ad classes are initialized only after the mediation config succeeds. On failure the
     * error is only logged.
     */
    private void initMIMO() {
        MiMoNewSdk.init(getApplicationContext(), "",
                getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
//                        初始化广告管理类
                        RewardVideo.initVideo();
                        UnifiedInterstitial.initInter();
                        UnifiedBanner.initBanner();
                    }

                    @Override
                    public void onFailed(int i) {

                        Log.d(TAG, "mediation config init failed" + i);
                    }
                });
    }

    /**
     * Code -18006 does nothing. Code 0 tells the script side (1, "3") and starts the ad SDK. Any
     * other code starts login again.
     */
    private void onLogin() {
        MiCommplatform.getInstance().miLogin(this,new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                switch (code){
                    case -18006:
                        break;
                    case 0:
                        callBackInfo(1,"3");
                        initMIMO();
                        Log.e(TAG, "");
                        break;
                    default:
                        // any other result retries the login
                        onLogin();
                        break;
                }
            }
        });
    }
    public static void showWebView(String msg) {
        Log.e(TAG, "showWebView:start");
        app.showWebview(msg);
    }

    /**
     * "1" opens WebActivityYs; any other value opens WebActivityYh.
     */
    private void showWebview(String yhType){
        Intent intent = null;
        if(yhType.equals("1")){
            intent = new Intent(this,WebActivityYs.class);
        }else {
            intent = new Intent(this,WebActivityYh.class);
        }
        startActivity(intent);
    }


    private void close(){
    finish();
    }

}
