package com.example.com.hq.xectw.shadows;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/** Gives TabHost, its TabSpec and TabActivity their real Android code back, so tabs start their groups. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @SuppressWarnings("deprecation")
    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {
    }
}
