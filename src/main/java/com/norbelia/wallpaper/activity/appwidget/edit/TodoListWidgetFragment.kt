package com.norbelia.wallpaper.activity.appwidget.edit

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem

import kotlin.random.Random

class TodoListWidgetFragment : BaseWidgetFragment() {
    private var mTodoListView: RecyclerView? = null

    private var titleTv: TextView? = null

    private var mLayoutManager: LinearLayoutManager? = null
    var mTodoAdapter: TodoItemAdapter? = null

    override fun findViews(view: View?) {
        rootView = view
        titleTv = view?.findViewById(R.id.tv_title)
        mTodoListView = view?.findViewById(R.id.rv_todoList)

        // scale types 1 and 2 show a single list, 3 shows a two-column grid
        when (this.scaleType) {
            1, 2 -> mLayoutManager = LinearLayoutManager(context)
            3 -> mLayoutManager = GridLayoutManager(context, 2)
        }

        // The adapter receives the same scale type and owns the item list that updateTodoList
        // replaces, clearTodoList empties and saveAppwidgetDb writes out.
        mTodoAdapter = TodoItemAdapter(scaleType)
        mTodoListView?.layoutManager = mLayoutManager
        mTodoListView?.adapter = mTodoAdapter
    }

    fun updateTodoList(data: ArrayList<BaseModelBean>) {
        mTodoAdapter?.setData(data)
        mTodoAdapter?.notifyDataSetChanged()
    }

    override fun updateTextColor(textColor: Int) {
        super.updateTextColor(textColor)
        titleTv?.setTextColor(textColor)
        mTodoAdapter?.setColor(textColor)
        mTodoAdapter?.notifyDataSetChanged()
    }

    override fun updateTextFont(path: String?, fontName: String?) {
        super.updateTextFont(path, fontName)
        // A null or empty path falls back to the system default typeface; otherwise the font file
        // at that path is loaded.
        val font : Typeface = if (path.isNullOrEmpty()) {
            Typeface.DEFAULT
        } else {
            Typeface.createFromFile(path)
        }
        titleTv?.typeface = font
        mTodoAdapter?.setFont(font)
        mTodoAdapter?.notifyDataSetChanged()
    }

    override fun saveAppwidgetDb(
        cid: String?,
        title: String?,
        size: Int,
        dbData: AppWidgetStyle?
    ): AppWidgetStyle {
        val data = dbData as? TodoListAppWidget ?: TodoListAppWidget()
        val time = System.currentTimeMillis()
        // The id is assigned only once, from the save time, so a resave keeps it.
        if (data.id.isNullOrEmpty()) {
            data.id = "$time"
        }
        data.backgroundImgPath = this.bgUriPath
        data.fontName = this.mFontName
        data.fontPath = this.mFontPath
        data.textColor = this.mTextColor
        data.contentImgPath = saveBitmap()

        // An existing base keeps its widget id; otherwise a random negative id from -10000 to -2
        // is drawn, and every item below is tagged with it.
        val appwidgetId = if (data?.base?.appWidgetId != null) data?.base?.appWidgetId!! else
            Random.nextLong(-10000L, -1L)

        // Items are renumbered by their current adapter position on every save; an item without an
        // id gets the save time with its index appended, e.g. time 1000 at index 2 gives "10002".
        mTodoAdapter?.data?.forEachIndexed { index, iData ->
            if (iData is TodoListWidgetItem) {
                if (iData.id.isNullOrEmpty()) {
                    iData.id = time.toString() + index
                }
                iData.sortId = index
                iData.appWidgetId = appwidgetId
            }
        }
        data.items = mTodoAdapter?.data as List<TodoListWidgetItem>

        // Base metadata (cid, title, size, creation time, type) is written only for a new entity,
        // so later saves leave those values unchanged.
        if (data.base == null) {
            val baseData = BaseTypedAppWidget()
            baseData.appWidgetId = appwidgetId
            baseData.cid = cid
            baseData.createTime = time
            baseData.styleName = title
            baseData.size = size
            baseData.type = Consts.TODO_LIST
            data.base = baseData
        }
        return data
    }


    companion object {
        @JvmStatic
        fun newInstance(viewType: Int): TodoListWidgetFragment {
            val fragment = TodoListWidgetFragment()
            val args = Bundle()
            args.putInt(fragment.ARG_VIEW_TYPE, viewType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getNormalLayout(): Int {
        return R.layout.widget_normal_editview_todolist
    }

    override fun getSmallLayout(): Int {
        return R.layout.widget_small_editview_todolist
    }

    override fun getLargeLayout(): Int {
        return R.layout.widget_large_editview_todolist
    }

    /**
     * Empties the adapter's existing list in place rather than replacing it, then redraws.
     */
    fun clearTodoList() {
        mTodoAdapter?.data?.clear()
        mTodoAdapter?.notifyDataSetChanged()
    }


}
