package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK's banner: showing it puts a plain "AD" placeholder into the banner container. */
public class MMBannerAd {

    private final ViewGroup container;
    private TextView view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Adds a fixed grey "AD" text view 90 pixels high and calls onAdShow at once, where a real
     * banner renders the loaded ad.
     */
    public void show(AdBannerActionListener listener) {
        view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int errCode, String errMsg);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }
}
