package com.norbelia.wallpaper.fragment.paperdetail

import android.view.View
import com.norbelia.wallpaper.widget.ShareDialog

/**
 * One object serves every PaperDetailView, so it can hold no per-item state.
 */
internal object ShareClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // The share dialog React Native opens (SHOW_SHARE_DIALOG), for the item shown.
        val detailView = v?.parent?.parent as? PaperDetailView ?: return
        val bean = detailView.viewModel ?: return
        ShareDialog(detailView.context, bean.title ?: "", bean.tags ?: "", bean.url ?: "", bean.image ?: "").show()
    }

}
