package com.example.com.hq.xectw.tools.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day wheel of the date picker; it turns as DateWheelView does.
 */
public class DateDayWheelView extends DateWheelView {

    public DateDayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
