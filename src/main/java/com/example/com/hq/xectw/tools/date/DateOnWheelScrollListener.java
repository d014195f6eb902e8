package com.example.com.hq.xectw.tools.date;

public interface DateOnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(DateYearWheelView wheel);
    /**
     * One overload per wheel class; the argument's compile-time type selects the callback, so each
     * must be implemented.
     */
    void onScrollingStarted(DateDayWheelView wheel);
    void onScrollingStarted(DateWheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(DateYearWheelView wheel);
    /**
     * Finished callbacks mirror the started overloads.
     */
    void onScrollingFinished(DateDayWheelView wheel);
    void onScrollingFinished(DateWheelView wheel);
}
