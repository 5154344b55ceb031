/*
 * Tests each way of logging in against a fresh stub server per test: an SMS code from the mine
 * tab, a wrong code, a WeChat reply sent through the SDK's message channel, QQ with a one-time
 * phone binding, fast login of the last user, and the prompts shown when the server no longer
 * knows the token. Results are read from TokenManger, the USER_TOKEN JSON in SpUtil,
 * Consts.LOGINED and the GET_USER_INFO emissions. Activities started by the app are picked up in
 * order with `AppDriver.opened`, and chains of results are handed back by hand with
 * `returnResult`.
 */
package com.norbelia.wallpaper.account

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.type
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.accountset.ChangePhoneActivity
import com.norbelia.wallpaper.activity.login.LoginActivity
import com.norbelia.wallpaper.activity.setting.SetListActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.socialize.manager.ThirdPartyApi
import com.norbelia.wallpaper.widget.FastLoginDialog
import com.norbelia.wallpaper.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun start() = AppDriver.startServer()

    @After
    fun stop() = AppDriver.stop()

    @Test
    fun smsLoginFromTheMineTabKeepsTheUserAndTellsReactNative() {
        val home = AppDriver.launchHome()
        // Selecting the mine tab puts its avatar on screen. With nobody logged in, tapping the
        // avatar opens the login screen.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        click(home, R.id.userAvatar)
        AppDriver.logIn(AppDriver.opened(), "13800000001")
        AppDriver.comeBack(home)

        val user = TokenManger.getUserInfo()!!
        assertEquals("13800000001", user.phone)
        // USER_TOKEN holds a JSON text, and the check only needs the user's token to appear
        // somewhere in it.
        assertTrue(SpUtil.getInstace().getString("USER_TOKEN", null)!!.contains(user.token!!))
        assertTrue(Consts.LOGINED)
        assertEquals(user.username, home.findViewById<TextView>(R.id.userName).text.toString())
        // Checks every emission, not just the last, for one carrying the token.
        assertTrue(AppDriver.emitted("GET_USER_INFO").any { it.toString().contains(user.token!!) })
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndLogsNobodyIn() {
        AppDriver.launchHome().let { home ->
            home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
            click(home, R.id.userAvatar)
        }
        val login = AppDriver.opened<LoginActivity>()
        type(login, R.id.phoneEdit, "13800000002")
        click(login, R.id.getCodeBt)
        AppDriver.waitFor("the SMS code") { AppDriver.toast() == "验证码已发送" }
        // Reads the code the server issued and sends a different one: if the code was 000000, the
        // test sends 111111; otherwise it sends 000000.
        val wrong = if (StubServer.lastSmsCode("13800000002") == "000000") "111111" else "000000"
        type(login, R.id.codeEdit, wrong)
        // Ticking the agreement first leaves the wrong code as the only reason for the refusal.
        click(login, R.id.agreementCheck)
        click(login, R.id.loginBt)
        AppDriver.waitFor("the answer") { AppDriver.toast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertNull(TokenManger.getUserInfo())
        assertFalse(TokenManger.isUserLogined())
    }

    /** WeChat's reply is delivered to WXEntryActivity as the WeChat app sends it. */
    @Test
    fun weChatLoginBindsAPhoneThenOpensTheRouteGivenToTheLoginScreen() {
        val home = AppDriver.launchHome()
        // The login screen receives a route under TEMP_ROUTER_PATH. After the phone is bound, that
        // route's settings screen must be the next one opened.
        HyRouter.create("/page/login").addExtras(Bundle().apply { putString(Consts.TEMP_ROUTER_PATH, "/page/settings") })
            .open(home)
        val login = AppDriver.opened<LoginActivity>()
        click(login, R.id.agreementCheck)
        click(login, R.id.wxLogin)

        val app = RuntimeEnvironment.getApplication()
        val reply = Bundle()
        // The auth reply is written into the bundle the way the SDK's own response object stores
        // it, carrying the code.
        SendAuth.Resp().apply { code = "wx-code-7" }.toBundle(reply)
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // `MMessageActV2.send` starts the target package's entry activity with this bundle, the
        // same path a reply from the WeChat app takes.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID"
            bundle = reply
        })
        // The entry activity finishes as soon as it has passed the reply on.
        assertTrue(AppDriver.opened<WXEntryActivity>().isFinishing)

        // A new WeChat account has no phone: it binds one by SMS code first.
        val bind = AppDriver.opened<ChangePhoneActivity>()
        AppDriver.enterSmsCode(bind, "13800000003")
        click(bind, R.id.confirmBt)
        AppDriver.waitFor("the binding") { bind.isFinishing }
        // Handing the bind result to the login screen finishes it and opens the route it was
        // given.
        AppDriver.returnResult(bind, login)
        assertTrue(login.isFinishing)
        assertEquals("13800000003", TokenManger.getPhone())
        AppDriver.opened<SetListActivity>()
    }

    @Test
    fun qqLoginBindsAPhoneOnceThenFindsTheSameAccount() {
        val home = AppDriver.launchHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        click(home, R.id.userAvatar)
        var login = AppDriver.opened<LoginActivity>()
        click(login, R.id.agreementCheck)
        click(login, R.id.qqLogin)
        val bind = AppDriver.opened<ChangePhoneActivity>()
        AppDriver.enterSmsCode(bind, "13800000005")
        click(bind, R.id.confirmBt)
        AppDriver.waitFor("the binding") { bind.isFinishing }
        AppDriver.returnResult(bind, login)
        val first = TokenManger.getUserInfo()!!
        assertEquals("13800000005", first.phone)
        // A QQ login leaves a valid QQ session, and the logout below must end it.
        assertTrue(ThirdPartyApi.instance.getQQTecent()!!.isSessionValid)

        (home.application as MainApplication).logout()
        assertFalse(ThirdPartyApi.instance.getQQTecent()!!.isSessionValid)
        click(home, R.id.userAvatar)
        login = AppDriver.opened()
        // After a logout the login screen opens with a dialog on top; dismissing it leaves the
        // screen's own buttons in reach.
        AppDriver.lastDialog().dismiss()
        click(login, R.id.qqLogin)
        // The second QQ login opens no bind screen and ends with the login screen finishing. It
        // returns the same account (same user_str) with a newly issued token.
        AppDriver.waitFor("the login") { login.isFinishing }
        assertEquals(first.user_str, TokenManger.getUserInfo()!!.user_str)
        assertNotEquals(first.token, TokenManger.getToken())
    }

    @Test
    fun fastLoginNeedsTheAgreementAndLogsTheLastUserIn() {
        val home = AppDriver.launchLoggedIn("13800000006")
        val last = TokenManger.getUserInfo()!!
        (home.application as MainApplication).logout()
        click(home, R.id.userAvatar)
        val login = AppDriver.opened<LoginActivity>()
        val dialog = AppDriver.lastDialog()
        assertTrue(dialog is FastLoginDialog && dialog.isShowing)
        // The fast-login dialog shows the last user's number masked: "138****0006".
        assertEquals("138****0006", dialog.findViewById<TextView>(R.id.phone).text.toString())

        // The box starts ticked, so this first click unticks it and the fast-login button is
        // refused with a toast.
        dialog.findViewById<View>(R.id.agreementCheck).performClick()
        dialog.findViewById<View>(R.id.fastLoginBt).performClick()
        assertEquals("请确认并勾选用户协议", AppDriver.toast())
        assertNull(TokenManger.getUserInfo())

        dialog.findViewById<View>(R.id.agreementCheck).performClick()
        dialog.findViewById<View>(R.id.fastLoginBt).performClick()
        assertTrue(login.isFinishing)
        // Fast login restores the exact token the last user had before logging out, both in
        // TokenManger and in the USER_TOKEN JSON.
        assertEquals(last.token, TokenManger.getToken())
        assertEquals(last.token, SpUtil.getInstace().getString("USER_TOKEN", null)?.let { JSON.parseObject(it).getString("token") })
    }

    /** The server forgets every token when it restarts: the next answers carry errno 401. */
    @Test
    fun expiredTokenDialogLogsOutWithBothButtonsAndLoginOpensTheLoginScreen() {
        val home = AppDriver.launchLoggedIn("13800000007")
        // Starting the server again while logged in makes the stored token unknown to it, and the
        // next requests after returning home trigger the expiry prompts.
        AppDriver.startServer()
        AppDriver.comeBack(home)
        AppDriver.waitFor("two prompts") { expiryDialogs().size >= 2 }
        val (first, second) = expiryDialogs()
        assertEquals("您的登录信息已失效，请重新登录", first.findViewById<TextView>(R.id.dialogMessage).text.toString())

        // Cancel logs the user out without starting any activity.
        first.findViewById<View>(R.id.dialogCancel).performClick()
        assertFalse(TokenManger.isUserLogined())
        assertNull(shadowOf(home.application).peekNextStartedActivity())

        // A token is put back so that the second dialog's OK also has a user to log out before it
        // opens the login screen.
        TokenManger.setUserInfo(TokenBean().apply { token = "expired" })
        second.findViewById<View>(R.id.dialogOk).performClick()
        assertFalse(TokenManger.isUserLogined())
        AppDriver.opened<LoginActivity>()
    }

    /**
     * `getShownDialogs` also lists dismissed dialogs, so only those still showing are kept.
     * Dialogs without a dialogTitle view return null from `findViewById`, hence the safe calls.
     */
    private fun expiryDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter {
        it.isShowing && it.findViewById<TextView>(R.id.dialogTitle)?.text?.toString() == "温馨提示"
    }
}
