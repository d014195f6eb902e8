/*
 * Contract through which a wheel reads item text, item count and maximum item length.
 */
package com.example.com.hq.xectw.tools.date;

public interface DateWheelAdapter {
    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
