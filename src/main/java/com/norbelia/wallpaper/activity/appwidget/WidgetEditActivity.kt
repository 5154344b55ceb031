package com.norbelia.wallpaper.activity.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.edit.AlbumWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.BaseWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.CountDownWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.RiliWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.TodoListWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.guide.GuideFragment
import com.norbelia.wallpaper.activity.appwidget.interface_.ColorListener
import com.norbelia.wallpaper.activity.appwidget.interface_.FontListener
import com.norbelia.wallpaper.activity.basepost.BasePostActivity
import com.norbelia.wallpaper.activity.main.MainPagerAdapter
import com.norbelia.wallpaper.appwidget.LargeAppWidgetProvider
import com.norbelia.wallpaper.appwidget.MiddleAppWidgetProvider
import com.norbelia.wallpaper.appwidget.RemoteViewUtil
import com.norbelia.wallpaper.appwidget.SmallAppWidgetProvider
import com.norbelia.wallpaper.appwidget.WidgetPinnedReceiver
import com.norbelia.wallpaper.appwidget.WidgetRepository
import com.norbelia.wallpaper.beans.ret.DurationBean
import com.norbelia.wallpaper.beans.ret.UploadImgListBean
import com.norbelia.wallpaper.beans.ret.ZujianDetailBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetInUse
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.IntentHelper
import com.norbelia.wallpaper.util.TimeUtil
import com.norbelia.wallpaper.widget.AlbumDialog
import com.norbelia.wallpaper.widget.ColorDialog
import com.norbelia.wallpaper.widget.DateDialog
import com.norbelia.wallpaper.widget.DurationDialog
import com.norbelia.wallpaper.widget.FontDialog
import com.norbelia.wallpaper.widget.WidgetAlbumDialog
import com.norbelia.wallpaper.widget.calendarview.Constant
import kotlinx.android.synthetic.main.activity_widget_edit.*

class WidgetEditActivity : MvvmActivity<ViewDataBinding, WidgetEditViewModel>() {


    // Pages in the order small, middle, large, leaving out null fragments; in modify mode it
    // usually holds a single page.
    private val listFragment = ArrayList<Fragment>()

    // Latest ZujianDetailBean received in onDataResponse; it supplies the default background, the
    // reset values and the cid and title saved with a new widget.
    private var defaultData: ZujianDetailBean? = null
    private var widgetAlbumDialog: WidgetAlbumDialog? = null
    private var durationDialog: DurationDialog? = null
    private var albumDialog: AlbumDialog? = null

    // Created on the first click of their editor row and reused after that; internal so other
    // classes in the module can reach them.
    internal var colorDialog: ColorDialog? = null
    internal var dateDialog: DateDialog? = null
    internal var fontDialog: FontDialog? = null

    // One preview fragment per size; a null entry is skipped by every update helper through the
    // safe-call casts.
    private var smallWidgetFragment: Fragment? = null
    private var normalWidgetFragment: Fragment? = null
    private var largeWidgetFragment: Fragment? = null
    // Set to the result of requestPinAppWidget; onResume finishes the activity once it is true.
    private var pinRet = false

    // Event name sent to SAStatistics in configAppWidget; it stays empty when type matches none of
    // the four branches.
    private var trackStr = ""

    // Must hold an integer string, because every use goes through toInt(), which throws
    // NumberFormatException on other text.
    @JvmField
    var type: String? = null

