/*
 * Builds a year, month and day wheel picker in a popup and writes the confirmed date into a
 * TextView as year-MM-DD. The constructor sets the wheels to today's date, creates the popup,
 * which appears at once, and then gives the set button a listener that dismisses the popup and
 * formats the picked values. The wheels named hours and mins hold month and day.
 */
package com.example.com.hq.xectw.tools.date.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.example.com.hq.xectw.R;
import com.example.com.hq.xectw.tools.date.DateArrayWheelAdapter;
import com.example.com.hq.xectw.tools.date.DateDayWheelView;
import com.example.com.hq.xectw.tools.date.DateNumericWheelAdapter;
import com.example.com.hq.xectw.tools.date.DateWheelView;
import com.example.com.hq.xectw.tools.date.DateYearWheelView;
import com.example.com.hq.xectw.tools.date.core.DateTimerPopWindow;

import java.util.Calendar;

public class DateScollViewUtil {
    private Calendar calendar;
    private String year;
    private String data;
    private String month;
    /**
     * Static and shared by every instance: while it is false, confirming only closes the popup.
     */
    public static boolean isSelfTime;
    public static boolean isRightTime = true;
    Context context;
    View mainView;
    View view;
    DateYearWheelView years;
    DateDayWheelView days;
    DateWheelView hours;
    DateWheelView mins;

    DateNumericWheelAdapter numericWheelAdapter;
    private DateArrayWheelAdapter minsAdapter;
    private Button timer_set_bt;
    DateTimerPopWindow timerPopWindow;
    public static String hour, min, day;


    public DateScollViewUtil(Context context, View mainView, View view) {
        this.context = context;
        this.mainView = mainView;
        this.view = view;
        // initTimeView must run first, since showTimeView uses the set button it looks up.
        initTimeView();
        showTimeView();

    }

    public void initTimeView() {
        final View showView = LayoutInflater.from(context).inflate(R.layout.date_wheel_dialog, null);
        scollTime(showView);
        timerPopWindow = new DateTimerPopWindow(context, showView, mainView);
        // This is the same button DateTimerPopWindow already listens to, and the listener set in
        // showTimeView replaces that one.
        timer_set_bt = (Button) showView.findViewById(R.id.timer_set_bt);

    }

    public void showTimeView() {
        timer_set_bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                timerPopWindow.popupWindow.dismiss();
                if (isSelfTime) {
                    month = hours.getCurrentItem() + "";
                    data = mins.getCurrentItem() + "";
                    year = years.getCurrentItem() + "";
                    // 根据月与天的取值判断具体的时间轴数据
                    int getMonth = Integer.parseInt(month);
                    // Wheel indexes are zero-based, so index 0 becomes month 1 and day 1.
                    getMonth += 1;
                    int getDay = Integer.parseInt(data);
                    getDay += 1;
                    // The year is the adapter's text at the current index, because that index is
                    // an offset from 1970.
                    String getYear = numericWheelAdapter.getItem(years.getCurrentItem());
                    // The day wheel offers 1 to 31 in every month, so the day is kept within the
                    // picked month, e.g. February 31 of 2026 gives February 28.
                    Calendar picked = Calendar.getInstance();
                    // The first of the month keeps the date from rolling over before the month's
                    // length is read, and Calendar months are zero-based, hence getMonth - 1.
                    picked.set(Integer.parseInt(getYear), getMonth - 1, 1);
                    getDay = Math.min(getDay, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                    // 查看月与天是否需要加0

                    if (getMonth < 10 && getDay < 10) {
                        ((TextView) view).setText(getYear + "-" + "0" + getMonth + "-" + "0" + getDay );
                    }
                    // Together with the check above, exactly one of the four branches runs, e.g.
                    // month 3 and day 15 reach this one and give 2026-03-15.
                    if (getMonth < 10 && getDay >= 10) {
                        ((TextView) view).setText(getYear + "-" + "0" + getMonth + "-" + getDay );
                    }
                    if (getMonth >= 10 && getDay < 10) {
                        ((TextView) view).setText(getYear + "-" + getMonth + "-" + "0" + getDay );
                    }
                    if (getMonth >= 10 && getDay >= 10) {
                        ((TextView) view).setText(getYear + "-" + getMonth + "-" + getDay );
                    }

                }
            }

        });
    }

    public void scollTime(final View view) {
        // 获取当前时间
        calendar = Calendar.getInstance();
        years = (DateYearWheelView) view.findViewById(R.id.year);
        days = (DateDayWheelView) view.findViewById(R.id.day);
        // The separate day wheel is hidden, and the day is picked on the mins wheel instead.
        days.setVisibility(View.GONE);
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH);
        int cur_data = calendar.get(Calendar.DATE);

        // The year wheel covers 1970 to 2060, so cur_year - 1970 selects the current year only
        // while it lies in that range.
        numericWheelAdapter = new DateNumericWheelAdapter(1970, 2060, "%02d");
        // 设置数字时间轴适配器
        years.setAdapter(numericWheelAdapter);
        // 设置时间轴中一共显示值的个数
        years.setVisibleItems(3);
        // 设置时间轴标签
        years.setLabel("年");
        // 设置时间轴当前值为当前时间
        years.setCurrentItem(cur_year - 1970);

        hours = (DateWheelView) view.findViewById(R.id.hour);
        hours.setAdapter(new DateNumericWheelAdapter(1, 12));
        hours.setVisibleItems(3);
        hours.setLabel("月");
        // Calendar.MONTH is zero-based like the wheel index, so March, which is 2, selects the
        // third entry of 1 to 12.
        hours.setCurrentItem(cur_month);

        mins = (DateWheelView) view.findViewById(R.id.mins);
        mins.setAdapter(new DateNumericWheelAdapter(1, 31, "%02d"));
        mins.setVisibleItems(3);
        mins.setLabel("日");
        // Days wrap around. DATE is one-based, so the 15th starts at index 14.
        mins.setCyclic(true);
        mins.setCurrentItem(cur_data - 1);

    }


}
