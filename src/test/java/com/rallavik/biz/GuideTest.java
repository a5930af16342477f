/*
 * Checks the app's first screen, found through the launch intent the package manager returns
 * rather than by class, so a different launcher in the manifest is still followed. One test swipes
 * the guide pager and checks the page and the moving dot's margin. The other checks that the start
 * button opens login before any login, and the home screen after loginAsSeedShop has succeeded.
 */
package com.rallavik.biz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher the manifest declares, its guide pages and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTestBase {

    /**
     * Builds whatever activity the launch intent names, passes that intent along, and runs it
     * through setup.
     */
    private static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Drags a finger from 90% of the width down to 10% in eight moves, each a tenth of the width
     * and 40 ms apart; a 480 px pager goes from x 432 to 48.
     */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE,
                    from - i * pager.getWidth() * 0.1f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP,
                from - pager.getWidth() * 0.8f, y, 0));
        // Runs the queued scroll and page-change work so the current item and the dot are updated
        // before the assertions.
        idle();
    }

    @Test
    public void guidePagesAndDotFollowTheSwipe() throws Exception {
        Activity guide = launch();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        swipeLeft(pager);

        assertEquals(1, pager.getCurrentItem());
        // The dot moves one step per page, dot size plus margin, so after one swipe its left
        // margin is one step; 10 px dots with a 20 px margin give 30.
        int step = guide.getResources().getDimensionPixelSize(R.dimen.guide_point_size)
                + guide.getResources().getDimensionPixelSize(R.dimen.guide_point_margin);
        assertEquals(step, ((FrameLayout.LayoutParams) guide.findViewById(R.id.guide_point).getLayoutParams()).leftMargin);
    }

    @Test
    public void startOpensLoginWithoutTokenAndHomeWithOne() throws Exception {
        Activity guide = launch();
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        // The pager has already been moved to its last page, where the start button is clicked;
        // with no login yet, login is started.
        guide.findViewById(R.id.start_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // After a successful login, a freshly launched guide leads to the home screen instead.
        loginAsSeedShop();
        guide = launch();
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        guide.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
