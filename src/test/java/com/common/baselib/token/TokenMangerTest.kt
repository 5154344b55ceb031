/*
 * Checks that TokenManger keeps the login in SpUtil: with the in-memory userToken set to null, the
 * token and login state still come back, and logout ends the login but keeps the last phone.
 */
package com.common.baselib.token

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenMangerTest {

    @Test
    fun loginStateIsKeptReadBackAndClearedThroughSp() {
        TokenManger.setUserInfo(TokenBean().apply { token = "tk-1"; phone = "13800000000" })
        // As after a restart: nothing in memory, the state comes back from SpUtil.
        TokenManger.instance.userToken = null
        assertTrue(TokenManger.instance.isLogined())
        assertEquals("tk-1", TokenManger.getToken())

        TokenManger.instance.logout()
        assertFalse(TokenManger.instance.isLogined())
        assertEquals("13800000000", TokenManger.getLastUserPhone())
    }

    @Test
    fun aSetterOrLogoutRightAfterARestartKeepsTheStoredUser() {
        // Each setter and logout below runs with userToken cleared, as right after a restart; the
        // stored phone must survive them.
        TokenManger.setUserInfo(TokenBean().apply { token = "tk-1"; phone = "13800000001" })
        TokenManger.instance.userToken = null
        TokenManger.setToken("tk-2")
        TokenManger.instance.userToken = null
        assertEquals("tk-2", TokenManger.getToken())

        TokenManger.instance.userToken = null
        TokenManger.instance.logout()
        assertEquals("13800000001", TokenManger.getLastUserPhone())
    }
}
