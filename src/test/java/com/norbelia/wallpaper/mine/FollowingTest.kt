/*
 * Follows users a1 and a3 through the API, then walks the mine tab's following list. The count
 * reads 2, and each row shows a name, a description and the followed label. Searching narrows the
 * list to one row, and its follow button toggles while the server's total_count goes from 2 to 1
 * and back to 2. Tapping the row opens ProfileActivity for that user.
 */
package com.norbelia.wallpaper.mine

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.profile.ProfileActivity
import com.norbelia.wallpaper.mine.MineApp.api
import com.norbelia.wallpaper.mine.MineApp.items
import com.norbelia.wallpaper.mine.MineApp.next
import com.norbelia.wallpaper.mine.MineApp.tap
import com.norbelia.wallpaper.mine.MineApp.texts
import com.norbelia.wallpaper.mine.MineApp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class FollowingTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    @Test
    fun followingListIsSearchedAndItsUsersUnfollowedAndFollowedAgain() {
        AppDriver.logIn()
        // Both follows are made before the home screen loads, so its first fetch already sees two.
        for (qid in listOf("a1", "a3")) api { follow(mapOf("qid" to qid)) }
        val home = MineApp.openHome()
        MineApp.openMineTab(home)
        // zipWithNext pairs each text with the one after it, so the count "2" must sit right
        // before its label.
        MineApp.waitUntil("following count") { texts(home).zipWithNext().contains("2" to "关注") }
        tap(home, R.id.followingContent)
        val following = next(home)
        // Each row as its shown texts, in layout order.
        fun rows() = items(following).map { texts(it) }
        waitFor(listOf(listOf("城市漫游", "走过的街道", "已关注"), listOf("晨光摄影", "记录每一个清晨", "已关注"))) { rows() }
        // Rows span the list, so the name between the avatar and the button has room.
        assertTrue(items(following).all { it.width == (it.parent as View).width && it.findViewById<View>(R.id.nameDesc).width > 0 })

        val search = following.findViewById<EditText>(R.id.search_edit)
        search.setText("晨光")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(listOf(listOf("晨光摄影", "记录每一个清晨", "已关注"))) { rows() }

        val button = items(following)[0].findViewById<TextView>(R.id.followAction)
        tap(button)
        waitFor("关注") { button.text.toString() }
        // After the unfollow the server counts one follow left.
        assertTrue(api { getCoverageList(mapOf()) }!!.contains("\"total_count\":1"))
        tap(button)
        waitFor("已关注") { button.text.toString() }
        assertTrue(api { getCoverageList(mapOf()) }!!.contains("\"total_count\":2"))

        tap(items(following)[0])
        val profile = next(following)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        // The row left after the search belongs to a1, and its qid is passed to the profile as
        // JSON args.
        assertEquals("{\"qid\":\"a1\"}", profile.intent.getStringExtra("args"))
    }
}
