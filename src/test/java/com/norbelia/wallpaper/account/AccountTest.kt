/*
 * Tests the account screens against a fresh stub server started before each test and stopped after
 * it. The first test logs a user in, edits the profile with a photo, a new name and a signature,
 * and checks TokenManger, the stored avatar bytes and the GET_USER_INFO emission. The second test
 * goes through settings to account security, changes the phone number by SMS code, then cancels
 * the account and sends the results back down the activity stack. Several checks look again at a
 * screen that is already open after `comeBack`, showing that the page refreshes itself rather than
 * being rebuilt.
 */
package com.norbelia.wallpaper.account

import android.widget.EditText
import android.widget.TextView
import com.common.baselib.token.TokenManger
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.type
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.accountset.AccountSetActivity
import com.norbelia.wallpaper.activity.accountset.CancelAccountActivity
import com.norbelia.wallpaper.activity.accountset.ChangePhoneActivity
import com.norbelia.wallpaper.activity.editprofile.EditProfileActivity
import com.norbelia.wallpaper.activity.setting.SetListActivity
import com.norbelia.wallpaper.widget.SetItemLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun start() = AppDriver.startServer()

    @After
    fun stop() = AppDriver.stop()

    @Test
    fun editProfileUploadsTheAvatarAndSavesNameAndSignature() {
        // Logs in with this number before the home screen is returned, so the mine tab's buttons
        // act for a logged-in user.
        val home = AppDriver.launchLoggedIn("13800000010")
        click(home, R.id.userEdit)
        val edit = AppDriver.opened<EditProfileActivity>()
        // The name field opens with the name already stored in TokenManger.
        assertEquals(TokenManger.getUserName(), edit.findViewById<EditText>(R.id.nickEdit).text.toString())
        click(edit, R.id.avatarIv)
        // The photo goes in as the avatar. The check below fetches the avatar URL stored
        // afterwards and expects exactly the PNG bytes that were supplied.
        AppDriver.takePhoto(edit)
        type(edit, R.id.nickEdit, "晚风")
        type(edit, R.id.signEdit, "看山看海")
        click(edit, R.id.saveBt)
        // Saving ends with the edit screen finishing, so the assertions below only run after that.
        AppDriver.waitFor("the save") { edit.isFinishing }

        assertEquals("晚风", TokenManger.getUserName())
        assertEquals("看山看海", TokenManger.getSignature())
        assertArrayEquals(AppDriver.PNG, AppDriver.fetch(TokenManger.getAvatar()!!))
        // The last GET_USER_INFO emission must already carry the new name.
        assertTrue(AppDriver.emitted("GET_USER_INFO").last().toString().contains("晚风"))
        // The mine tab reads the user back from the server.
        AppDriver.comeBack(home)
        // Gives the mine tab's request time to come back before its name label is read.
        AppDriver.settle()
        assertEquals("晚风", home.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("看山看海", TokenManger.getSignature())
    }

    @Test
    fun accountSecurityChangesThePhoneThenCancelsTheAccount() {
        val home = AppDriver.launchLoggedIn("13800000011")
        click(home, R.id.settingIv)
        val settings = AppDriver.opened<SetListActivity>()
        click(settings, R.id.setlist_account_set)
        val account = AppDriver.opened<AccountSetActivity>()
        val phoneItem = account.findViewById<SetItemLayout>(R.id.changePhoneItem)
        // The subtitle masks the middle four digits: "13800000011" keeps "138" and "0011" and
        // shows "138****0011".
        assertEquals("138****0011", phoneItem.mSubTitle!!.text.toString())

        click(account, R.id.changePhoneItem)
        val change = AppDriver.opened<ChangePhoneActivity>()
        AppDriver.enterSmsCode(change, "13900000012")
        // The carrier label fills in only after a lookup answers, so the test waits until it is
        // non-empty before comparing it.
        AppDriver.waitFor("the carrier") { change.findViewById<TextView>(R.id.phoneBelong).text.isNotEmpty() }
        assertEquals("中国移动", change.findViewById<TextView>(R.id.phoneBelong).text.toString())
        click(change, R.id.confirmBt)
        AppDriver.waitFor("the change") { change.isFinishing }
        assertEquals("13900000012", TokenManger.getPhone())
        AppDriver.comeBack(account)
        // This is the same row view read before the change; after returning, its subtitle shows
        // the new number masked the same way.
        assertEquals("139****0012", phoneItem.mSubTitle!!.text.toString())

        click(account, R.id.cancelAccountItem)
        val cancel = AppDriver.opened<CancelAccountActivity>()
        click(cancel, R.id.cancelAgree)
        click(cancel, R.id.cancelBt)
        // The cancel button opens a confirmation dialog, and only its OK button ends the account.
        AppDriver.lastDialog().findViewById<TextView>(R.id.dialogOk).performClick()
        assertTrue(cancel.isFinishing)
        assertFalse(TokenManger.isUserLogined())
        // After the account is cancelled, the emitted user info is the string "null", the same
        // value a logout emits.
        assertEquals("null", AppDriver.emitted("GET_USER_INFO").last())
        // Each result is handed to the activity below it in turn; settings finishing shows the
        // cancellation reached the bottom of the chain.
        AppDriver.returnResult(cancel, account)
        AppDriver.returnResult(account, settings)
        assertTrue(settings.isFinishing)
    }
}
