package com.example.com.hq.xectw.tools.date;

public interface DateOnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(DateYearWheelView wheel, int oldValue, int newValue);
    
    /**
     * Implementers must supply all three overloads; the compile-time wheel type picks which one
     * runs.
     */
    void onChanged(DateDayWheelView wheel, int oldValue, int newValue);
    
    void onChanged(DateWheelView wheel, int oldValue, int newValue);
}
