/*
 * Robolectric tests for the user tab's account screens and its remaining pages, run against a
 * ShopServer that startServer replaces before every test. They cover logging in, registering and
 * resetting passwords with SMS codes from the server, the address list, and shop favourites. They
 * also cover the help and about web pages and the share callback screen. Two local helpers check
 * results from two sides: storedToken() reads what the app saved, and logsIn() asks the server
 * directly. Several passwords contain '+' and '&' so that the form encoding on both paths is
 * exercised.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.hq.xectw.common.MyAdGallery;
import com.example.com.hq.xectw.net.HttpUrl;
import com.example.com.hq.xectw.wxapi.WXEntryActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    /**
     * Assertions read its tables and the SMS codes it issued, and help/about use its port.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = freshServer();
    }

    /**
     * An empty string means no token is stored, because "" is the default when the key is absent.
     */
    private static String storedToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getString("userToken", "");
    }

    /** Whether the stand-in lets this phone and password log in. */
    private static boolean logsIn(String phone, String password) throws Exception {
        // Encoding the password with URLEncoder lets '+' and '&' reach the server unchanged. A
        // response containing "200" in quotes counts as success.
        return post("action=USER_LOGIN_APP&phonenum=" + phone + "&password=" + java.net.URLEncoder.encode(password, "UTF-8")).contains("\"200\"");
    }

    @Test
    public void loginStoresTheTokenAndAWrongPasswordShowsTheServersMessage() throws Exception {
        ActivityController<TabHost> tabs = userTab();
        // Tapping the header while logged out starts the login page outside the tab group.
        click(page(UserTab.group), R.id.headlayout);
        Activity loginPage = startNext();
        type(loginPage, R.id.phone, "13800000000");
        type(loginPage, R.id.password, "654321");
        click(loginPage, R.id.login);
        // The toast text must be the server's refusal message. No token may be saved after a
        // failed login.
        waitFor("the refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertEquals("", storedToken());

        type(loginPage, R.id.password, "123456");
        click(loginPage, R.id.login);
        // After a good password the page finishes and a token is stored. The user page then shows
        // both the logged-in and the log-out labels.
        waitFor("the login", loginPage::isFinishing);
        assertFalse(storedToken().isEmpty());
        click(tabs.get(), R.id.main);
        click(tabs.get(), R.id.user);
        assertTrue(shows(page(UserTab.group), "已登录"));
        assertTrue(shows(page(UserTab.group), "退出登录"));
    }

    @Test
    public void registerWithTheSmsCodeThenTheNewUserLogsIn() throws Exception {
        Activity loginPage = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(loginPage, R.id.reg);
        Activity reg = startNext();
        assertTrue(reg instanceof RegAct);
        type(reg, R.id.phone, "13911112222");
        // After asking for a code, the button must read as a countdown and stop taking clicks.
        click(reg, R.id.code);
        waitFor("the code", () -> server.smsCode("13911112222") != null);
        assertTrue(((TextView) reg.findViewById(R.id.code)).getText().toString().startsWith("重新发送("));
        assertFalse(reg.findViewById(R.id.code).isClickable());

        // The page's own checks come first, in this order: empty fields, then passwords that
        // differ. Neither check reaches the server.
        click(reg, R.id.login);
        assertEquals("请填写完整", lastToast());
        type(reg, R.id.password1, "a+b&c");
        type(reg, R.id.password2, "a+b&d");
        click(reg, R.id.login);
        assertEquals("两次密码填写不一致", lastToast());
        type(reg, R.id.password2, "a+b&c");
        // With matching passwords and the real code, the page finishes with its success toast, and
        // the new phone can then log in.
        type(reg, R.id.ed_code, server.smsCode("13911112222"));
        click(reg, R.id.login);
        waitFor("the registration", reg::isFinishing);
        assertEquals("注册成功", lastToast());
        login("13911112222", "a+b&c");
        assertFalse(storedToken().isEmpty());
    }

    @Test
    public void changePasswordChecksItsFieldsAndOnlyTheNewPasswordLogsInAfter() throws Exception {
        login("13800000000", "123456");
        userTab();
        click(page(UserTab.group), R.id.setting_layout);
        Activity change = startNext();
        assertTrue(change instanceof ChangePasAct);
        // The client checks run first: all fields are needed, and then the two new passwords must
        // match.
        click(change, R.id.submit);
        assertEquals("请填写完整", lastToast());
        type(change, R.id.oldpassword, "000000");
        type(change, R.id.newpassword, "x+y&z");
        type(change, R.id.newpassword2, "x+y&w");
        click(change, R.id.submit);
        assertEquals("两次密码输入不一致", lastToast());
        type(change, R.id.newpassword2, "x+y&z");
        // With a wrong old password the request reaches the server, which refuses it with its own
        // toast.
        click(change, R.id.submit);
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        type(change, R.id.oldpassword, "123456");
        click(change, R.id.submit);
        waitFor("the change", change::isFinishing);
        // Asking the server directly proves that only the new password works after the change.
        assertTrue(logsIn("13800000000", "x+y&z"));
        assertFalse(logsIn("13800000000", "123456"));
    }

    @Test
    public void addressesShowTheDefaultChangeItDeleteOneAndAddANewDefault() throws Exception {
        String token = token("13800000000", "123456");
        // Seeds Home (adid 1) and Work (adid 2) and makes Home the default, so row 0 shows the
        // pressed dot and row 1 the normal one.
        post("action=USER_ADDRESS_ADD&token=" + token + "&content=Home&receive=A&phone=1");
        post("action=USER_ADDRESS_ADD&token=" + token + "&content=Work&receive=B&phone=2");
        post("action=USER_DEFAULT_ADDRESS&token=" + token + "&adid=1");
        login("13800000000", "123456");
        userTab();
        click(page(UserTab.group), R.id.ads);
        Activity ads = page(UserTab.group);
        ListView list = (ListView) ads.findViewById(R.id.list);
        View work = row(list, 1);
        assertEquals(R.drawable.ads_dot_press,
                shadowOf(row(list, 0).findViewById(R.id.dot).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ads_dot_normal, shadowOf(work.findViewById(R.id.dot).getBackground()).getCreatedFromResId());

        // Tapping Work makes it the default on the server. The test then waits for the redrawn
        // list child, not the old row view, to show the pressed dot.
        work.findViewById(R.id.item_left).performClick();
        waitFor("the new default", () -> "1".equals(server.table("address").get(1).get("default")));
        waitFor("the dot", () -> list.getChildCount() > 1
                && shadowOf(list.getChildAt(1).findViewById(R.id.dot).getBackground()).getCreatedFromResId() == R.drawable.ads_dot_press);

        View home = row(list, 0);
        // Swiping Home left exposes its delete button. Deleting it leaves one address on the
        // server and one row in the list.
        swipeLeft(list, home);
        home.findViewById(R.id.delete).performClick();
        waitFor("the deleted address", () -> server.table("address").size() == 1);
        waitFor("the shorter list", () -> list.getAdapter().getCount() == 1);

        // The add page opens inside the user tab group, with "toAdsAct" as its comeFrom extra.
        click(ads, R.id.ads_add);
        Activity add = page(UserTab.group);
        assertEquals("toAdsAct", add.getIntent().getStringExtra("comeFrom"));
        type(add, R.id.name, "C");
        type(add, R.id.phone, "3");
        // Each pair holds the name of a region button's view id and the entry to pick in the list
        // that button opens.
        String[][] levels = { { "Province", "浙江省" }, { "City", "杭州市" }, { "Area", "西湖区" }, { "Street", "灵隐街道" }, { "Village", "茶园村" } };
        for (String[] level : levels) {
            // The ids are looked up by name at runtime with getIdentifier, so the loop can walk
            // the levels.
            int id = add.getResources().getIdentifier(level[0], "id", add.getPackageName());
            click(add, id);
            ListView picker = (ListView) add.findViewById(R.id.list);
            // Each level's entries load after its click, so the test waits until the wanted text
            // appears. Like the loop below, the search starts at position 1.
            waitFor(level[1], () -> {
                for (int i = 1; i < picker.getAdapter().getCount(); i++)
                    if (level[1].equals(((TextView) picker.getAdapter().getView(i, null, picker).findViewById(R.id.text)).getText().toString()))
                        return true;
                return false;
            });
            // The loop has no end test, because the wait above has already shown that the entry is
            // in the list.
            for (int i = 1; ; i++) {
                View item = row(picker, i).findViewById(R.id.text);
                if (level[1].equals(((TextView) item).getText().toString())) {
                    item.performClick();
                    break;
                }
            }
        }
        type(add, R.id.edit, "1号");
        click(add, R.id.btn);
        waitFor("the address list", () -> page(UserTab.group) instanceof AdsAct);
        // After Home was deleted, Work sits at index 0, so the new address is row 1 of the address
        // table.
        Map<String, String> added = server.table("address").get(1);
        // The stored content joins the five chosen levels and then the typed detail, with no
        // separators.
        assertEquals("浙江省杭州市西湖区灵隐街道茶园村1号", added.get("AD_Content"));
        assertEquals("1", added.get("default"));
        Activity back = page(UserTab.group);
        waitFor("the new address", () -> shows(back, "茶园村1号"));
    }

    @Test
    public void shopCollectedOnItsGoodsPageIsListedInFavourites() throws Exception {
        login("13800000000", "123456");
        ActivityController<TabHost> tabs = userTab();
        click(tabs.get(), R.id.main);
        waitFor("the home page", () -> ((MyAdGallery) page(MainTab.group).findViewById(R.id.adgallery)).getCount() == 3);
        // The p4 tile opens a shop's goods page, and its collect button must get the server's
        // success toast.
        click(page(MainTab.group), R.id.p4);
        click(page(MainTab.group), R.id.collect);
        waitFor("the collect answer", () -> "收藏成功".equals(lastToast()));
        click(tabs.get(), R.id.user);
        click(page(UserTab.group), R.id.collect);
        Activity collect = page(UserTab.group);
        row((ListView) collect.findViewById(R.id.shoplist), 0);
        // The shop collected on the main tab must then appear in the user tab's favourites list.
        assertTrue(shows(collect, "川菜馆"));
    }

    @Test
    public void helpAndAboutLoadTheStandInsPagesAndGoBackToTheUserPage() throws Exception {
        userTab();
        int[] rows = { R.id.help, R.id.about };
        // The URLs come from HttpUrl. They must point at the local server's port, and its pages
        // must contain the expected titles.
        String[] urls = { HttpUrl.getHelpUrl(), HttpUrl.getAboutUrl() };
        String[] titles = { "帮助", "关于我们" };
        for (int i = 0; i < rows.length; i++) {
            click(page(UserTab.group), rows[i]);
            WebView web = (WebView) page(UserTab.group).findViewById(R.id.webview);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(urls[i].startsWith("http://127.0.0.1:" + server.getPort() + "/"));
            String html = new String(new URL(urls[i]).openStream().readAllBytes(), "UTF-8");
            assertTrue(html, html.contains(titles[i]));
            // The page's call of demo.clickOnAndroid() reaches the app, which runs the page's wave().
            Object bridge = shadowOf(web).getJavascriptInterface("demo");
            // getMethod finds only public methods, so this also checks that clickOnAndroid is
            // public and carries @JavascriptInterface.
            Method clickOnAndroid = bridge.getClass().getMethod("clickOnAndroid");
            assertTrue(clickOnAndroid.isAnnotationPresent(JavascriptInterface.class));
            // The bridge's class need not be public, and invoking a method through a class that is
            // not public needs setAccessible.
            clickOnAndroid.setAccessible(true);
            clickOnAndroid.invoke(bridge);
            // Idling the main looper runs whatever the bridge call posted there before the loaded
            // URL is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:wave()", shadowOf(web).getLastLoadedUrl());
            click(page(UserTab.group), R.id.back);
            assertTrue(page(UserTab.group) instanceof UserAct);
        }
        // Visiting help and about must not create an "AdsAct" page in the user tab group.
        assertEquals(null, UserTab.group.getLocalActivityManager().getActivity("AdsAct"));
    }

    @Test
    public void shareCallbackScreenStartsOnItsStandIn() {
        // The share callback activity is expected to finish itself as soon as setup completes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
    }
}