    // Stored style of an existing widget; being non-null is what defines modify mode.
    @JvmField
    var dbBean: AppWidgetStyle? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_edit
    }

    override fun initPages() {
        // Each branch builds one fragment per size with newInstance(1), (2) and (3), picks the
        // tracking name, shows only the editor rows that this widget type uses and sets the
        // toolbar title.
        if (type?.toInt() == Consts.CALENDAR) {
            /**
             * 初始pages
             */
            trackStr = "add_calendar_click"
            smallWidgetFragment = RiliWidgetFragment.newInstance(1)
            normalWidgetFragment = RiliWidgetFragment.newInstance(2)
            largeWidgetFragment = RiliWidgetFragment.newInstance(3)

            /**
             * ui控制
             */
            editWidgetBg?.visibility = View.VISIBLE
            editWidgetColor?.visibility = View.VISIBLE
            editWidgetFont?.visibility = View.VISIBLE
            toolbar?.setMainTitle("日历")

        } else if (type?.toInt() == Consts.ALBUM) {
            /**
             * 初始pages
             */
            trackStr = "add_photo_click"
            smallWidgetFragment = AlbumWidgetFragment.newInstance(1)
            normalWidgetFragment = AlbumWidgetFragment.newInstance(2)
            largeWidgetFragment = AlbumWidgetFragment.newInstance(3)

            /**
             * ui控制
             */

            editWidgetBg?.visibility = View.VISIBLE
            editWidgetDuration?.visibility = View.VISIBLE

            toolbar?.setMainTitle("相框")

        } else if (type?.toInt() == Consts.COUNTDOWN) {
            /**
             * 初始pages
             */
            trackStr = "add_countdown_click"
            smallWidgetFragment = CountDownWidgetFragment.newInstance(1)
            normalWidgetFragment = CountDownWidgetFragment.newInstance(2)
            largeWidgetFragment = CountDownWidgetFragment.newInstance(3)

            /**
             * ui控制
             */

            editWidgetTitle?.visibility = View.VISIBLE
            editWidgetTime?.visibility = View.VISIBLE
            editWidgetBg?.visibility = View.VISIBLE
            editWidgetColor?.visibility = View.VISIBLE
            editWidgetFont?.visibility = View.VISIBLE

            toolbar?.setMainTitle("倒数日")


        } else if (type?.toInt() == Consts.TODO_LIST) {

            /**
             * 初始pages
             */
            trackStr = "add_todo_click"
            smallWidgetFragment = TodoListWidgetFragment.newInstance(1)
            normalWidgetFragment = TodoListWidgetFragment.newInstance(2)
            largeWidgetFragment = TodoListWidgetFragment.newInstance(3)

            /**
             * ui控制
             */
            editWidgetTodo?.visibility = View.VISIBLE
            editWidgetBg?.visibility = View.VISIBLE
            editWidgetColor?.visibility = View.VISIBLE
            editWidgetFont?.visibility = View.VISIBLE

            toolbar?.setMainTitle("Todo List")

        }

        // In modify mode base.size decides which fragment survives. For example, size 2 keeps only
        // normalWidgetFragment, so the pager has one page, at position 0. Any other size, or a
        // null base, keeps all three fragments.
        if (isMotifyMode) {
            if (dbBean?.base?.size == 1) {
                largeWidgetFragment = null
                normalWidgetFragment = null
            } else if (dbBean?.base?.size == 2) {
                largeWidgetFragment = null
                smallWidgetFragment = null
            } else if (dbBean?.base?.size == 3) {
                normalWidgetFragment = null
                smallWidgetFragment = null
            }
        }

        // Add order is small, middle, large, so page index 0, 1 and 2 matches sizes 1, 2 and 3
        // only when all three are present, which configAppWidget relies on for new widgets.
        smallWidgetFragment?.let { listFragment.add(it) }
        normalWidgetFragment?.let { listFragment.add(it) }
        largeWidgetFragment?.let { listFragment.add(it) }
        val mainPagerAdapter = MainPagerAdapter(supportFragmentManager)
        mainPagerAdapter.setFragments(listFragment)
        squareVP?.adapter = mainPagerAdapter
        // Keeps every page retained, so the update helpers can reach fragments that are not on
        // screen.
        squareVP?.offscreenPageLimit = 3

        squareVP?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the size radio buttons in step with swipes; the listener below does the
            // opposite, moving the pager when a button is checked.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> widget_radiogroup?.check(R.id.rb_small)
                    1 -> widget_radiogroup?.check(R.id.rb_middle)
                    2 -> widget_radiogroup?.check(R.id.rb_large)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Hidden in modify mode because only one size can be edited.
        widget_radiogroup?.visibility = if (isMotifyMode) View.GONE else View.VISIBLE
        widget_radiogroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_small -> squareVP?.currentItem = 0
                R.id.rb_middle -> squareVP?.currentItem = 1
                R.id.rb_large -> squareVP?.currentItem = 2
                else -> {
                }
            }
        }

        // Resets the editor. Text widgets get the defaultData background, the font named "默认" with
        // a null path, black text, and both dialog selections back to index 0. Album widgets get
        // no images and a 15000 interval labelled "15秒".
        actionDefault?.setOnClickListener {

            when (type?.toInt()) {
                Consts.CALENDAR, Consts.COUNTDOWN, Consts.TODO_LIST -> {
                    updatePreviewBg(defaultData, null)
                    (smallWidgetFragment as BaseWidgetFragment?)?.updateTextFont(null, "默认")
                    (normalWidgetFragment as BaseWidgetFragment?)?.updateTextFont(null, "默认")
                    (largeWidgetFragment as BaseWidgetFragment?)?.updateTextFont(null, "默认")
                    editWidgetFont?.setSubTitle("默认")
                    fontDialog?.selectIndex = 0

                    (smallWidgetFragment as BaseWidgetFragment?)?.updateTextColor(
                        Color.BLACK
                    )
                    (normalWidgetFragment as BaseWidgetFragment?)?.updateTextColor(
                        Color.BLACK
                    )
                    (largeWidgetFragment as BaseWidgetFragment?)?.updateTextColor(
                        Color.BLACK
                    )
                    editWidgetColor?.setValueColor(Color.BLACK)
                    colorDialog?.selectIndex = 0

                    if (type?.toInt() == Consts.TODO_LIST) {
                        (smallWidgetFragment as TodoListWidgetFragment?)?.clearTodoList()
                        (normalWidgetFragment as TodoListWidgetFragment?)?.clearTodoList()
                        (largeWidgetFragment as TodoListWidgetFragment?)?.clearTodoList()
                        editWidgetTodo?.initListView()
                    }
                }
                Consts.ALBUM -> {
                    updateAlbumImgs(null)
                    refreshAlbumDialog(ArrayList())
                    updateAlbumTimeAndIndex(15000, "15秒")
                }
            }
        }

        editWidgetTodo?.setOnTodoListListener { list -> updatePreTodoList(list) }
        editWidgetTitle?.setOnEditListener { updateCountDownEventName(it) }
        editWidgetTime?.setOnClickListener {
            // The DateDialog is created once through DateDialog.show(this); later clicks reuse it,
            // together with the date listener it already has.
            if (dateDialog != null) {
                dateDialog?.show()
            } else {
                dateDialog = DateDialog.show(this)
                dateDialog?.setOnDateListener { date, dateForDialog ->
                    updateCountDownEventTime(
                        date,
                        dateForDialog
                    )
                }
            }
        }

        // Created for every type, because jumpToSysAlbum uses it to open the system picker for
        // non-album backgrounds.
        albumDialog = AlbumDialog(this)
        if (type?.toInt() == Consts.ALBUM) {
            // Only the album editor gets the multi-image WidgetAlbumDialog, and its confirmed list
            // goes to every album preview.
            editWidgetBg?.initView(6)
            widgetAlbumDialog = WidgetAlbumDialog(this)
            widgetAlbumDialog?.setOnSureListener { list -> updateAlbumImgs(list) }
        }

        // Album widgets choose several images in their own dialog. Other types pick a single
        // background from the system album, and the result comes back in onActivityResult.
        editWidgetBg?.setOnClickListener {
            if (type?.toInt() == Consts.ALBUM) {
                widgetAlbumDialog?.show()
            } else {
                jumpToSysAlbum()
            }
        }

        editWidgetColor?.setOnClickListener {
            if (colorDialog != null) {
                colorDialog?.show()
            } else {
                colorDialog = ColorDialog.show(this)
                colorDialog?.setColorListener(object : ColorListener {
                    override fun onSelectColor(color: Int) {
                        updateTextColor(color)
                    }
                })
            }
        }

        editWidgetFont?.setOnClickListener {
            if (fontDialog != null) {
                fontDialog?.show()
            } else {
                fontDialog = FontDialog.show(this)
                fontDialog?.setFontListener(object : FontListener {
                    override fun onFontSelect(path: String?, fontName: String?) {
                        updateTextFont(path, fontName)
                    }
                })
            }
        }

        // The dialog passes the label as key and the interval as value; updateIndex is true
        // because the selection came from the dialog's own list, so no index lookup is needed.
        durationDialog = DurationDialog(this@WidgetEditActivity)
        durationDialog?.setOnTimeListener { key, value ->
            when (type?.toInt()) {
                Consts.ALBUM -> updateAlbumTimeAndIndex(value, key, true)
            }
        }
        editWidgetDuration?.setOnClickListener { durationDialog?.show() }


        // Saves and pins the current page, or updates the existing widget in modify mode.
        addWidgetBt?.setOnClickListener { configAppWidget() }
        val sp = SpUtil.getInstace()
        // The guide dialog shows whenever the GUIDE_DIALOG_KEY preference is not true.
        if (!sp.getBoolean("GUIDE_DIALOG_KEY", false)) {
            val dialogFragment = GuideFragment()
            dialogFragment.show(supportFragmentManager.beginTransaction(), "ft")
        }
        // args is used as the cid for the detail request; its reply arrives in onDataResponse and
        // sets the default background.
        if (args != null && !args.isNullOrEmpty()) {
            viewModel.model.cid = args
            viewModel.tryToRefresh()
        }
    }

    /**
     * 编辑模式配置控件
     */
    fun initViewByMotifyMode() {
        // Rebuilds a ZujianDetailBean from the stored style, using backgroundImgPath for all three
        // sizes, and sends it through onDataResponse, so defaultData and the reset button point to
        // the stored widget's look. Color, font and the type-specific state are restored after
        // that.
        if (isMotifyMode) {
            val bean = ZujianDetailBean()
            bean.cid = dbBean?.base?.cid
            bean.title = dbBean?.base?.styleName
            bean.type = dbBean?.base?.type?.toString()
            bean.pic_1 = dbBean?.backgroundImgPath
            bean.pic_2 = dbBean?.backgroundImgPath
            bean.pic_3 = dbBean?.backgroundImgPath
            onDataResponse(bean)
            updateTextColor(dbBean?.textColor ?: Color.BLACK)
            updateTextFont(dbBean?.fontPath, dbBean?.fontName)

            when (type?.toInt()) {
                Consts.ALBUM -> {
                    // Stored images become UploadImgListBean entries with a path and a parsed Uri.
                    // The null label makes updateAlbumTimeAndIndex take the label from the
                    // matching duration entry.
                    val duration = (dbBean as AlbumAppWidget?)?.intervalDuration
                    val list = ArrayList<UploadImgListBean>()
                    (dbBean as AlbumAppWidget?)?.images?.forEach {
                        val imgListBean = UploadImgListBean()
                        imgListBean.path = it.imagePath
                        imgListBean.uri = Uri.parse(it.imageUri)
                        list.add(imgListBean)
                    }
                    updateAlbumImgs(list)
                    refreshAlbumDialog(list)
                    updateAlbumTimeAndIndex(duration, null)
                }
                Consts.COUNTDOWN -> {
                    val chronometerAppWidget = (dbBean as ChronometerAppWidget?)
                    editWidgetTitle?.setEditTv(chronometerAppWidget?.title)
                    updateCountDownEventName(chronometerAppWidget?.title)

                    // When triggerTime is null, the current time is used. The same PATTEN_YMD_CN
                    // string feeds both the preview and the row subtitle.
                    val dateStr =
                        TimeUtil.millis2String(
                            chronometerAppWidget?.triggerTime ?: System.currentTimeMillis(),
                            TimeUtil.PATTEN_YMD_CN
                        )
                    updateCountDownEventTime(dateStr, dateStr)
                }
                Consts.TODO_LIST -> {
                    val list = ArrayList<BaseModelBean>()
                    (dbBean as TodoListAppWidget?)?.items?.let {
                        list.addAll(it)
                        updatePreTodoList(list)
                        editWidgetTodo?.updateEditorTodoList(list)
                    }
                }
            }
        }
    }

    //*****************Callback*****************//

    override fun onDataResponse(data: BaseModelBean) {
        super.onDataResponse(data)
        // Only ZujianDetailBean replies are used: they become defaultData and the preview
        // background.
        if (data is ZujianDetailBean) {
            defaultData = data
            updatePreviewBg(data, null)
        }
    }

    //*****************View*****************//

    //设置背景
    private fun updatePreviewBg(data: ZujianDetailBean?, uri: Uri?) {

        (smallWidgetFragment as BaseWidgetFragment?)?.setDefaultBg(data?.pic_1, uri)
        (normalWidgetFragment as BaseWidgetFragment?)?.setDefaultBg(data?.pic_2, uri)
        (largeWidgetFragment as BaseWidgetFragment?)?.setDefaultBg(data?.pic_3, uri)
        // The editor row thumbnail follows the small size's picture, or the chosen uri.
        editWidgetBg?.setValueBg(data?.pic_1, uri)
    }

    //改变字体颜色
    internal fun updateTextColor(color: Int) {
        // Album previews show no text, so for them only the row swatch changes.
        when (type?.toInt()) {
            Consts.CALENDAR, Consts.COUNTDOWN, Consts.TODO_LIST -> {

                (smallWidgetFragment as BaseWidgetFragment?)?.updateTextColor(color)
                (normalWidgetFragment as BaseWidgetFragment?)?.updateTextColor(color)
                (largeWidgetFragment as BaseWidgetFragment?)?.updateTextColor(color)
            }
        }
        editWidgetColor?.setValueColor(color)
    }

    //改变字体
    internal fun updateTextFont(path: String?, fontName: String?) {
        when (type?.toInt()) {
            Consts.CALENDAR, Consts.COUNTDOWN, Consts.TODO_LIST -> {

                (smallWidgetFragment as BaseWidgetFragment?)?.updateTextFont(path, fontName)
                (normalWidgetFragment as BaseWidgetFragment?)?.updateTextFont(path, fontName)
                (largeWidgetFragment as BaseWidgetFragment?)?.updateTextFont(path, fontName)
            }
        }
        // Sets the row subtitle for every type.
        editWidgetFont?.setSubTitle(fontName)
    }

    //就倒数日
    private fun updateCountDownEventName(title: String?) {
        (smallWidgetFragment as CountDownWidgetFragment?)?.updateEventName(title)
        (normalWidgetFragment as CountDownWidgetFragment?)?.updateEventName(title)
        (largeWidgetFragment as CountDownWidgetFragment?)?.updateEventName(title)
    }

    //就倒数日
    internal fun updateCountDownEventTime(date: String?, dateForDialog: String?) {
        (smallWidgetFragment as CountDownWidgetFragment?)?.updateEvenTime(date)
        (normalWidgetFragment as CountDownWidgetFragment?)?.updateEvenTime(date)
        (largeWidgetFragment as CountDownWidgetFragment?)?.updateEvenTime(date)
        editWidgetTime?.setSubTitle(dateForDialog)
    }

    //更新目标列表
    private fun updatePreTodoList(todoList: ArrayList<BaseModelBean>) {
        (smallWidgetFragment as TodoListWidgetFragment?)?.updateTodoList(todoList)
        (normalWidgetFragment as TodoListWidgetFragment?)?.updateTodoList(todoList)
        (largeWidgetFragment as TodoListWidgetFragment?)?.updateTodoList(todoList)
    }

    //更新图片列表
    private fun updateAlbumImgs(photoList: ArrayList<UploadImgListBean>?) {

        (smallWidgetFragment as AlbumWidgetFragment?)?.updateImgList(photoList)
        (normalWidgetFragment as AlbumWidgetFragment?)?.updateImgList(photoList)
        (largeWidgetFragment as AlbumWidgetFragment?)?.updateImgList(photoList)
        // The row thumbnail shows the first chosen image, or falls back to defaultData.pic_1 when
        // the list is null or empty.
        if (photoList != null && photoList.isNotEmpty()) {
            editWidgetBg?.setValueBg(null, photoList[0].uri)
        } else {
            editWidgetBg?.setValueBg(defaultData?.pic_1, null)
        }
    }

    //更新时间
    private fun updateAlbumTimeAndIndex(
        time: Int? = 15000, timeTxt: String?,
        updateIndex: Boolean = false
    ) {
        (smallWidgetFragment as AlbumWidgetFragment?)?.updateTimeValue(time)
        (normalWidgetFragment as AlbumWidgetFragment?)?.updateTimeValue(time)
        (largeWidgetFragment as AlbumWidgetFragment?)?.updateTimeValue(time)

        // A null or empty label leaves the subtitle as it is; the lookup below may set it instead.
        if (!timeTxt.isNullOrEmpty()) {
            editWidgetDuration?.setSubTitle(timeTxt)
        }

        if (updateIndex) {   //是选择列表中产生的回调，不用找索引
            return
        }
        //找到相应索引
        val bean = DurationBean()
        if (time != null) {
            bean.value = time
        }
        val index = durationDialog?.timeList?.indexOf(bean)
        if (index != null && index > -1) {
            editWidgetDuration?.setSubTitle(durationDialog?.timeList?.get(index)?.key)
            durationDialog?.updateSelectIndex(index)
        }
    }

    //*****************System*****************//

    //从系统相册中获取
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for AlbumDialog.CROP_ALBUM is handled.
        if (resultCode == RESULT_OK && requestCode == AlbumDialog.CROP_ALBUM) {   //系统相册
            if (data != null) {
                val bean = UploadImgListBean()
                if (data.data != null) {
                    // The uri is kept even when no path can be resolved. The path and name come
                    // from items 0 and 1 of the returned list, and the catch covers a list with
                    // only one item.
                    val res = BasePostActivity.getRealPathFromURI(data.data!!, applicationContext)
                    bean.uri = data.data

                    if (res.isNotEmpty()) {
                        try {
                            bean.path = res[0]
                            bean.name = res[1]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

                // Album widgets add the picked image to their dialog; other types show it as the
                // background of every size, with a null detail bean so the uri is used.
                if (type?.toInt() == Consts.ALBUM) {
                    refreshAlbumDialog(bean)
                } else {
                    updatePreviewBg(null, bean.uri)
                }
            }
        }
    }

    //跳转到系统相册
    fun jumpToSysAlbum() {
        albumDialog?.jumpToAlbum()
    }




    /**
     * 处理相簿逻辑
     */
    fun removeUploadImg(data: UploadImgListBean) {
        // Does nothing when widgetAlbumDialog is null, which is the case for every type except
        // album.
        widgetAlbumDialog?.removeUploadImg(data)
    }

    // Passes one picked image to the album dialog.
    fun refreshAlbumDialog(data: UploadImgListBean) {
        widgetAlbumDialog?.refreshAlbumDialog(data)
    }


    // Passes a whole image list to the album dialog; the reset button uses it with an empty list
    // and initViewByMotifyMode with the stored images.
    fun refreshAlbumDialog(data: ArrayList<UploadImgListBean>) {
        widgetAlbumDialog?.refreshAlbumDialog(data)
    }


    //创建widget
    private fun configAppWidget() {
        // Tracks the click in both modes, before any login check.
        SAStatistics.track("widget", trackStr)
        val context = this
        val instance = AppWidgetManager.getInstance(context)
        // Modify mode redraws the widget that is already placed, instead of pinning a new one.
        if (isMotifyMode) {
            // Falls back to id 0 when the stored style has no appWidgetId.
            val appId = dbBean?.base?.appWidgetId?.toInt() ?: 0

            // Takes the last non-null fragment. In modify mode normally only one remains; if all
            // three were kept, the large one wins.
            var fg: Any? = null
            if (smallWidgetFragment != null) {
                fg = smallWidgetFragment
            }
            if (normalWidgetFragment != null) {
                fg = normalWidgetFragment
            }
            if (largeWidgetFragment != null) {
                fg = largeWidgetFragment
            }

            // Saves with a null cid and title, the stored size and dbBean, and inserts it together
            // with whatever Constant.tempAppWidgetInUse currently holds.
            if (fg is BaseWidgetFragment) {
                fg.widgetRoot?.let {
                    val style =
                        fg.saveAppwidgetDb(null, null, dbBean?.base?.size ?: 0, dbBean)

                    WidgetRepository.wp.insertAppWidgetInUseAndInfo(
                        Constant.tempAppWidgetInUse,
                        style,
                        true
                    )
                    // The preview view is drawn to a bitmap and wrapped in RemoteViews. Tapping
                    // the widget opens an activity for this appId, and the result is pushed
                    // straight to the AppWidgetManager.
                    val bitmap = RemoteViewUtil.drawMeasureView(it)
                    val remoteView = RemoteViewUtil.loadRemoteView(this, bitmap)
                    remoteView.setOnClickPendingIntent(R.id.widget_root, IntentHelper.createActivityPendingIntent(this, appId, false))
                    instance.updateAppWidget(appId, remoteView)
                }

            }
            // Finishes even when no BaseWidgetFragment or widgetRoot was found, so nothing is
            // updated in that case.
            finish()
            return
        }

        // Only new widgets require a login, because modify mode has already returned above.
        if (!TokenManger.instance.isLogined()) {
            val router = HyRouter.create("/page/login")
            router.open(context)
            return
        }



        // The visible page picks the size and the provider class. Page 0 means size 1 and the
        // small provider. A null currentItem, when squareVP is missing, falls to the else branch
        // and saves the large size.
        val component: Class<*> = when (squareVP?.currentItem) {
            0 -> {
                Constant.tempAppWidgetData =
                    (smallWidgetFragment as BaseWidgetFragment?)?.saveAppwidgetDb(
                        defaultData?.cid,
                        defaultData?.title,
                        1,
                        null
                    )
                SmallAppWidgetProvider::class.java
            }
            1 -> {
                Constant.tempAppWidgetData =
                    (normalWidgetFragment as BaseWidgetFragment?)?.saveAppwidgetDb(
                        defaultData?.cid,
                        defaultData?.title,
                        2,
                        null
                    )
                MiddleAppWidgetProvider::class.java
            }
            else -> {
                Constant.tempAppWidgetData =
                    (largeWidgetFragment as BaseWidgetFragment?)?.saveAppwidgetDb(
                        defaultData?.cid,
                        defaultData?.title,
                        3,
                        null
                    )
                LargeAppWidgetProvider::class.java
            }
        }

        val widgetComponent = ComponentName(context, component)
        val use = AppWidgetInUse()
        // Copies the saved style's identifiers, using "0", 0 and -1 as fallbacks when the save
        // returned null or lacks base data.
        use.id = Constant.tempAppWidgetData?.id ?: "0"
        use.appWidgetId = Constant.tempAppWidgetData?.base?.appWidgetId ?: 0
        use.createTime = Constant.tempAppWidgetData?.base?.createTime ?: -1
        use.size = Constant.tempAppWidgetData?.base?.size ?: -1
        use.type = Constant.tempAppWidgetData?.base?.type ?: -1
        Constant.tempAppWidgetInUse = use
        // The records are written before the pin request, so they exist whatever the launcher does
        // next.
        WidgetRepository.wp.insertAppWidgetInUseAndInfo(
            Constant.tempAppWidgetInUse,
            Constant.tempAppWidgetData
        )
        // Pinning needs API 26 and a launcher that supports it. Otherwise a toast explains the
        // failure and the screen closes without pinning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (instance.isRequestPinAppWidgetSupported) {
                // WidgetPinnedReceiver's PendingIntent is the callback sent once the launcher
                // places the widget.
                pinRet =
                    instance.requestPinAppWidget(
                        widgetComponent,
                        null,
                        WidgetPinnedReceiver.getPendingIntent(context)
                    )
                Log.i("WidgetEditActivity", "pin result == $pinRet")
            } else {
                //应用通知
                ToastUtil.show(getString(R.string.error_widget_pinning_not_supported_by_launcher))
                finish()
            }

        } else {
            ToastUtil.show(getString(R.string.error_widget_pinning_not_supported_by_launcher))
            finish()
        }

    }

    // The activity resumes after the launcher's pin prompt; if the request was accepted, the
    // editor closes.
    override fun onResume() {
        super.onResume()
        if (pinRet) {
            finish()
        }
    }

    //是否是修改模式
    private val isMotifyMode: Boolean
        get() = dbBean != null
}
