/*
 * Extends the base popup by listening to the cancel and set buttons in the content view. Cancel
 * dismisses the popup, while any other click, including set, is ignored here.
 */
package com.example.com.hq.xectw.tools.date.core;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.example.com.hq.xectw.R;

public class DateTimerPopWindow extends DatePopConfig implements OnClickListener {
    private Button sure_bt, cansle_bt;

    public DateTimerPopWindow(Context context, View showView, View mainView) {
        super(context, showView, mainView);
        // Both ids must exist in showView, or the setOnClickListener calls below fail on null.
        cansle_bt = (Button) showView.findViewById(R.id.timer_cansle_bt);
        sure_bt = (Button) showView.findViewById(R.id.timer_set_bt);
        cansle_bt.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timer_cansle_bt:
                popupWindow.dismiss();
                break;

            default:
                break;
        }

    }

}
