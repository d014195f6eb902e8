/*
 * Robolectric tests that drive the app's user and main tabs and check both the screens and a local
 * ShopServer's tables. Most tests seed the server first: they get a token with token() and send
 * post() actions. They then log the app in with login(), open the tabs with userTab(), and click
 * through the pages held in UserTab.group and MainTab.group. Screens opened outside the tab
 * groups, such as the login, are fetched with startNext(). State is shared across screens through
 * the "userInfo" token, the "NumInfo" cart count and the badge view R.id.dot on the tab host.
 */
package com.example.com.hq.xectw;

import static com.example.com.hq.xectw.AppTestSupport.click;
import static com.example.com.hq.xectw.AppTestSupport.freshServer;
import static com.example.com.hq.xectw.AppTestSupport.lastToast;
import static com.example.com.hq.xectw.AppTestSupport.login;
import static com.example.com.hq.xectw.AppTestSupport.page;
import static com.example.com.hq.xectw.AppTestSupport.post;
import static com.example.com.hq.xectw.AppTestSupport.row;
import static com.example.com.hq.xectw.AppTestSupport.shows;
import static com.example.com.hq.xectw.AppTestSupport.startNext;
import static com.example.com.hq.xectw.AppTestSupport.swipeLeft;
import static com.example.com.hq.xectw.AppTestSupport.token;
import static com.example.com.hq.xectw.AppTestSupport.type;
import static com.example.com.hq.xectw.AppTestSupport.userTab;
import static com.example.com.hq.xectw.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.hq.xectw.common.MyAdGallery;
import com.example.com.hq.xectw.listener.ListenerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    /**
     * Reassigned before every test by startServer. Assertions read its tables ("order",
     * "favorite", "cart") and the SMS codes it hands out.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = freshServer();
    }

    @Test
    public void userPageRowsNeedLoginThenOpenInTheTabAndLogOutClearsTokenAndBadge() throws Exception {
        // The controller's activity holds the tab bar, including the badge R.id.dot that several
        // assertions read.
        ActivityController<TabHost> tabs = userTab();
        Activity user = page(UserTab.group);
        assertTrue(user instanceof UserAct);
        assertTrue(shows(user, "点击登录"));
        // While logged out, the order row does not open a page inside the tab group. It starts
        // LoginAct as a separate activity.
        click(user, R.id.order);
        assertTrue(startNext() instanceof LoginAct);

        login("13800000000", "123456");
        // Sets the stored cart count to "1" and then broadcasts "toDetailAct", after which the tab
        // host's badge is expected to be visible.
        RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).edit().putString("nums", "1").commit();
        ListenerManager.getInstance().sendBroadCast("toDetailAct");
        assertEquals(View.VISIBLE, tabs.get().findViewById(R.id.dot).getVisibility());
        // Back from the login, the user page is shown again.
        click(tabs.get(), R.id.main);
        // The logged-in label is only checked after switching to the main tab and back to the user
        // tab.
        click(tabs.get(), R.id.user);
        assertTrue(shows(user, "已登录"));

        // The two arrays pair up by index: clicking rows[i] must put an instance of pages[i] on
        // top of the user tab group.
        int[] rows = { R.id.order, R.id.collect, R.id.ads, R.id.help, R.id.about };
        Class<?>[] pages = { OrderAct.class, CollectAct.class, AdsAct.class, HelpAct.class, AboutAct.class };
        for (int i = 0; i < rows.length; i++) {
            // page() is read again after every click, because each click replaces the group's
            // current page.
            click(page(UserTab.group), rows[i]);
            assertEquals(pages[i], page(UserTab.group).getClass());
            click(page(UserTab.group), R.id.back);
            assertTrue(page(UserTab.group) instanceof UserAct);
        }
        // The settings row starts ChangePasAct outside the group, unlike the five rows above.
        click(page(UserTab.group), R.id.setting_layout);
        assertTrue(startNext() instanceof ChangePasAct);

        // Logging out must do four things: empty the token, reset the count to "0", hide the badge
        // and bring back the logged-out label.
        click(page(UserTab.group), R.id.exit);
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getString("userToken", ""));
        assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).getString("nums", ""));
        assertEquals(View.GONE, tabs.get().findViewById(R.id.dot).getVisibility());
        assertTrue(shows(page(UserTab.group), "点击登录"));
    }

    @Test
    public void orderListOpensTheOrderInTheUserTab() throws Exception {
        // The token is used only to seed server data directly. The app itself logs in separately
        // below.
        String token = token("13800000000", "123456");
        // Puts product 1 in the cart and adds an address. ACCOUNT_ADD with adid=1 then checks out
        // against that first address, so the list below holds exactly one order, numbered 1.
        post("action=USER_CAR_ADD&pid=1&token=" + token);
        post("action=USER_ADDRESS_ADD&token=" + token + "&content=A&receive=B&phone=1");
        post("action=ACCOUNT_ADD&token=" + token + "&adid=1");
        login("13800000000", "123456");
        userTab();
        click(page(UserTab.group), R.id.order);
        Activity orders = page(UserTab.group);
        ListView list = (ListView) orders.findViewById(R.id.list);
        // Gets the row at position 0 for the item click below, before the texts on the screen are
        // checked.
        View first = row(list, 0);
        assertTrue(shows(orders, "订单号: 1"));
        assertTrue(shows(orders, "待付款"));
        assertTrue(shows(orders, "共1件"));
        assertTrue(shows(orders, "￥1.8"));
        // Position 0 opens the seeded order inside the user tab group rather than as a separate
        // activity.
        list.performItemClick(first, 0, 0);
        Activity detail = page(UserTab.group);
        assertTrue(detail instanceof OrderDetAct);
        // The extras tell the detail page that it came from the user tab, together with the
        // order's state "0".
        assertEquals("toUser", detail.getIntent().getStringExtra("Type"));
        assertEquals("0", detail.getIntent().getStringExtra("state"));
        // The detail fills in from a server reply, so the test waits for the shop name instead of
        // checking it at once.
        waitFor("the order", () -> shows(detail, "老王早点"));
        // The creation time on screen must equal the A_CreatTime value stored for the first order
        // row.
        assertTrue(shows(detail, server.table("order").get(0).get("A_CreatTime")));
    }

    @Test
    public void collectedShopsListOpenTheirGoodsAndSlideOutDelete() throws Exception {
        // Favourites shop 2 on the server, so the collect list starts with one row.
        post("action=USER_STOREFAVORITE_ADD&sid=2&token=" + token("13800000000", "123456"));
        login("13800000000", "123456");
        userTab();
        click(page(UserTab.group), R.id.collect);
        Activity collect = page(UserTab.group);
        ListView list = (ListView) collect.findViewById(R.id.shoplist);
        View first = row(list, 0);
        assertTrue(shows(collect, "豆浆油条"));
        // Tapping the row's left part opens that shop's goods page, with Type "-1" and ShopId "2"
        // as its extras.
        first.findViewById(R.id.item_left).performClick();
        Activity goods = page(UserTab.group);
        assertTrue(goods instanceof GoodsAct);
        assertEquals("-1", goods.getIntent().getStringExtra("Type"));
        assertEquals("2", goods.getIntent().getStringExtra("ShopId"));
        click(goods, R.id.back);
        // After going back, the page and its list are looked up again instead of reusing the
        // earlier references.
        collect = page(UserTab.group);
        assertTrue(collect instanceof CollectAct);
        ListView shown = (ListView) collect.findViewById(R.id.shoplist);
        first = row(shown, 0);
        swipeLeft(shown, first);
        // A left swipe scrolls the row sideways by exactly the width of its right part, which
        // holds the delete button.
        assertEquals(first.findViewById(R.id.item_right).getWidth(), first.getScrollX());
        first.findViewById(R.id.delete).performClick();
        // Deletion is confirmed twice: the adapter must empty and the server's favorite table must
        // be empty.
        waitFor("the emptied list", () -> shown.getAdapter().getCount() == 0);
        assertTrue(server.table("favorite").isEmpty());
    }

    @Test
    public void productDetailAddsAndCutsWithItsCountAndTheBadge() throws Exception {
        login("13800000000", "123456");
        ActivityController<TabHost> tabs = userTab();
        click(tabs.get(), R.id.main);
        // The gallery reaching three items is used as the sign that the home page's data has
        // arrived.
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        click(page(MainTab.group), R.id.p1);
        Activity goods = page(MainTab.group);
        // Row 1 of shop 1's goods list is the product opened here. Its detail page then loads from
        // the server.
        row((ListView) goods.findViewById(R.id.list), 1).findViewById(R.id.layout_tiao).performClick();
        Activity detail = page(MainTab.group);
        assertTrue(detail instanceof DetailAct);
        waitFor("the product", () -> shows(detail, "库存: 2"));
        assertTrue(shows(detail, "菜包"));
        assertTrue(shows(detail, "销量: 120"));

        // Three taps against a stock of 2 must stop the count at 2, and the label, the badge and
        // the server's single cart row must all agree.
        click(detail, R.id.add);
        click(detail, R.id.add);
        click(detail, R.id.add);
        assertEquals("2", ((TextView) detail.findViewById(R.id.num)).getText().toString());
        assertTrue(shows(detail, "购物车: 2"));
        assertEquals("2", ((TextView) tabs.get().findViewById(R.id.dot)).getText().toString());
        waitFor("the server's cart", () -> server.table("cart").size() == 1 && server.table("cart").get(0).get("C_Count").equals("2"));

        // Three cuts from 2 must stop at 0. At zero the badge is hidden and the server's cart row
        // is removed.
        click(detail, R.id.cut);
        click(detail, R.id.cut);
        click(detail, R.id.cut);
        assertEquals("0", ((TextView) detail.findViewById(R.id.num)).getText().toString());
        assertEquals(View.GONE, tabs.get().findViewById(R.id.dot).getVisibility());
        waitFor("the emptied cart", () -> server.table("cart").isEmpty());

        // Back on the detail page returns to the goods list inside the main tab.
        click(detail, R.id.back);
        assertTrue(page(MainTab.group) instanceof GoodsAct);
    }

    @Test
    public void withoutLoginAddOpensNoLoginWhichOpensLogin() throws Exception {
        ActivityController<TabHost> tabs = userTab();
        click(tabs.get(), R.id.main);
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        click(page(MainTab.group), R.id.p1);
        // Tapping add on a product while logged out starts NoLogin instead of changing the cart.
        row((ListView) page(MainTab.group).findViewById(R.id.list), 0).findViewById(R.id.add).performClick();
        Activity noLogin = startNext();
        assertTrue(noLogin instanceof NoLogin);
        // The prompt finishes itself and starts LoginAct, and no cart row reaches the server.
        click(noLogin, R.id.nologin_textView_layout);
        assertTrue(noLogin.isFinishing());
        assertTrue(startNext() instanceof LoginAct);
        assertTrue(server.table("cart").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        // The login page is built on its own, outside the tab host, because only the screens it
        // starts are under test.
        Activity loginPage = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(loginPage, R.id.forget);
        Activity forget = startNext();
        assertTrue(forget instanceof ForgetAct);
        type(forget, R.id.phone, "13800000000");
        // Asking for a code makes the server record one for this phone, which the test reads back
        // with smsCode().
        click(forget, R.id.code);
        waitFor("the code", () -> server.smsCode("13800000000") != null);
        // The '+' and '&' in the password must survive the form encoding, because the login at the
        // end uses the same text.
        type(forget, R.id.password1, "new+pass&1");
        type(forget, R.id.password2, "new+pass&1");
        // Putting "x" in front of the real code makes it wrong. The page must then show the
        // refusal toast and stay open.
        type(forget, R.id.ed_code, "x" + server.smsCode("13800000000"));
        click(forget, R.id.btn);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());

        type(forget, R.id.ed_code, server.smsCode("13800000000"));
        click(forget, R.id.btn);
        // With the right code the page finishes, and logging in with the new password must store a
        // token.
        waitFor("the reset", forget::isFinishing);
        login("13800000000", "new+pass&1");
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getString("userToken", "").isEmpty());
    }
}
