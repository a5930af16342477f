/*
 * Walks the app from its launcher to the screen after login against whichever server the
 * biz.server property names, and prints the visible text of each screen it reaches. It moves to
 * the guide's last page, presses start, and logs in with biz.mobile and biz.passwd or the built-in
 * defaults. It then polls for the next started activity. It asserts nothing and does not extend
 * AppTestBase, so it neither sets biz.server nor resets any state itself.
 */
package com.rallavik.biz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavik.biz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric from the manifest's launcher against the server that biz.server
 * names (the backend stand-in started by the README's command), logs in as biz.mobile with
 * biz.passwd and prints each screen it reaches. Run by the README's start command, not by the
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = open(launch);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Count minus one is the last page, however many pages the guide has.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.start_button).performClick();

        Activity login = open(shadowOf(guide).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(System.getProperty("biz.mobile", "13800000000"));
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText(System.getProperty("biz.passwd", "123456"));
        login.findViewById(R.id.bt_login).performClick();
        Intent next = null;
        // Polls up to 500 times, about five seconds of 10 ms sleeps plus looper time, and stops as
        // soon as login starts an activity.
        for (int i = 0; i < 500 && next == null; i++) {
            settle();
            next = shadowOf(login).getNextStartedActivity();
        }
        if (next != null) {
            open(next);
        } else {
            // When nothing was started, the latest toast is printed as the likely reason.
            System.out.println("== not logged in: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Gives the new screen about a second of looper runs so its first requests can answer
        // before its text is read.
        for (int i = 0; i < 100; i++) {
            settle();
        }
        print(activity);
        return activity;
    }

    /**
     * Sleeping between idles lets network threads post their replies to the main looper.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder shown = new StringBuilder();
        texts(activity.getWindow().getDecorView(), shown);
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + Api.BASE_URL + "):" + shown);
    }

    private static void texts(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with everything under it, so only what a
        // user would see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; an EditText is a TextView, so typed input is printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
