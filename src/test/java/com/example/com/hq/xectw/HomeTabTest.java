/*
 * Checks the home tab, the shop lists, search, goods and product-detail pages, and the home
 * fragment on its own, building TabHost under Robolectric against a fresh local ShopServer per
 * test. home waits until the gallery holds three banners, and shopList opens the breakfast or
 * dinner list from there. The two failure tests either point the xectw.server system property at a
 * socket that drops each connection or hold answers with silentServer, then check the failure
 * toast, the loading dialog and the dated exception log under MyConfig.mExceptionPath. The finally
 * block restores the property so later tests reach the real server.
 */
package com.example.com.hq.xectw;

import static com.example.com.hq.xectw.AppTestSupport.click;
import static com.example.com.hq.xectw.AppTestSupport.freshServer;
import static com.example.com.hq.xectw.AppTestSupport.lastToast;
import static com.example.com.hq.xectw.AppTestSupport.loading;
import static com.example.com.hq.xectw.AppTestSupport.login;
import static com.example.com.hq.xectw.AppTestSupport.page;
import static com.example.com.hq.xectw.AppTestSupport.post;
import static com.example.com.hq.xectw.AppTestSupport.row;
import static com.example.com.hq.xectw.AppTestSupport.shows;
import static com.example.com.hq.xectw.AppTestSupport.silentServer;
import static com.example.com.hq.xectw.AppTestSupport.token;
import static com.example.com.hq.xectw.AppTestSupport.type;
import static com.example.com.hq.xectw.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.hq.xectw.common.MyAdGallery;
import com.example.com.hq.xectw.listener.ListenerManager;
import com.example.com.hq.xectw.kuang.Fragment1;
import com.example.com.hq.xectw.net.MyConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Closeable;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Replaced before every test; tests read its cart and favorite tables, mark orders paid and
     * take its port.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = freshServer();
    }

    /** The home page, once its answer has filled the gallery. */
    private static Activity home() throws Exception {
        Robolectric.buildActivity(TabHost.class).setup();
        // The three banners come from the server's answer, so a count of 3 marks the home page as
        // loaded.
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        return page(MainTab.group);
    }

    private static Activity shopList(String type) throws Exception {
        // Type "1" opens the breakfast list; any other type, such as "2", opens lunch.
        click(home(), "1".equals(type) ? R.id.breakfast : R.id.lunch);
        Activity shops = page(MainTab.group);
        assertTrue(shops instanceof ShopAct);
        assertEquals(type, shops.getIntent().getStringExtra("Type"));
        return shops;
    }

    @Test
    public void homeShowsBannersShopsAndBadgeAndOpensOnlyOpenShops() throws Exception {
        String token = token("13800000000", "123456");
        post("action=USER_CAR_ADD&pid=1&token=" + token);
        post("action=USER_CAR_ADD&pid=5&token=" + token);
        // The cart rows are posted before the app logs in and no nums value is written, so the
        // badge's 2 can only come from these two rows.
        login("13800000000", "123456");
        ActivityController<TabHost> tabs = Robolectric.buildActivity(TabHost.class).setup();
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        assertEquals("2", ((TextView) tabs.get().findViewById(R.id.dot)).getText().toString());
        assertEquals(View.VISIBLE, tabs.get().findViewById(R.id.dot).getVisibility());
        ImageView firstShop = (ImageView) page(MainTab.group).findViewById(R.id.p1);
        // The server's picture, not the placeholder that an empty or failed address shows.
        waitFor("the first shop's picture", () -> firstShop.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        MyAdGallery gallery = (MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery);
        // Position 2 is a banner without a shop and opens nothing; position 1 opens shop 5.
        gallery.performItemClick(null, 2, 2);
        assertTrue("a banner without a shop opens nothing", page(MainTab.group) instanceof MainAct);
        gallery.performItemClick(null, 1, 1);
        Activity goods = page(MainTab.group);
        assertTrue(goods instanceof GoodsAct);
        assertEquals("5", goods.getIntent().getStringExtra("ShopId"));
        assertTrue(shows(goods, "川菜馆"));
        click(goods, R.id.back);
        waitFor("the home page again", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);

        // p3 is a closed shop and stays on the home page; p5 opens shop 6 with Type 0.
        click(page(MainTab.group), R.id.p3);
        assertTrue("a closed shop opens nothing", page(MainTab.group) instanceof MainAct);
        click(page(MainTab.group), R.id.p5);
        assertEquals("6", page(MainTab.group).getIntent().getStringExtra("ShopId"));
        assertEquals("0", page(MainTab.group).getIntent().getStringExtra("Type"));
    }

    @Test
    public void serverDownShowsNetworkFailureAndLogsTheErrorToTodaysFile() throws Exception {
        // Storage is marked mounted so the exception log can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A server that takes each connection and drops it without an answer.
        ServerSocket down = new ServerSocket(0);
        Thread dropper = new Thread(() -> {
            while (true) {
                try (Socket socket = down.accept()) {
                    // One read takes in the request before the socket closes without an answer.
                    socket.getInputStream().read(new byte[4096]);
                } catch (Exception e) {
                    // accept throws once the socket is closed in finally, which ends the thread.
                    return;
                }
            }
        });
        dropper.start();
        // Points the app at the dropping socket; the finally block sets it back to the test
        // server's port.
        System.setProperty("xectw.server", "http://127.0.0.1:" + down.getLocalPort());
        try {
            Robolectric.buildActivity(TabHost.class).setup();
            waitFor("the failure toast", () -> "网络连接失败，请检查网络设置！".equals(lastToast()));
            assertFalse("the home page lets go of its dialog", loading());
            click(page(MainTab.group), R.id.breakfast);
            // After the home failure, opening the breakfast list shows a new dialog, which must go
            // too once its request fails.
            assertTrue(loading());
            waitFor("the shop list to let go of its dialog", () -> !loading());
        } finally {
            down.close();
            System.setProperty("xectw.server", "http://127.0.0.1:" + server.getPort());
        }
        // The log is named by today's date in yyyy-MM-dd form plus ".log", and must record the
        // failed HttpRequest.
        File log = new File(MyConfig.mExceptionPath, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        assertTrue(log.getPath(), log.exists());
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("HttpRequest"));
    }

    @Test
    public void serverDownWithALogThatCannotBeWrittenStillShowsTheFailure() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A folder where today's log file goes: every write of the log fails.
        File log = new File(MyConfig.mExceptionPath, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        log.delete();
        // mkdirs must succeed, so the log's path is a directory before the tabs are built.
        assertTrue(log.mkdirs());
        try {
            try (Closeable held = silentServer()) {
                // The tabs are built while answers are held, and closing the server makes the home
                // request fail.
                Robolectric.buildActivity(TabHost.class).setup();
            }
            waitFor("the failure toast", () -> "网络连接失败，请检查网络设置！".equals(lastToast()));
            // The test passes as long as the failure toast appears and settling throws nothing
            // while the log cannot be written.
            AppTestSupport.settle();
        } finally {
            log.delete();
        }
    }

    @Test
    public void shopListShowsTheTypesShopsWithClosedBadgeAndOpensSearch() throws Exception {
        Activity shops = shopList("1");
        ListView list = (ListView) shops.findViewById(R.id.list);
        // Row 2 is the closed shop; only its rest badge is visible, row 0's is gone.
        View closed = row(list, 2);
        assertTrue(shows(shops, "老王早点"));
        assertTrue(shows(shops, "粥铺"));
        // Type 1 lists breakfast shops only, so the dinner shop is absent.
        assertTrue(!shows(shops, "川菜馆"));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.rest).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rest).getVisibility());
        closed.findViewById(R.id.layout).performClick();
        // Tapping the closed shop stays on the shop list.
        assertTrue(page(MainTab.group) instanceof ShopAct);
        row(list, 0).findViewById(R.id.layout).performClick();
        assertEquals("1", page(MainTab.group).getIntent().getStringExtra("ShopId"));
        click(page(MainTab.group), R.id.back);

        click(page(MainTab.group), R.id.img_search);
        Activity search = page(MainTab.group);
        assertTrue(search instanceof SearchAct);
        // Search inherits the list's Type.
        assertEquals("1", search.getIntent().getStringExtra("Type"));
    }

    @Test
    public void searchFindsShopsByKeywordWithinTheTypeAndCancelGoesBack() throws Exception {
        click(shopList("2"), R.id.img_search);
        Activity search = page(MainTab.group);
        // A keyword with "&" reaches the server whole.
        type(search, R.id.edit, "&馄饨");
        click(search, R.id.search);
        ListView list = (ListView) search.findViewById(R.id.list);
        row(list, 0);
        try (Closeable held = silentServer()) {
            click(search, R.id.search);
            shadowOf(Looper.getMainLooper()).idle();
            // A new search clears the old rows at once, before its answer arrives.
            assertEquals("no rows of the old results stay tappable", 0, list.getChildCount());
        }
        click(search, R.id.search);
        row(list, 0).findViewById(R.id.layout).performClick();
        Activity goods = page(MainTab.group);
        // Once answers flow again the search finds shop 7, opened with the list's Type 2.
        assertEquals("7", goods.getIntent().getStringExtra("ShopId"));
        assertEquals("2", goods.getIntent().getStringExtra("Type"));
        click(goods, R.id.back);
        click(page(MainTab.group), R.id.img_search);

        Activity again = page(MainTab.group);
        type(again, R.id.edit, "老王");
        click(again, R.id.search);
        AppTestSupport.settle();
        // A Type 2 search leaves out breakfast shops, so this keyword finds nothing.
        assertEquals("a breakfast shop is no dinner hit", 0, ((ListView) again.findViewById(R.id.list)).getAdapter().getCount());
        click(again, R.id.cancel);
        // Cancel returns to the shop list with the same Type.
        assertTrue(page(MainTab.group) instanceof ShopAct);
        assertEquals("2", page(MainTab.group).getIntent().getStringExtra("Type"));
    }

    @Test
    public void goodsAddUpToTheStockCutAndCollectTheShop() throws Exception {
        login("13800000000", "123456");
        ActivityController<TabHost> tabs = Robolectric.buildActivity(TabHost.class).setup();
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        click(page(MainTab.group), R.id.p1);
        Activity goods = page(MainTab.group);
        View bun = row((ListView) goods.findViewById(R.id.list), 1);
        // A stock of 2 caps the adds: three taps end with a count of 2 and a badge of 2.
        assertTrue(shows(goods, "余量: 2"));
        for (int i = 0; i < 3; i++) {
            bun.findViewById(R.id.add).performClick();
        }
        assertEquals("2", ((TextView) bun.findViewById(R.id.num)).getText().toString());
        assertEquals("2", ((TextView) tabs.get().findViewById(R.id.dot)).getText().toString());
        // Both adds end in one server cart row with a count of 2.
        waitFor("the server's cart", () -> server.table("cart").size() == 1 && server.table("cart").get(0).get("C_Count").equals("2"));
        bun.findViewById(R.id.cut).performClick();
        assertEquals("1", ((TextView) bun.findViewById(R.id.num)).getText().toString());
        // The cut lowers the shown count, the stored badge and the server row to 1.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).getString("nums", ""));
        waitFor("the server's cart", () -> server.table("cart").get(0).get("C_Count").equals("1"));

        click(goods, R.id.collect);
        waitFor("the collect answer", () -> "收藏成功".equals(lastToast()));
        // Shop 1 is stored as the favourite.
        assertEquals("1", server.table("favorite").get(0).get("sid"));
        click(goods, R.id.back);
        assertTrue(page(MainTab.group) instanceof MainAct);

        // The listener list is read by reflection before the goods page opens again, so the test
        // can check the old page was removed from it.
        List<?> listeners = ReflectionHelpers.getField(ListenerManager.getInstance(), "iListenerList");
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        click(page(MainTab.group), R.id.p1);
        // Opening p1 again destroys the earlier goods page.
        assertTrue(goods.isDestroyed());
        assertFalse("a goods page opened again lets go of the old one", listeners.contains(goods));
        waitFor("the goods page", () -> !loading());
        tabs.destroy();
        // Destroying the tabs removes TabHost from the listeners as well.
        assertFalse(listeners.contains(tabs.get()));
    }

    @Test
    public void productDetailShowsItsPicturesAndStoredComments() throws Exception {
        String token = token("13800000000", "123456");
        post("action=USER_CAR_ADD&pid=3&token=" + token);
        post("action=USER_ADDRESS_ADD&token=" + token + "&content=A&receive=B&phone=1");
        post("action=ACCOUNT_ADD&token=" + token + "&adid=1");
        server.markPaid("1");
        // Builds a paid order of product 3 and a five-point comment on it, so the product detail
        // has a stored comment; the text is URL-encoded for the post.
        post("action=USER_REPLY_ADD&token=" + token + "&pid=3&aid=1&score=5&content=" + java.net.URLEncoder.encode("豆浆很香", "UTF-8"));
        click(home(), R.id.p2);
        // The first product row of the p2 shop opens its detail page.
        row((ListView) page(MainTab.group).findViewById(R.id.list), 0).findViewById(R.id.layout_tiao).performClick();
        Activity detail = page(MainTab.group);
        waitFor("the comment", () -> shows(detail, "豆浆很香"));
        assertTrue(shows(detail, "小明"));
        assertTrue(shows(detail, "库存: 30"));
        // One picture gives one gallery item.
        assertEquals(1, ((MyAdGallery) detail.findViewById(R.id.adgallery)).getCount());
    }

    @Test
    public void homeFragmentShowsItsBannersAndOpensTheShopLists() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ImageLoader is set up before the fragment is added, and the pending transactions run at
        // once so its views exist for the checks below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment1()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        MyAdGallery gallery = (MyAdGallery) host.findViewById(R.id.adgallery);
        // This gallery holds four banners, and item 2 is drawn from R.drawable.three.
        assertEquals(4, gallery.getCount());
        ImageView third = (ImageView) gallery.getAdapter().getView(2, null, gallery);
        assertEquals(R.drawable.three, shadowOf(third.getDrawable()).getCreatedFromResId());

        host.findViewById(R.id.breakfast).performClick();
        // The fragment starts activities on its host, so the started intents carry Type 1 for
        // breakfast and 2 for lunch.
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("Type"));
        host.findViewById(R.id.lunch).performClick();
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("Type"));
    }
}
