/*
 * Built on BasePostActivity's picture pipeline with a limit of one picture: tapping the avatar
 * replaces the pick, saving checks the nickname, shows a load dialog and uploads, and
 * allPicsUploaded then sends the form. A TokenBean answer updates the stored profile and closes
 * the screen.
 */
package com.norbelia.wallpaper.activity.editprofile

import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.basepost.BasePostActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.databinding.EditProfileBinding
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 编辑资料: avatar (picked from the album or camera, then uploaded), nickname and signature, saved
 * through user/editUserinfo.
 */
class EditProfileActivity : BasePostActivity<EditProfileBinding, EditProfileViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun initPages() {
        // Set before super.initPages() so the limit is in place when the base setup runs.
        maxImgCount = 1
        super.initPages()
        viewDataBinding?.userinfo = TokenManger.getUserInfo()
        findViewById<ImageView>(R.id.avatarIv).setOnClickListener {
            // Clearing first keeps at most one pending picture, the newest pick.
            mUploadImgList.clear()
            showAlbumDialog()
        }
        findViewById<SimpleCornerTextView>(R.id.saveBt).setOnClickListener {
            // Trimmed, so a nickname of only spaces is refused.
            if (findViewById<EditText>(R.id.nickEdit).text.toString().trim().isEmpty()) {
                ToastUtil.show("昵称不能为空")
            } else {
                showLoadDialog("正在保存")
                // The new avatar, if any, is uploaded first; the form goes in allPicsUploaded.
                uploadImgs()
            }
        }
    }

    /**
     * Shows the picture just picked in place of the avatar.
     */
    override fun updatePicCountTip() {
        val picked = mUploadImgList.lastOrNull() ?: return
        // A local path is preferred; the uri is used when there is no path.
        Glide.with(this).load(picked.path ?: picked.uri).transform(CircleCrop())
            .into(findViewById<ImageView>(R.id.avatarIv))
    }

    override fun allPicsUploaded() {
        val body = HashMap<String, String>()
        body["username"] = findViewById<EditText>(R.id.nickEdit).text.toString().trim()
        body["signature"] = findViewById<EditText>(R.id.signEdit).text.toString().trim()
        // user_image is sent only for a non-empty uploaded URL, so saving without a new picture
        // sends just name and signature.
        mUploadImgList.lastOrNull()?.imgUrl?.let { if (it.isNotEmpty()) body["user_image"] = it }
        viewModel.model.editUserInfo(body)
    }

    override fun onDataResponse(data: BaseModelBean?) {
        if (data is TokenBean) {
            // The stored name, signature and avatar take the answer's values, not the form's.
            TokenManger.setUserName(data.username)
            TokenManger.setSignature(data.signature)
            TokenManger.setAvatar(data.user_image)
            (application as? MainApplication)?.notifyUserInfoChange()
            ToastUtil.show("保存成功")
            finish()
        }
    }
}
