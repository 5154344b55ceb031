package com.norbelia.wallpaper.fragment.paperdetail

import android.view.View

/**
 * One object serves every PaperDetailView, so it can hold no per-item state.
 */
internal object AuthorAvatarClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {

    }

}
