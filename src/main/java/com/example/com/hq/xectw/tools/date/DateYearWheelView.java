package com.example.com.hq.xectw.tools.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The year wheel of the date picker; it turns as DateWheelView does.
 */
public class DateYearWheelView extends DateWheelView {

    public DateYearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
