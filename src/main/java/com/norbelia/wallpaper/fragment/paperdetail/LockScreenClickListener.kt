/*
 * On a tap, asks for both storage permissions and hands the answer to
 * LockScreenPermissionCallback, which sets the lock-screen wallpaper once they are granted.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.Manifest
import android.view.View
import com.common.baselib.util.PermissionUtils

internal class LockScreenClickListener(private val detailView: PaperDetailView)  : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionUtils.checkPermission(
            detailView.context, LockScreenPermissionCallback(detailView)
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

}
