/*
 * Robolectric tests for DateScollViewUtil's date picker. Each test opens the picker's popup on a
 * new TextView, moves its wheels either by synthetic touch drags or by setCurrentItem, and presses
 * the set button. It then reads the text written into the view. The static isSelfTime flag decides
 * whether anything is written at all, and resetFlag clears it after every test so no later test
 * inherits it.
 */
package com.example.com.hq.xectw.tools.date.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.com.hq.xectw.R;
import com.example.com.hq.xectw.tools.date.DateWheelView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateScollViewUtilTest {

    @After
    public void resetFlag() {
        DateScollViewUtil.isSelfTime = false;
    }

    /**
     * A drag is three events at x=10: a down at fromY, a move halfway, and an up at toY, 0, 50 and
     * 100 ms after the start.
     */
    private static void drag(View wheel, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** The text view that the picker writes to. */
    private TextView age;

    /** Opens the picker on a new text view and returns its wheels' view. */
    private View picker(boolean selfTime) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        age = new TextView(activity);
        activity.setContentView(age);
        DateScollViewUtil.isSelfTime = selfTime;
        // The same TextView is passed as both of the constructor's view arguments. The wheels are
        // reached through the popup window's content view.
        return new DateScollViewUtil(activity, age, age).timerPopWindow.popupWindow.getContentView();
    }

    private TextView pickDate(boolean selfTime) {
        View popup = picker(selfTime);
        // One wheel item is taken as 40 dp, converted to pixels, so a drag of 2*item moves a wheel
        // two items. At density 1.5, for example, an item is 60 px.
        float item = 40 * age.getResources().getDisplayMetrics().density;
        // Drag the year wheel two items up (two years on), the month one item down.
        drag(popup.findViewById(R.id.year), 5 * item, 3 * item);
        drag(popup.findViewById(R.id.hour), 2 * item, 3 * item);
        popup.findViewById(R.id.timer_set_bt).performClick();
        return age;
    }

    @Test
    public void setButtonWritesTheWheelsChoiceAsYearMonthDay() {
        Calendar now = Calendar.getInstance();
        // Moving the month wheel back one item is clamped at the first month. In March (MONTH 2)
        // this gives 2, written "02". In January (MONTH 0) it gives max(0, -1) + 1 = 1, written
        // "01".
        int month = Math.max(0, now.get(Calendar.MONTH) - 1) + 1;
        String expected = String.format("%d-%02d-%02d", now.get(Calendar.YEAR) + 2, month, now.get(Calendar.DATE));
        assertEquals(expected, pickDate(true).getText().toString());
    }

    @Test
    public void aDayPastTheEndOfTheMonthIsKeptWithinIt() {
        View popup = picker(true);
        // February, day 31.
        ((DateWheelView) popup.findViewById(R.id.hour)).setCurrentItem(1);
        ((DateWheelView) popup.findViewById(R.id.mins)).setCurrentItem(30);
        popup.findViewById(R.id.timer_set_bt).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel is left unmoved, so day 31 must be clamped to February's last day this
        // year: 29 in a leap year, otherwise 28.
        int last = new java.util.GregorianCalendar().isLeapYear(year) ? 29 : 28;
        assertEquals(year + "-02-" + last, age.getText().toString());
    }

    @Test
    public void withoutSelfTimeNothingIsWritten() {
        // With isSelfTime false the set button leaves the view's text empty, even after the same
        // drags.
        assertEquals("", pickDate(false).getText().toString());
    }
}
