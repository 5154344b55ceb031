/*
 * Runs the screen the home-screen launcher opens to configure a newly placed app widget. The same
 * screen is also the entry for editing a widget that is already placed. On start it reads the
 * widget id, works out which size of provider owns it, and prepares the three MyWidgetsView lists
 * plus a job intent aimed at that provider. When a style is picked, useAppWidget records it in the
 * shared Constant temps, pushes RemoteViews to the widget and returns RESULT_OK with the id. The
 * job broadcast waits on the two flags resultSent and widgetSaved, so it goes out only after the
 * result is set and the widget record is stored, whichever happens last.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.appwidget.LargeAppWidgetProvider
import com.norbelia.wallpaper.appwidget.MiddleAppWidgetProvider
import com.norbelia.wallpaper.appwidget.RemoteViewUtil
import com.norbelia.wallpaper.appwidget.SmallAppWidgetProvider
import com.norbelia.wallpaper.appwidget.WidgetPinnedReceiver
import com.norbelia.wallpaper.appwidget.WidgetRepository
import com.norbelia.wallpaper.appwidget.WidgetRepository.Companion.wp
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetInUse
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.IntentHelper
import com.norbelia.wallpaper.util.ThreadUtil
import com.norbelia.wallpaper.widget.SimpleToolbar
import com.norbelia.wallpaper.widget.calendarview.Constant
import java.io.Serializable

class MyWidgetsActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<Any?>>>() {

    /**
     * Obtained only on the normal configure path of initWidgetId; on the edit path it stays null,
     * and then the updateAppWidget call in useAppWidget does nothing.
     */
    private var appWidgetManager: AppWidgetManager? = null
    /**
     * Set by finishWithResult; together with widgetSaved it decides whether sendJobBroadcast
     * actually sends.
     */
    private var resultSent = false
    /**
     * Set at once for a stored id above zero, or otherwise from the repository insert callback.
     */
    private var widgetSaved = false
    /**
     * Holds the id read from the launching intent; initWidgetId replaces the zero default before
     * any other method uses it.
     */
    var mAppWidgetId: Int = 0
    /**
     * Built in two steps: initWidgetId sets its target class and EXTRA_APPWIDGET_IDS, and
     * useAppWidget sets its action from the widget data type.
     */
    var mJobIntent = Intent()
    private var zeroAppWidgetInUse: AppWidgetInUse? = null

    override fun initPages() {
        initWidgetId()
    }


    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
    }

    /**
     * 设置id
     */
    private fun initWidgetId() {
        // Cancel is set first so that leaving the screen without choosing reports cancellation to
        // the launcher; finishWithResult later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)
        // Missing extras and a missing key both fall back to INVALID_APPWIDGET_ID.
        mAppWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val action = intent?.action
        //配置请求没有有效id时直接关闭
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID &&
            AppWidgetManager.ACTION_APPWIDGET_CONFIGURE == action
        ) {
            finish()
            return
        }
        //来自查看并修改
        val editAction = intent?.extras?.getString("LAUNCHER_WIDGET_ACTION")
        // Any non-empty value of this extra selects the edit path: the stored widget is loaded,
        // the edit page is opened, and this activity closes after the delayed callback without
        // configuring the widget.
        if (!editAction.isNullOrEmpty()) {
            editAppWidget(mAppWidgetId) {
                finish()
            }

            return
        }
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Null when the id is not bound to a provider, which leads to -1 below.
        val current = appWidgetManager?.getAppWidgetInfo(mAppWidgetId)?.provider?.className
        //1:小组件 2:中组件 3:大组件
        val type = when (current) {
            SmallAppWidgetProvider::class.java.name -> {
                1
            }

            MiddleAppWidgetProvider::class.java.name -> {
                2
            }

            LargeAppWidgetProvider::class.java.name -> {
                3
            }

            else -> -1
        }
        // When the provider is not one of the three known classes, the size of the base of the
        // currently held widget data is used instead, or -1 if there is none. For example,
        // MiddleAppWidgetProvider gives 2 directly; an unknown provider with held data whose base
        // size is 3 gives 3; no held data gives -1 and the else branch.
        val caseType = type.let {
            if (it == -1) {
                Constant.tempAppWidgetData?.base?.size ?: -1
            } else it
        }
        var widgetClass: Class<*>? = null
        when (caseType) {
            // The matching list gets caseType and the other two get -2 or -3; in this branch the
            // middle list gets -2 and the large list gets -3.
            1 -> {
                widgetClass = SmallAppWidgetProvider::class.java
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initView(caseType)
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initView(-2)
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initView(-3)
            }

            2 -> {
                widgetClass = MiddleAppWidgetProvider::class.java
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initView(-2)
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initView(caseType)
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initView(-3)
            }

            3 -> {
                widgetClass = LargeAppWidgetProvider::class.java
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initView(-2)
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initView(-3)
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initView(caseType)
            }

            else -> {
                // Any value other than 1, 2 or 3 shows all three lists in full, each given a mode
                // from args, or 1 when args is null.
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initMode(args?.toInt() ?: 1)
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initMode(args?.toInt() ?: 1)
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initMode(args?.toInt() ?: 1)

                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initView()
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initView()
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initView()
            }
        }
        // Only a recognised size sets the target class; otherwise mJobIntent carries no component
        // and no ids.
        if (widgetClass != null) {
            mJobIntent.setClass(this, widgetClass)
            mJobIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(mAppWidgetId))
        }
    }

    /**
     * Called when a style is chosen; it stores the choice, renders the widget and ends the
     * activity.
     */
    fun useAppWidget(modelBean: BaseModelBean) {

        if (modelBean is AppWidgetStyle) {
            val storedAppWidgetId = modelBean.base.appWidgetId
            // Stored before the type check below so that check sees the new choice; a bean that is
            // not an AppWidgetStyle leaves the previous value in place.
            Constant.tempAppWidgetData = modelBean
            // A positive stored id counts as already recorded, so widgetSaved is set at once. Otherwise
            // widgetSaved is set only after the asynchronous insert finishes.
            if (storedAppWidgetId > 0) {
                widgetSaved = true
            } else {
                wp.getAppWidgetInUse(storedAppWidgetId.toInt()) {
                    Constant.tempAppWidgetInUse = it
                    // Passes this launch's widget id so the held data is tied to it before the
                    // insert runs.
                    WidgetPinnedReceiver.updateTempAppWidgetData(mAppWidgetId.toLong())
                    wp.insertAppWidgetInUseAndInfo(
                        Constant.tempAppWidgetInUse,
                        Constant.tempAppWidgetData
                    ) {
                        widgetSaved = true
                        sendJobBroadcast()
                    }
                }
            }
        }
        // Each known type renders its contentImgPath. Calendar, countdown and album set the job
        // action. The to-do list sets no action and instead makes a tap on widget_root open an
        // activity for this widget id. Any other type yields null views.
        val views = when (Constant.tempAppWidgetData) {
            is CalendarAppWidget -> {
                mJobIntent.action = "app_widget_job_action_calendar"
                RemoteViewUtil.loadRemoteView(
                    this,
                    (Constant.tempAppWidgetData as CalendarAppWidget).contentImgPath
                )
            }

            is ChronometerAppWidget -> {
                mJobIntent.action = "app_widget_job_action_countdown"
                RemoteViewUtil.loadRemoteView(
                    this,
                    (Constant.tempAppWidgetData as ChronometerAppWidget).contentImgPath
                )
            }

            is TodoListAppWidget -> {
                val remoteViews = RemoteViewUtil.loadRemoteView(
                    this,
                    (Constant.tempAppWidgetData as TodoListAppWidget).contentImgPath
                )
                remoteViews?.setOnClickPendingIntent(
                    R.id.widget_root,
                    IntentHelper.createActivityPendingIntent(this, mAppWidgetId, false)
                )
                remoteViews
            }

            is AlbumAppWidget -> {
                mJobIntent.action = "album_job_action_album_loop"
                RemoteViewUtil.loadRemoteView(
                    this,
                    (Constant.tempAppWidgetData as AlbumAppWidget).contentImgPath
                )
            }

            else -> null
        }
        // The views value goes to the launcher even when it is null.
        appWidgetManager?.updateAppWidget(mAppWidgetId, views)
        finishWithResult()
    }

    /**
     * 用id提供桌面结果
     */
    private fun finishWithResult() {
        // Recorded every time a configuration completes, before the result is set.
        SAStatistics.track("widget", "show")
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(RESULT_OK, resultValue)
        // resultSent is set before sendJobBroadcast() so the broadcast fires here if widgetSaved is
        // already true.
        resultSent = true
        sendJobBroadcast()
        finish()
    }

    /**
     * Reached from finishWithResult and from the insert callback in useAppWidget. Whichever of
     * those runs second finds both flags true and sends; the first finds one flag false and does
     * nothing. In either order the broadcast therefore goes out once.
     */
    fun sendJobBroadcast() {
        Log.i("MyWidgetsActivity", "resultSent == $resultSent widgetSaved == $widgetSaved")
        if (resultSent && widgetSaved) {
            sendBroadcast(mJobIntent)
        }
    }

    /**
     * Types other than these four are ignored. The list views are updated only from the repository
     * callback, after the delete completes.
     */
    fun deleteWidget(modelBean: BaseModelBean) {
        if (modelBean is CalendarAppWidget) {
            wp.deleteCalendar(arrayOf(modelBean)) {
                updateAppwidgetList(modelBean)
            }
        } else if (modelBean is ChronometerAppWidget) {
            wp.deleteCountDown(arrayOf(modelBean)) {
                updateAppwidgetList(modelBean)
            }
        } else if (modelBean is TodoListAppWidget) {
            wp.deleteTodoList(arrayOf(modelBean)) {
                updateAppwidgetList(modelBean)
            }
        } else if (modelBean is AlbumAppWidget) {
            wp.deleteAlbumList(arrayOf(modelBean)) {
                updateAppwidgetList(modelBean)
            }
        }
    }

    private fun updateAppwidgetList(bean: BaseModelBean) {
        // The thread of the repository callback is not fixed here, so the view work is posted to
        // the main thread.
        ThreadUtil.runOnMainThread {
            // Each of the three lists is pruned only while its adapter is in delete mode. The bean
            // is removed from originData, the adapter is refreshed with that same list, and the
            // manage view is rebuilt. Lists not in delete mode are left as they are.
            if (findViewById<MyWidgetsView>(R.id.my_widgets_small)?.mAdapter?.isDeleteMode() == true) {
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.mAdapter?.originData?.remove(bean)
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.mAdapter?.refreshView(
                    findViewById<MyWidgetsView>(
                        R.id.my_widgets_small
                    )?.mAdapter?.originData
                )
                findViewById<MyWidgetsView>(R.id.my_widgets_small)?.initManageView()
            }
            if (findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.mAdapter?.isDeleteMode() == true) {
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.mAdapter?.originData?.remove(
                    bean
                )
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.mAdapter?.refreshView(
                    findViewById<MyWidgetsView>(
                        R.id.my_widgets_middle
                    )?.mAdapter?.originData
                )
                findViewById<MyWidgetsView>(R.id.my_widgets_middle)?.initManageView()
            }
            if (findViewById<MyWidgetsView>(R.id.my_widgets_large)?.mAdapter?.isDeleteMode() == true) {
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.mAdapter?.originData?.remove(bean)
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.mAdapter?.refreshView(
                    findViewById<MyWidgetsView>(
                        R.id.my_widgets_large
                    )?.mAdapter?.originData
                )
                findViewById<MyWidgetsView>(R.id.my_widgets_large)?.initManageView()
            }
        }
    }

    /**
     * Loads the in-use record and the widget info for the id and stores both in the shared
     * Constant temps, even when they are null. The edit page opens only when the info exists.
     */
    fun editAppWidget(appWidgetId: Int, callback: (() -> Unit)? = null) {
        WidgetRepository.wp.getAppWidgetInUseAndInfo(appWidgetId) { dbInUse, dbInfo ->
            Constant.tempAppWidgetInUse = dbInUse
            Constant.tempAppWidgetData = dbInfo
            dbInfo?.let {
                val router =
                    HyRouter.create("/page/widgetEdit")
                val extras = Bundle().apply {
                    // The edit page receives the type as a string and the whole bean serialized
                    // under "dbBean".
                    putString("type", it.base.type.toString())
                    putSerializable("dbBean", it as Serializable)
                }
                router.addExtras(extras).open(this@MyWidgetsActivity)
            }
            // The callback runs through the toolbar's postDelayed, so it needs the toolbar view to
            // exist. It runs whether or not the edit page was opened.
            callback?.let {
                //延迟1200毫秒后执行回调
                findViewById<SimpleToolbar>(R.id.toolbar)?.postDelayed({
                    callback()
                }, 1200)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_widgets
}
