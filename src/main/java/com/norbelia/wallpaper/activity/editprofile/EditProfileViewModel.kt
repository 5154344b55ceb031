/*
 * Builds the edit-profile model and registers itself so that it receives that model's answers.
 */
package com.norbelia.wallpaper.activity.editprofile

import com.common.baselib.viewmodel.MvvmBaseViewModel

class EditProfileViewModel : MvvmBaseViewModel<EditProfileModel>() {
    init {
        model = EditProfileModel()
        model.register(this)
    }
}
