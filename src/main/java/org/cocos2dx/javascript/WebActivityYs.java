package org.cocos2dx.javascript;

/**
 * The privacy policy page.
 */
public class WebActivityYs extends WebActivityYh {

    /**
     * Only page and link differ; 1 reaches MyActivity.onWebviewDestroy on close.
     */
    public WebActivityYs() {
        super("privacy.html", 1);
    }
}
