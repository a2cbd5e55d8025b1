/*
 * Covers startup and login against the backend: the splash popup with its protocol text, agreeing
 * and cancelling, a stored token, the agreement and privacy web pages, and both login forms. cfg
 * turns the backend's config values into the texts and URLs the app should show, so assertions
 * follow whatever that data holds. Each test launches a screen, acts on it and checks the next
 * started intent, the UserCache values or the toast shown.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrazo.shopsteward.ui.activity.LoginActivity;
import com.ixrazo.shopsteward.ui.activity.LoginIxrazoActivity;
import com.ixrazo.shopsteward.ui.activity.MainActivity;
import com.ixrazo.shopsteward.ui.activity.SplishActivity;
import com.ixrazo.shopsteward.ui.activity.WebActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.junit.Test;

import java.security.Permission;

/**
 * The start: splash, the protocol dialog, the agreement pages and the two logins (J1, J2, J3, J5).
 */
public class StartTest extends AppTest {

    /** A getcfg value as the backend sends it (its own paths as full URLs). */
    private String cfg(String key) {
        String value = backend.data().getAsJsonObject("cfg").get(key).getAsString();
        // Values starting with "/" are backend-relative paths and get the base URL in front, so
        // "/p" becomes baseUrl + "/p"; anything else is returned as is.
        return value.startsWith("/") ? backend.baseUrl() + value : value;
    }

    @Test
    public void firstLaunchShowsProtocolAndAgreeOpensLoginThenNextLaunchSkipsIt() throws Exception {
        SplishActivity splash = launch(SplishActivity.class, null);
        View dialog = popup();
        assertEquals(cfg("agreement_brief"),
                ((TextView) dialog.findViewById(R.id.tv_protocol_content_dialog)).getText().toString());
        // The splash also stores the config's notice in UserCache.
        assertEquals(cfg("notice"), UserCache.getMatterHint());

        click(dialog, R.id.tv_protocol_sure_dialog);
        assertEquals("yes", UserCache.getProtocol());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Kept so that, after the second launch, assertSame shows no new popup was opened.
        PopupWindow first = latestPopup();

        SplishActivity again = launch(SplishActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertSame(first, latestPopup());
    }

    @Test
    public void cancelInProtocolDialogEndsTheApp() throws Exception {
        SplishActivity splash = launch(SplishActivity.class, null);
        View dialog = popup();
        SecurityManager old = System.getSecurityManager();
        // System.exit becomes a SecurityException carrying the status, so the app's exit ends the
        // click instead of the JVM; checkPermission is left empty so every other check passes,
        // including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            click(dialog, R.id.tv_protocol_cancel_dialog);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // After the cancel the splash is finishing and the protocol was never stored, so it reads
        // "".
        assertTrue(splash.isFinishing());
        assertEquals("", UserCache.getProtocol());
    }

    @Test
    public void storedTokenGoesStraightToMain() throws Exception {
        // With the protocol agreed and a token stored, the splash goes past both the popup and
        // login.
        UserCache.setProtocol("yes");
        UserCache.setToken("stored-token");
        SplishActivity splash = launch(SplishActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenWebPagesFromConfig() throws Exception {
        SplishActivity splash = launch(SplishActivity.class, null);
        click(popup(), R.id.tv_protocol_user_dialog);
        Intent page = nextStarted(splash);
        assertEquals(cfg("agreement_url"), page.getStringExtra("webUrl"));
        WebActivity web = launch(WebActivity.class, page);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_top_title)).getText().toString());
        // The shadow WebView records the last URL loaded.
        assertEquals(cfg("agreement_url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        LoginActivity login = launch(LoginActivity.class, null);
        // Waits until UserCache holds a privacy address before the link is tapped.
        waitFor(() -> UserCache.getPrivacyAds().length() > 0);
        click(login.getWindow().getDecorView(), R.id.tv_login_privacy);
        page = nextStarted(login);
        assertEquals("隐私政策", page.getStringExtra("webTitle"));
        assertEquals(cfg("privacy_url"), page.getStringExtra("webUrl"));
    }

    @Test
    public void loginChecksFieldsAndStoresTokenOnlyForTheRightPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        View root = login.getWindow().getDecorView();
        // The submit checks run in order: agreement, phone, password, then the credentials on the
        // server; each step supplies only what the previous toast asked for.
        click(root, R.id.tv_login_submit);
        waitForToast("请阅读并同意户协议和隐私政策");
        click(root, R.id.iv_login_agree);
        click(root, R.id.tv_login_submit);
        waitForToast("请输入手机号");
        type(login, R.id.et_login_phone, "13800000000");
        click(root, R.id.tv_login_submit);
        waitForToast("请输入密码");
        type(login, R.id.et_login_pwd, "wrong");
        click(root, R.id.tv_login_submit);
        waitForToast("账号或密码错误");
        assertEquals("", UserCache.getToken());

        type(login, R.id.et_login_pwd, "123456");
        click(root, R.id.tv_login_submit);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(UserCache.getToken().length() > 0);
        assertTrue(login.isFinishing());
    }

    @Test
    public void ixrazoLoginStoresTokenAndOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        // Waits until UserCache holds the user agreement address before leaving the login screen.
        waitFor(() -> UserCache.getUserDealAds().length() > 0);
        click(login.getWindow().getDecorView(), R.id.linear_login_ixrazo);
        LoginIxrazoActivity ixrazo = launch(LoginIxrazoActivity.class, nextStarted(login));
        View root = ixrazo.getWindow().getDecorView();
        // The agreement box is ticked first, as the other login form needs it before any other
        // check.
        click(root, R.id.iv_loginIxrazo_agree);
        type(ixrazo, R.id.et_ixrazoLogin_phone, "13800000000");
        type(ixrazo, R.id.et_ixrazoLogin_pwd, "123456");
        click(root, R.id.tv_ixrazoLogin_submit);
        assertEquals(MainActivity.class.getName(), nextStarted(ixrazo).getComponent().getClassName());
        assertTrue(UserCache.getToken().length() > 0);
    }
}
