/*
 * Adapts a plain array to the wheel adapter contract. Each item is shown as its element's toString
 * text, and the maximum length is passed through unchanged, or -1 when none is given.
 */
package com.example.com.hq.xectw.tools.date;

public class DateArrayWheelAdapter<T> implements DateWheelAdapter {
    public static final int DEFAULT_LENGTH = -1;
    private T[] items;
    private int length;

    public DateArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public DateArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }


    @Override
    public String getItem(int index) {
        // An index outside the array yields null instead of throwing, so a wheel asking past
        // either end gets no text.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

}
