package com.example.com.hq.xectw;

import static com.example.com.hq.xectw.AppTestSupport.launch;
import static com.example.com.hq.xectw.AppTestSupport.page;
import static com.example.com.hq.xectw.AppTestSupport.shows;
import static com.example.com.hq.xectw.AppTestSupport.startNext;
import static com.example.com.hq.xectw.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.example.com.hq.xectw.common.MyAdGallery;
import com.example.com.hq.xectw.first.GuideAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() throws Exception {
        // Each test starts from the seed data and without static state left by earlier tests.
        // Without this, the first launch may not show the guide.
        AppTestSupport.freshServer();
    }

    @Test
    public void firstLaunchGuidesToTheTabsAndSecondLaunchGoesStraightThere() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof GuideAct);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The guide has four pages. The button that leaves it is looked up after moving to the
        // last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        pager.findViewById(R.id.btn).performClick();
        assertTrue(guide.isFinishing());

        // The guide only asks for the next screen. startNext builds it, as Android would.
        TabHost tabs = (TabHost) startNext();
        assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
        // The home page's gallery holds the server's three banners once its answer is in.
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        assertTrue(shows(page(MainTab.group), "早餐"));

        // The second launch runs in the same test and so sees what the first one stored. That is
        // why it skips the guide.
        Activity second = launch();
        assertTrue(second instanceof TabHost);
    }
}
