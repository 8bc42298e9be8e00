/*
 * Keeps a stack of activity controllers whose top is the activity in front. After each step it
 * runs the main looper's pending tasks. It then pushes any activity the front one started, or pops
 * and destroys the front one if it is finishing. Once the stack is empty, the remaining steps are
 * skipped.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start: plays the host's part. MyActivity is built, then each step of -Dcalls runs in order:
 * "name" or "name:arg,arg" calls MyActivity's static method as the game's scripts do, "back" presses back.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Deque<ActivityController<? extends Activity>> front = new ArrayDeque<>();
        front.push(Robolectric.buildActivity(MyActivity.class).setup());
        for (String step : System.getProperty("calls", "").split(";")) {
            if (step.isEmpty() || front.isEmpty()) {
                continue;
            }
            Activity activity = front.peek().get();
            if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                String[] nameAndArgs = step.split(":", 2);
                // Every argument is a String, so only methods with that many String parameters
                // match; "name:" passes one empty string, since splitting "" gives one element.
                Object[] args = nameAndArgs.length > 1 ? nameAndArgs[1].split(",") : new String[0];
                Class<?>[] types = new Class<?>[args.length];
                Arrays.fill(types, String.class);
                MyActivity.class.getMethod(nameAndArgs[0], types).invoke(null, args);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only the activity that was in front for this step is asked what it started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                front.push(Robolectric.buildActivity(type, started).setup());
            } else if (activity.isFinishing()) {
                // For example "showWebView:1;back" pushes the page, then the back press finishes
                // it and it is popped and destroyed.
                front.pop().pause().stop().destroy();
            }
        }
    }
}
