/*
 * Holds one static MyActivity, which UnifiedInterstitial uses as its context; it is null until
 * assigned.
 */
package org.cocos2dx.javascript;

public class Constants {
    public static MyActivity app;
}
