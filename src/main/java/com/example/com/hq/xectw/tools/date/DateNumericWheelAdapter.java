package com.example.com.hq.xectw.tools.date;

/**
 * Numbers from min to max as wheel items, each written with the given format.
 */
public class DateNumericWheelAdapter implements DateWheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public DateNumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public DateNumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null, as DateArrayWheelAdapter does.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
