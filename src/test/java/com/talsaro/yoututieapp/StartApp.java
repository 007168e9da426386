package com.talsaro.yoututieapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsaro.yoututieapp.standin.PushPayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host as a user does: the manifest's launcher activity, then each screen it
 * opens; a pager is swiped to its last page and "进入" tapped where it shows. Prints the screen
 * reached and its visible texts. Not a test (the name keeps it out of the normal run):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the push-and-pay server the app talks to, on this machine (AppConfig.PUSH_SERVER_URL)
        PushPayServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            Screens.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            List<View> views = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), views);
            for (View view : views) {
                if (view instanceof ViewPager) {
                    ((ViewPager) view).setCurrentItem(((ViewPager) view).getAdapter().getCount() - 1);
                }
            }
            views.clear();
            collect(screen.getWindow().getDecorView(), views);
            for (View view : views) {
                if (view instanceof TextView && "进入".contentEquals(((TextView) view).getText())) {
                    view.performClick();
                }
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
        }
    }

    /** The views a user can see, in layout order. */
    private static void collect(View view, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
