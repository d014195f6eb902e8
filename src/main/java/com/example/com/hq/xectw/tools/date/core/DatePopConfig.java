/*
 * Builds a popup around a given content view and shows it at once at the bottom of the screen. The
 * popup spans the full width, wraps its content's height and can be dismissed by touching outside
 * it.
 */
package com.example.com.hq.xectw.tools.date.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.example.com.hq.xectw.R;

public class DatePopConfig {
    public PopupWindow popupWindow;

    public DatePopConfig(Context context, View showView, View view) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            // The empty background drawable is needed for outside touches to reach the popup and
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(showView);
            popupWindow.setWidth(LayoutParams.FILL_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popuStyle);
        }
        // The popup is shown only when it is not already on screen, and update() then applies the
        // size and touch settings made above.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }

}
