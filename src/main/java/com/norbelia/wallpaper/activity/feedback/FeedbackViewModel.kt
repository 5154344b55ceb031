/*
 * Creates its FeedbackModel when constructed and registers itself on it before any caller can use
 * the model.
 */
package com.norbelia.wallpaper.activity.feedback

import com.common.baselib.viewmodel.MvvmBaseViewModel

class FeedbackViewModel : MvvmBaseViewModel<FeedbackModel>() {

    init {
        model = FeedbackModel()
        model.register(this)
    }
}
