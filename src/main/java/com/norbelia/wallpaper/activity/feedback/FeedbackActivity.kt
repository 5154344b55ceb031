/*
 * Collects feedback text, a contact phone, an optional email and attached pictures, then sends
 * them as one request. Clicking post validates the text and phone, shows a loading dialog and
 * starts the inherited picture upload. The request is not sent from the click handler; it is sent
 * from allPicsUploaded, which reads the form fields again along with mUploadImgList. The server
 * result comes back through FeedbackModel and ends in onDataResponse, which closes the screen.
 */
package com.norbelia.wallpaper.activity.feedback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.basepost.BasePostActivity
import com.norbelia.wallpaper.databinding.FeedbackBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.widget.SimpleCornerTextView
import com.norbelia.wallpaper.widget.SimpleToolbar

import java.util.HashMap

class FeedbackActivity : BasePostActivity<FeedbackBinding, FeedbackViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initPages() {
        // Set before super.initPages() runs, so the field already holds this layout's picture list
        // during the base setup.
        picsRecyclerView = findViewById(R.id.ready_upload_pic)
        super.initPages()


        val postTV = findViewById<SimpleCornerTextView>(R.id.postFeedback)
        postTV.setOnClickListener {

            val edit = findViewById<EditText>(R.id.feedbackEdit)

            // Checks run in this order and stop at the first failure: empty text, whitespace-only
            // text, trimmed length under 5, then empty phone. For example, "  abc  " trims to
            // "abc", which has length 3, so it is rejected with the length message. Email is never
            // checked.
            if (TextUtils.isEmpty(edit.text)) {
                ToastUtil.show("请输入反馈内容")
            } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.feedbackEdit).text.toString().trim())) {
                ToastUtil.show("内容不能为空")
            } else if (findViewById<EditText>(R.id.feedbackEdit).text.toString().trim().length < 5) {
                ToastUtil.show("字数不得少于5个")
            } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.contact_phone)?.text)) {
                ToastUtil.show("请输入您的联系方式")
            } else {
                // Only uploadImgs is started here; the feedback request itself is sent from
                // allPicsUploaded.
                showLoadDialog("正在为您反馈")
                uploadImgs()
            }
        }
        val charCount = findViewById<TextView>(R.id.charCount)
        // Initial counter shown before any typing; onTextChanged keeps it in step afterwards.
        charCount.text = "已输入0/300"

        findViewById<EditText>(R.id.feedbackEdit)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Length of the whole current text, not just of the inserted part.
                    val len = charSequence?.length ?: 0
                    findViewById<TextView>(R.id.charCount).text = "已输入${len}/300"
                    // Truncate input to the 300 character limit
                    if (len > 300) {
                        ToastUtil.show("输入字数已达上限")
                        // Calling setText triggers this watcher again, now with length 300, so the
                        // counter ends at 300/300 and no further cut happens. For example, pasting
                        // up to 305 characters keeps the first 300 and puts the cursor at the end.
                        findViewById<EditText>(R.id.feedbackEdit).setText(
                            charSequence.toString()
                                .substring(0, 300)
                        )
                        findViewById<EditText>(R.id.feedbackEdit).setSelection(300)
                        return
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Any non-empty text switches the toolbar's right title to one colour
                    // resource, and empty text switches it back to the other.
                    if (editable?.toString()?.length ?: 0 > 0) {
                        findViewById<SimpleToolbar>(R.id.toolbar)
                            .setRightTitleColor(R.color.cFFBF7A)
                    } else {
                        findViewById<SimpleToolbar>(R.id.toolbar)
                            .setRightTitleColor(R.color.cA7A7A7)
                    }
                }
            })
    }

    override fun updatePicCountTip() {
        val picNumTV = findViewById<TextView>(R.id.picNum)
        // Counts the current entries in mUploadImgList, so two pictures show "(2/4)".
        picNumTV.text = "(${mUploadImgList.size}/4)"
    }

    /**
     * Runs the base handling first, then records the statistics event, shows a thank-you toast and
     * closes the activity.
     */
    override fun onDataResponse(data: BaseModelBean) {
        super.onDataResponse(data)
        SAStatistics.track("me","User_feedback")
        ToastUtil.show("谢谢您的反馈")
        finish()
    }

    override fun allPicsUploaded() {

        val body = HashMap<String, String>()
        // Sends the untrimmed text, even though validation used the trimmed length. Email is sent
        // even when it is empty.
        body["suggest"] = findViewById<EditText>(R.id.feedbackEdit).text.toString()
        body["phone"] = findViewById<EditText>(R.id.contact_phone).text.toString()
        body["email"] = findViewById<EditText>(R.id.contact_mail).text.toString()
        // Left out when no pictures were added. Otherwise the uploaded urls are joined with commas,
        // for example "a,b".
        if (!mUploadImgList.isNullOrEmpty()) {
            body["suggest_img"] = mUploadImgList.joinToString(",") { it.imgUrl }
        }
        // The outcome returns through FeedbackModel's onSuccess or onFailure.
        viewModel.model.feedback(body)
    }

}
