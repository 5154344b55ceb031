/*
 * Creates a TaskCenterModel and registers itself as the receiver of that model's results.
 */
package com.norbelia.wallpaper.activity.taskcenter

import com.common.baselib.viewmodel.MvvmBaseViewModel

class TaskCenterViewModel : MvvmBaseViewModel<TaskCenterModel>() {
    init {
        model = TaskCenterModel()
        model.register(this)
    }
}
