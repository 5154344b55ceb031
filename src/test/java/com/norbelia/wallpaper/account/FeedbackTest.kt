/*
 * Tests the feedback screen reached from home, the mine tab and settings, with the album answered
 * by a content provider registered under the media store authority. `pickFromAlbum` writes the
 * picture into the companion's `picture`, taps the add cell, chooses the album in the dialog and
 * returns a content URI as the picker's result. `Gallery.query` then reads `picture`, so that
 * field is shared state that must be set before each pick. The tests cover a successful post with
 * three pictures, an upload failure after a picture is deleted, and the text and phone checks that
 * refuse to send.
 */
package com.norbelia.wallpaper.account

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.type
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.feedback.FeedbackActivity
import com.norbelia.wallpaper.activity.setting.SetListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
// The uploads read the test's clock, which stands still while they start, as on a fast phone.
@Config(instrumentedPackages = ["com.norbelia.wallpaper.util.MyOSSUtils"])
class FeedbackTest {
    /** The system's media store, holding one picture: what the album hands back. */
    class Gallery : ContentProvider() {
        /**
         * Returning true marks the provider as started, so queries reach it.
         */
        override fun onCreate() = true

        /**
         * The query ignores the URI, projection, selection and sort order and always returns one
         * row with the current picture's path and name. That is why media ids 7, 8 and 9 all
         * resolve to whichever file was set last.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME))
                .apply { addRow(arrayOf(picture.path, picture.name)) }

        /**
         * Nothing here is written through the media store, so these calls just return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    companion object {
        /**
         * Reading this before `pickFromAlbum` has set it throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var picture: File
    }

    @Before
    fun start() = AppDriver.startServer()

    @After
    fun stop() = AppDriver.stop()

    private fun openFeedback(): FeedbackActivity {
        val home = AppDriver.launchHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        click(home, R.id.settingIv)
        click(AppDriver.opened<SetListActivity>(), R.id.setlist_feedback)
        Robolectric.buildContentProvider(Gallery::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        return AppDriver.opened()
    }

    private fun tapAddPicture(feedback: FeedbackActivity) {
        // The 100 ms idle lets the picture list bind. The add-picture cell is the last child; with
        // an empty list, `getChildAt(-1)` returns null and the tap fails.
        AppDriver.idle(100)
        val list = feedback.findViewById<RecyclerView>(R.id.ready_upload_pic)
        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.ll_add_pic).performClick()
    }

    /** Adds this album picture through the screen's album dialog; returns the intent that opened the album. */
    private fun pickFromAlbum(feedback: FeedbackActivity, file: File, mediaId: Int): Intent {
        picture = file
        tapAddPicture(feedback)
        // The add cell opens a dialog, and its album button starts the picker intent that
        // `nextStarted` returns.
        AppDriver.lastDialog().findViewById<View>(R.id.album).performClick()
        val pick = AppDriver.nextStarted()!!
        // Delivers RESULT_OK with a content URI to the screen's result handler, as a picker would.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/$mediaId")))
        return pick
    }

    @Test
    fun feedbackUploadsAlbumAndCameraPicturesThenSendsTheirUrls() {
        val feedback = openFeedback()
        val pick = pickFromAlbum(feedback, File(feedback.filesDir, "album.png").apply { writeBytes(AppDriver.PNG) }, 7)
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Another album picture under the same name, from another folder.
        pickFromAlbum(feedback, File(feedback.cacheDir, "album.png").apply { writeBytes(AppDriver.PNG + 0.toByte()) }, 8)
        tapAddPicture(feedback)
        AppDriver.takePhoto(feedback)
        // Three pictures have been added (two from the album, one from the camera) out of the four
        // the counter allows.
        assertEquals("(3/4)", feedback.findViewById<TextView>(R.id.picNum).text.toString())

        type(feedback, R.id.feedbackEdit, "希望多一些海边的壁纸")
        type(feedback, R.id.contact_phone, "13800000030")
        type(feedback, R.id.contact_mail, "a@example.com")
        click(feedback, R.id.postFeedback)
        AppDriver.waitFor("the feedback") { feedback.isFinishing }
        assertEquals("谢谢您的反馈", AppDriver.toast())

        // `single()` fails if the server recorded no feedback or more than one.
        val sent = StubServer.feedback().single()
        assertEquals("希望多一些海边的壁纸", sent["suggest"])
        assertEquals("13800000030", sent["phone"])
        assertEquals("a@example.com", sent["email"])
        // suggest_img is a comma-separated list of URLs in the order the pictures were added. The
        // expected sizes are [n, n + 1, n], which proves the second album picture did not replace
        // the first despite the shared name.
        val urls = (sent["suggest_img"] as String).split(",")
        // Each picture keeps its own address.
        assertEquals(listOf(AppDriver.PNG, AppDriver.PNG + 0.toByte(), AppDriver.PNG).map { it.size }, urls.map { AppDriver.fetch(it).size })
    }

    @Test
    fun aPictureThatFailsToUploadEndsTheWaitWithAMessage() {
        val feedback = openFeedback()
        // The picture is picked while its file exists, so it is already in the list when the file
        // is deleted.
        pickFromAlbum(feedback, File(feedback.filesDir, "gone.png").apply { writeBytes(AppDriver.PNG) }, 9)
        // The picture is removed from the phone before the feedback is sent.
        picture.delete()
        type(feedback, R.id.feedbackEdit, "希望多一些海边的壁纸")
        type(feedback, R.id.contact_phone, "13800000032")
        click(feedback, R.id.postFeedback)
        AppDriver.waitFor("the failure") { AppDriver.toast() == "图片上传失败，请重试" }
        AppDriver.idle()
        // After the failure, the progress dialog is gone, the screen stays open for another try,
        // and the server has recorded nothing.
        assertFalse(feedback.mProgressDialog.isShowing)
        assertFalse(feedback.isFinishing)
        assertTrue(StubServer.feedback().isEmpty())
    }

    @Test
    fun aTextTooShortOrNoPhoneIsRefusedAndNothingIsSent() {
        val feedback = openFeedback()
        // Each triple gives the text, the phone and the expected refusal toast. Whitespace-only
        // text gets the empty refusal. The padded text is five characters with its spaces and
        // three without, and it gets the too-short refusal. A valid text with no phone gets the
        // contact refusal.
        for ((text, phone, refusal) in listOf(Triple("  ", "13800000031", "内容不能为空"),
                Triple(" 好看吗 ", "13800000031", "字数不得少于5个"), Triple("希望多一些海边的壁纸", "", "请输入您的联系方式"))) {
            type(feedback, R.id.feedbackEdit, text)
            type(feedback, R.id.contact_phone, phone)
            click(feedback, R.id.postFeedback)
            assertEquals(refusal, AppDriver.toast())
        }
        // Lets any late work run before checking that the screen is still open and nothing was
        // posted.
        AppDriver.settle()
        assertFalse(feedback.isFinishing)
        assertTrue(StubServer.feedback().isEmpty())
    }
}
