/*
 * Uses the app's models and PaperHttpManager directly, with no screen, against the server
 * AppDriver starts. Results records every model callback, data or failure, in arrival order, so
 * each step waits for the list to grow by one. The test requests an SMS code and logs in with the
 * code StubServer recorded. It then stores the returned token, adds a collection and lists
 * collected images through ImageModel.
 */
package com.norbelia.wallpaper.network

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.activity.login.LoginModel
import com.norbelia.wallpaper.activity.mine.image.ImageModel
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The app's network code against the stand-in server (its error path: PaperHttpManagerTest). */
@RunWith(RobolectricTestRunner::class)
class StubServerApiTest {
    @Before
    fun start() = AppDriver.startServer()

    @After
    fun stop() = AppDriver.stop()

    private class Results : MvvmBaseModel.IModelListener {
        val data = ArrayList<Any?>()

        override fun onLoadFinish(model: MvvmBaseModel<*>?, data: Any?, isFromCache: Boolean, isFirstPage: Boolean) {
            this.data.add(data)
        }

        override fun onLoadFail(model: MvvmBaseModel<*>?, e: Throwable?, isFirstPage: Boolean) {
            data.add(e)
        }
    }

    @Test
    fun smsLoginThenACollectionIsAddedAndListed() {
        val results = Results()
        val login = LoginModel().apply { register(results) }
        login.getVerifyCode("13800000040")
        // The code request's result lands at index 0, the login at 1 and the list at 2; a failure
        // also lands there as a Throwable and then fails the cast.
        AppDriver.waitFor("the SMS code") { results.data.size == 1 }
        login.login("13800000040", StubServer.lastSmsCode("13800000040"))
        AppDriver.waitFor("the login") { results.data.size == 2 }
        val user = results.data[1] as TokenBean
        assertEquals("13800000040", user.phone)
        // The token is stored before the collection calls, which belong to the logged-in user.
        TokenManger.setUserInfo(user)

        var added: BaseModelBean? = null
        PaperHttpManager.subscribe(PaperHttpManager.getService().addCollection(mapOf("wid" to "202", "type" to "2")),
            BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
                    added = data
                }

                // Failures are ignored here, so an error shows up as the wait below timing out.
                override fun onFailure(e: Throwable) {}
            }))
        AppDriver.waitFor("the collection") { added != null }

        // COLLECT and IMAGE make the model list collected static wallpapers; image 202, added just
        // above, must be the only entry.
        val list = ImageModel().apply { viewType = Consts.COLLECT; paperType = Consts.IMAGE; register(results) }
        list.refresh()
        AppDriver.waitFor("the list") { results.data.size == 3 }
        @Suppress("UNCHECKED_CAST")
        val listed = results.data[2] as List<PaperListBean.ListBean>
        assertEquals(listOf("202" to "森林"), listed.map { it.id to it.title })
    }
}
