/*
 * Opens the profile page of the shown item's author when the avatar is tapped, passing the item's
 * qid inside a JSON "args" extra.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.common.baselib.router.HyRouter

internal object AuthorAvatarClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // The author's profile, opened as the following list opens a profile.
        val qid = (v?.parent?.parent as? PaperDetailView)?.viewModel?.qid ?: return
        val bundle = Bundle()
        bundle.putString("args", JSON.toJSONString(mapOf("qid" to qid)))
        HyRouter.create("/page/profile").addExtras(bundle).open(v.context)
    }

}
