/*
 * Drives the app's tabs under Robolectric against a local ShopServer, checking the cart, checkout,
 * order-detail and comment flows from the taps down to the server's tables. Each test gets a fresh
 * server and a logged-in user from logIn. The helpers fill and order seed the server through the
 * same posts the app sends, and cart or userOrders then build new tabs and open the page under
 * test. The NumInfo preference "nums" holds the badge count; fill writes it and nums reads it
 * back, so tests can check how the pages change it. silentServer holds the server's answers while
 * its Closeable is open.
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
import static com.example.com.hq.xectw.AppTestSupport.swipeLeft;
import static com.example.com.hq.xectw.AppTestSupport.token;
import static com.example.com.hq.xectw.AppTestSupport.type;
import static com.example.com.hq.xectw.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.io.Closeable;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartTabTest {

    /**
     * Replaced before every test; tests read its cart, order, address and reply tables directly to
     * see what the app sent.
     */
    private ShopServer server;
    /**
     * The test user's token, used only by the helper posts that seed carts, addresses, orders and
     * comments as the app would.
     */
    private String token;
    /**
     * Set by cart and userOrders each time they build new tabs, so later checks of the dot badge
     * and tab clicks reach the tabs the test is using.
     */
    private ActivityController<TabHost> tabs;

    @Before
    public void logIn() throws Exception {
        // A fresh server for each test keeps rows from one test out of another's index-based
        // checks such as table("order").get(0).
        server = freshServer();
        // The helper posts and the app sign in with the same account, so both work on the same
        // server cart.
        token = token("13800000000", "123456");
        login("13800000000", "123456");
    }

    @After
    public void unpaid() {
        // The paid flag is static, so it is cleared after every test; otherwise the paid path
        // turned on in the checkout test would carry into later tests.
        PayTask.setPaidForTest(false);
    }

    /** The cart tab once the cart's answer is shown. */
    private Activity cart() throws Exception {
        // New tabs are built on each call, replacing the field, so any badge check afterwards
        // looks at these tabs.
        tabs = Robolectric.buildActivity(TabHost.class).setup();
        click(tabs.get(), R.id.car);
        Activity cart = page(CarTab.group);
        // A '.' appears in the total only once a price such as 31.0 has been written, so this
        // waits for the server's answer rather than the empty view.
        waitFor("the cart", () -> ((TextView) cart.findViewById(R.id.allprice)).getText().toString().contains("."));
        return cart;
    }

    /**
     * Counts come straight from the server's cart table; a missing row gives 0, which is how tests
     * see that a delete or a last cut reached the server.
     */
    private int cartCount(String pid) {
        for (Map<String, String> row : server.table("cart"))
            if (row.get("pid").equals(pid))
                return Integer.parseInt(row.get("C_Count"));
        return 0;
    }

    private String nums() {
        // The badge count the app keeps; an empty string when the key is absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).getString("nums", "");
    }

    /** Puts products in the server's cart, as the goods pages do, and the count the badge shows. */
    private void fill(String... pids) throws Exception {
        for (String pid : pids) {
            post("action=USER_CAR_ADD&pid=" + pid + "&token=" + token);
        }
        // The badge is set to the number of pids passed, one per add, so fill("1", "2", "5")
        // stores "3".
        RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).edit().putString("nums", String.valueOf(pids.length)).commit();
    }

    @Test
    public void cartListsBothMealsWithTotalAndAddCutDeleteFollowStockAndBadge() throws Exception {
        // Products 1 and 2 land in the breakfast list and 5 in the dinner list, as the adapter
        // counts below show.
        fill("1", "2", "5");
        Activity cart = cart();
        // The total already includes the 0.3 service fee shown on the next line.
        assertTrue(shows(cart, "31.0元"));
        assertTrue(shows(cart, "(含服务费0.3元)"));
        ListView breakfast = (ListView) cart.findViewById(R.id.breakfastlist);
        ListView dinner = (ListView) cart.findViewById(R.id.lunchlist);
        assertEquals(2, breakfast.getAdapter().getCount());
        assertEquals(1, dinner.getAdapter().getCount());

        // 菜包 has a stock of 2: the second add reaches it, a third is not sent.
        row(breakfast, 1).findViewById(R.id.add).performClick();
        // The add is checked at the server before the page is read again, since the list is taken
        // from the page found after the add.
        waitFor("the second bun", () -> cartCount("2") == 2);
        Activity reloaded = page(CarTab.group);
        ListView list = (ListView) reloaded.findViewById(R.id.breakfastlist);
        // 32.2 is 31.0 plus one more bun at 1.2, which marks the reload as done.
        waitFor("the reload", () -> shows(reloaded, "32.2元"));
        row(list, 1).findViewById(R.id.add).performClick();
        // settle lets any queued request run; the count staying at 2 shows the third add was never
        // sent, and the badge stays at 4 from the earlier add.
        AppTestSupport.settle();
        assertEquals(2, cartCount("2"));
        assertEquals("4", nums());

        // At one, cut deletes the row.
        row(list, 0).findViewById(R.id.cut).performClick();
        // Row 0 is product 1 with a count of 1, so the cut removes its row at the server and the
        // badge falls from 4 to 3.
        waitFor("the deleted row", () -> cartCount("1") == 0);
        assertEquals("3", nums());

        ListView meal = (ListView) page(CarTab.group).findViewById(R.id.lunchlist);
        View pork = row(meal, 0);
        // The delete button is only pressed after a left swipe across the dinner row.
        swipeLeft(meal, pork);
        pork.findViewById(R.id.delete).performClick();
        waitFor("the deleted dinner", () -> cartCount("5") == 0);
        assertEquals("2", nums());
        // The tab bar's dot shows the same count as the stored nums value.
        assertEquals("2", ((TextView) tabs.get().findViewById(R.id.dot)).getText().toString());

        Activity shown = page(CarTab.group);
        // 2.7 is the two buns left at 1.2 each plus the 0.3 service fee.
        waitFor("the reload", () -> shows(shown, "2.7元"));
        click(shown, R.id.pay);
        Activity confirm = page(CarTab.group);
        assertTrue(confirm instanceof ConfirmOrderAct);
        // The total reaches checkout as a string extra without the currency sign.
        assertEquals("2.7", confirm.getIntent().getStringExtra("TotalPrice"));
    }

    @Test
    public void pendingRequestsLeaveNoStaleRowsOrDialogsAndFailuresReadTheCartBack() throws Exception {
        fill("1", "2");
        // One saved address, so the checkout's address list will hold a head row, this address and
        // a foot row.
        post("action=USER_ADDRESS_ADD&token=" + token + "&content=A1&receive=B1&phone=1");
        Activity cart = cart();
        ListView breakfast = (ListView) cart.findViewById(R.id.breakfastlist);
        row(breakfast, 1);
        try (Closeable held = silentServer()) {
            row(breakfast, 0).findViewById(R.id.add).performClick();
            // Running the main looper carries out the click's UI work while the request stays
            // unanswered, so the list must be emptied before any answer arrives.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("no rows of the emptied list stay tappable", 0, breakfast.getChildCount());
        }
        // The add never reached the server, so reading the cart back after the failure restores
        // both breakfast rows.
        waitFor("the cart read back after the failed add", () -> breakfast.getAdapter().getCount() == 2);

        // The stored badge count is removed so the delete below runs without one.
        RuntimeEnvironment.getApplication().getSharedPreferences("NumInfo", 0).edit().remove("nums").commit();
        View bun = row(breakfast, 1);
        swipeLeft(breakfast, bun);
        bun.findViewById(R.id.delete).performClick();
        // The swipe and delete remove product 2 at the server even with no badge count stored.
        waitFor("the deleted row", () -> cartCount("2") == 0);

        Activity reloaded = page(CarTab.group);
        // 1.8 is product 1 at 1.5 plus the 0.3 fee, the only line left.
        waitFor("the reload", () -> shows(reloaded, "1.8元"));
        click(reloaded, R.id.pay);
        Activity confirm = page(CarTab.group);
        ListView choices = (ListView) confirm.findViewById(R.id.list);
        // Three entries: the list's head, the one saved address and the foot.
        waitFor("the address", () -> choices.getAdapter().getCount() == 3);
        click(confirm, R.id.orderAds);
        waitFor("the address list", () -> choices.getChildCount() == 3);
        choices.getChildAt(0).performClick();
        try (Closeable held = silentServer()) {
            // The list that already holds an address opens again while the server has not answered.
            click(confirm, R.id.orderAds);
            shadowOf(Looper.getMainLooper()).idle();
            // Opening the list again clears the address rows at once, before the held request
            // answers.
            assertEquals("only the list's head and foot stay", 2, choices.getChildCount());
            assertTrue(loading());
            // Back cancels the dialog; the cart that opens next shows its own.
            ShadowDialog.getLatestDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            click(confirm, R.id.back);
            assertTrue(loading());
            // The dialog's context is a wrapper, so its base context is compared with the cart
            // group to show the dialog belongs to the group and not to the checkout page that was
            // left.
            assertSame(CarTab.group, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        }
        // Once answers flow again the held requests finish, and no dialog may stay up.
        waitFor("the dropped requests", () -> !loading());
    }

    @Test
    public void orderDetailThatCannotLoadHidesItsDialog() throws Exception {
        // A single order for product 1 gives the user tab's list one row to open.
        order("1");
        ListView list = userOrders();
        View first = row(list, 0);
        try (Closeable held = silentServer()) {
            list.performItemClick(first, 0, 0);
            // The item click starts the detail request, and its dialog is up while no answer
            // comes.
            assertTrue(loading());
        }
        // Closing the silent server makes the request fail; the failure toast must appear and the
        // dialog must be gone with it.
        waitFor("the failure", () -> "网络连接失败，请检查网络设置！".equals(lastToast()));
        assertFalse(loading());
    }

    @Test
    public void emptyCartDoesNotReachCheckout() throws Exception {
        Activity cart = cart();
        // Nothing was filled, so pay only shows a toast and the group stays on CarAct instead of
        // opening checkout.
        click(cart, R.id.pay);
        assertEquals("购物车中暂无商品", lastToast());
        assertTrue(page(CarTab.group) instanceof CarAct);
    }

    /** Picks a level of the area picker by its name. */
    private static void pick(Activity add, int level, String name) throws Exception {
        // Opens the level's picker, waits until the list's second row reads the wanted name, taps
        // that row, and then checks the name shows on the level's own field.
        click(add, level);
        ListView list = (ListView) add.findViewById(R.id.list);
        waitFor(name, () -> list.getAdapter().getCount() > 1 && name.equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text)).getText().toString()));
        row(list, 1).findViewById(R.id.text).performClick();
        assertEquals(name, ((TextView) add.findViewById(level)).getText().toString());
    }

    @Test
    public void checkoutAddsADefaultAddressInTheCartTabThenPaysUnpaidAndPaid() throws Exception {
        // Product 3 alone gives a total of 2.3, its 2.0 plus the 0.3 fee, seen in the second round
        // below.
        fill("3");
        click(cart(), R.id.pay);
        Activity confirm = page(CarTab.group);
        // No address exists yet, so the address field starts empty.
        assertEquals("", ((TextView) confirm.findViewById(R.id.orderAds)).getText().toString());
        click(confirm, R.id.orderAds);
        ListView choices = (ListView) confirm.findViewById(R.id.list);
        // The list's last row opens the add-address page inside the same cart group.
        row(choices, choices.getAdapter().getCount() - 1).performClick();
        Activity add = page(CarTab.group);
        assertTrue(add instanceof AddAct);

        type(add, R.id.name, "张三");
        type(add, R.id.phone, "13900001111");
        click(add, R.id.btn);
        // Name and phone alone are refused because the area levels and the detail line are still
        // empty.
        assertEquals("请填写完整", lastToast());
        pick(add, R.id.Province, "广东省");
        pick(add, R.id.City, "广州市");
        pick(add, R.id.Area, "天河区");
        pick(add, R.id.Street, "石牌街道");
        pick(add, R.id.Village, "华师社区");
        type(add, R.id.edit, "5栋&101");
        click(add, R.id.btn);
        // Saving must lead to a new ConfirmOrderAct, not the one that was left, while the tabs
        // stay open.
        waitFor("the checkout again", () -> page(CarTab.group) instanceof ConfirmOrderAct && page(CarTab.group) != confirm);
        assertTrue("the tabs stay", !tabs.get().isFinishing());
        Activity back = page(CarTab.group);
        waitFor("the new default", () -> shows(back, "广东省广州市天河区石牌街道华师社区5栋&101"));
        // The one address saved this way is stored as the default.
        assertEquals("1", server.table("address").get(0).get("default"));

        click(back, R.id.pay);
        // With the paid flag off, the payment reports cancelled, yet the order exists with A_State
        // 0, the cart is emptied and the badge is set to 0 and hidden.
        waitFor("the payment answer", () -> "支付已取消".equals(lastToast()));
        assertEquals("0", server.table("order").get(0).get("A_State"));
        assertTrue(server.table("cart").isEmpty());
        assertEquals("0", nums());
        assertEquals(View.GONE, tabs.get().findViewById(R.id.dot).getVisibility());
        Activity orders = page(CarTab.group);
        assertTrue(orders instanceof OrderAct);
        // The orders page opened from checkout carries Type toCar.
        assertEquals("toCar", orders.getIntent().getStringExtra("Type"));
        waitFor("the new order", () -> shows(orders, "待付款"));

        fill("3");
        PayTask.setPaidForTest(true);
        // Switching to the home tab and back shows the orders page again; back then leaves it for
        // the cart.
        click(tabs.get(), R.id.main);
        click(tabs.get(), R.id.car);
        click(page(CarTab.group), R.id.back);
        Activity again = page(CarTab.group);
        waitFor("the cart", () -> shows(again, "2.3元"));
        click(again, R.id.pay);
        Activity confirmAgain = page(CarTab.group);
        // The default address saved earlier is filled in without opening the list.
        waitFor("the default address", () -> shows(confirmAgain, "华师社区"));
        click(confirmAgain, R.id.pay);
        waitFor("the payment answer", () -> "支付成功".equals(lastToast()));
        assertTrue(page(CarTab.group) instanceof OrderAct);
        // The paid checkout adds a second order beside the unpaid one.
        assertEquals(2, server.table("order").size());
    }

    /** An order of the given products at the server, as checkout makes it; returns its id. */
    private String order(String... pids) throws Exception {
        fill(pids);
        // An address is added only when none exists, so repeated calls share address 1, which
        // ACCOUNT_ADD takes as adid.
        if (server.table("address").isEmpty()) {
            post("action=USER_ADDRESS_ADD&token=" + token + "&content=A1&receive=B1&phone=1");
        }
        post("action=ACCOUNT_ADD&token=" + token + "&adid=1");
        // The last row of the order table is the order just made, so its A_Id is returned.
        return server.table("order").get(server.table("order").size() - 1).get("A_Id");
    }

    /** The user tab's order list, in new tabs. */
    private ListView userOrders() throws Exception {
        // Replaces the tabs with new ones and opens the user tab's order list.
        tabs = Robolectric.buildActivity(TabHost.class).setup();
        click(tabs.get(), R.id.user);
        click(page(UserTab.group), R.id.order);
        return (ListView) page(UserTab.group).findViewById(R.id.list);
    }

    @Test
    public void orderDetailCancelsUnpaidPaysThroughTheStandInAndRefusesCancelOfAPaidOrder() throws Exception {
        // The list shows the newest order first, so row 1 is this first order, which holds product
        // 1.
        String first = order("1");
        String second = order("6");
        ListView list = userOrders();
        list.performItemClick(row(list, 1), 1, 1);
        Activity detail = page(UserTab.group);
        waitFor("the order", () -> shows(detail, "肉包"));
        assertTrue(shows(detail, "B1"));
        // 1.8 is product 1 at 1.5 plus the 0.3 fee.
        assertTrue(shows(detail, "￥  1.8(含服务费0.3元)"));
        click(detail, R.id.cancel_btn);
        waitFor("the list", () -> page(UserTab.group) instanceof OrderAct);
        assertEquals("toUser", page(UserTab.group).getIntent().getStringExtra("Type"));
        // Cancelling sets the first order's A_State to -1 and returns to the list with Type
        // toUser.
        assertEquals("-1", server.table("order").get(0).get("A_State"));
        Activity orders = page(UserTab.group);
        waitFor("the cancelled order", () -> shows(orders, "已取消"));

        ListView again = (ListView) orders.findViewById(R.id.list);
        again.performItemClick(row(again, 0), 0, 0);
        Activity unpaid = page(UserTab.group);
        waitFor("the order", () -> shows(unpaid, "米饭"));
        click(unpaid, R.id.pay_btn);
        // The paid flag is off, so the payment fails and the second order stays at A_State 0.
        waitFor("the payment answer", () -> "支付失败".equals(lastToast()));
        assertEquals("0", server.table("order").get(1).get("A_State"));

        Activity orders2 = page(UserTab.group);
        ListView third = (ListView) orders2.findViewById(R.id.list);
        third.performItemClick(row(third, 0), 0, 0);
        Activity open = page(UserTab.group);
        waitFor("the order", () -> shows(open, "去支付"));
        // The order is marked paid only after its page has loaded as unpaid, so the cancel meets a
        // paid order and is refused, leaving A_State at 1.
        server.markPaid(second);
        click(open, R.id.cancel_btn);
        waitFor("the refusal", () -> "该订单不能取消".equals(lastToast()));
        assertEquals("1", server.table("order").get(1).get("A_State"));
    }

    @Test
    public void paidOrderLinesAreCommentedAndTheCommentShowsOnTheProduct() throws Exception {
        String aid = order("3");
        // Marked paid so its lines show as not yet commented and open the comment page.
        server.markPaid(aid);
        ListView list = userOrders();
        list.performItemClick(row(list, 0), 0, 0);
        Activity detail = page(UserTab.group);
        ListView lines = (ListView) detail.findViewById(R.id.order_det_list);
        waitFor("the lines", () -> shows(detail, "未评论"));
        String time = ((TextView) detail.findViewById(R.id.time)).getText().toString();
        // The detail shows the creation time as stored, and the same time comes back as the Time
        // extra after commenting.
        assertEquals(server.table("order").get(0).get("A_CreatTime"), time);
        row(lines, 0).performClick();
        Activity comment = page(UserTab.group);
        assertTrue(comment instanceof CommentAct);
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        // '&' and '+' in the text check that the comment reaches the server whole.
        type(comment, R.id.content, "好喝&实惠+1");
        click(comment, R.id.btn);
        waitFor("the detail again", () -> page(UserTab.group) instanceof OrderDetAct);
        Activity after = page(UserTab.group);
        assertEquals(time, after.getIntent().getStringExtra("Time"));
        waitFor("the commented line", () -> shows(after, "已评论"));
        assertTrue(shows(after, time));
        assertEquals("好喝&实惠+1", server.table("reply").get(0).get("R_Content"));
        assertEquals("4", server.table("reply").get(0).get("R_Score"));

        // The product's own answer from the server must carry the new comment.
        String reply = post("action=INDEX_PRODUCT_GET_ONE&pid=3&token=" + token);
        assertTrue(reply, reply.contains("好喝&实惠+1"));
    }
}
