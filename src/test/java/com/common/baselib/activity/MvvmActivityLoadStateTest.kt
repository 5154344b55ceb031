/*
 * Tests that MvvmActivity creates a view model declared two base classes below MvvmBaseViewModel,
 * and that load results swap its load view for state views. LoadStateModel answers each load from
 * its next field, LoadStateViewModel builds that model and listens to it, and LoadStateActivity
 * supplies a plain TextView as the load view inside a FrameLayout. Each step sets next, calls
 * tryToRefresh and idles the main looper before checking which of the frame's children is shown.
 */
package com.common.baselib.activity

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.baselib.R
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Answers load synchronously: a Throwable goes to loadFail, and anything else, null included, goes
 * to notifyResultToListener.
 */
class LoadStateModel : MvvmBaseModel<Any>(true) {
    /** What the next load gives: a list, or a Throwable for a failure. */
    var next: Any? = null

    override fun load() {
        val result = next
        if (result is Throwable) loadFail(result) else notifyResultToListener(result)
    }

    override fun onSuccess(data: Any?, isFromCache: Boolean) {}
    override fun onFailure(e: Throwable?) {}
}

/**
 * Registers itself on the model it builds, so each result the model reports reaches this view
 * model.
 */
class LoadStateViewModel : MvvmBaseViewModel<LoadStateModel>() {
    init {
        model = LoadStateModel()
        model.register(this)
    }
}

class LoadStateActivity : MvvmActivity<ViewDataBinding, LoadStateViewModel>() {
    lateinit var content: TextView
    var emptyViewsShown = 0

    override fun getLayoutId() = 0

    override fun prepareSetView() {
        content = TextView(this)
        // The FrameLayout gives the content a parent; the test looks there for the state view
        // shown beside it.
        setContentView(FrameLayout(this).apply { addView(content) })
    }

    override fun getLoadView(): View = content

    /**
     * Counted rather than drawn; the first check expects exactly one call after one empty result.
     */
    override fun showEmptyView(context: Context?, v: View?) {
        emptyViewsShown++
    }

    override fun initPages() {}
}

/** A screen's view model under a base view model of its own. */
open class PagedViewModel : MvvmBaseViewModel<LoadStateModel>()
/**
 * Its view model type sits under PagedViewModel rather than directly under MvvmBaseViewModel.
 */
class PagedLoadViewModel : PagedViewModel()

class PagedLoadActivity : MvvmActivity<ViewDataBinding, PagedLoadViewModel>() {
    override fun getLayoutId() = 0
    override fun initPages() {}
}

@RunWith(RobolectricTestRunner::class)
class MvvmActivityLoadStateTest {

    @Test
    fun aViewModelUnderAnotherBaseViewModelIsCreated() {
        val activity = Robolectric.buildActivity(PagedLoadActivity::class.java).setup().get()
        assertTrue(activity.viewModel is PagedLoadViewModel)
    }

    @Test
    fun loadStatesReplaceTheLoadViewAndRetryReloads() {
        val activity = Robolectric.buildActivity(LoadStateActivity::class.java).setup().get()
        val model = activity.viewModel.model
        val frame = activity.content.parent as ViewGroup
        // single throws unless exactly one child other than the content is visible.
        fun stateShown() = (0 until frame.childCount).map { frame.getChildAt(it) }
            .single { it !== activity.content && it.visibility == View.VISIBLE }

        model.next = emptyList<BaseModelBean>()
        activity.viewModel.tryToRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.tvEmpty).isShown)
        assertFalse(activity.content.isShown)
        assertEquals(1, activity.emptyViewsShown)

        model.next = RuntimeException("offline")
        activity.viewModel.tryToRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        val errorView = stateShown()
        assertFalse(activity.findViewById<View>(R.id.tvEmpty).isShown)

        // A tap on the error view shows the loading state, then reloads.
        model.next = listOf(BaseModelBean())
        // The click shows the loading view at once; 800 ms of looper time then lets the reload
        // finish.
        errorView.performClick()
        assertTrue(activity.findViewById<View>(R.id.image).isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertTrue(activity.content.isShown)
        assertFalse(errorView.isShown)
    }
}
