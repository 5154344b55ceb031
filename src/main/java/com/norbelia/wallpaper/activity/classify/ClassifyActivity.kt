/*
 * Hosts the React Native component named "ClassView" through ReactNativeActivity, with a layout id
 * of 0 and a binding type of ViewDataBinding.
 */
package com.norbelia.wallpaper.activity.classify

import androidx.databinding.ViewDataBinding
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.reactnative.ReactNativeActivity

class ClassifyActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean?>?>?>() {


    override fun getLayoutId(): Int {
        return 0
    }

    override fun getMainComponentName(): String? {
        return "ClassView"
    }

}
