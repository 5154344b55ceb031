package com.norbelia.wallpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.edit.OnTodoItemListener
import com.norbelia.wallpaper.activity.appwidget.edit.TodoItemAdapter
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem

class TodoListEditorLayout : ConstraintLayout {

    //widget中编辑的
    var mTodoAdapter: TodoItemAdapter? = null

    //需要给到widget保存
    private var mTodoListForCallback = arrayListOf<BaseModelBean>()
    /**
     * Set by setOnTodoListListener; until then events still rebuild the list but report nothing.
     * The callback receives the same ArrayList each time, cleared and refilled on the next event,
     * so a kept reference sees later changes.
     */
    private var todoListFun: ((result: ArrayList<BaseModelBean>) -> Unit)? = null
    private var mRootView: View? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mTodoAdapter = TodoItemAdapter()
        mTodoAdapter?.onTodoItemListener = object : OnTodoItemListener {
            override fun onTodoUpdate(temp: TodoListWidgetItem?) {
                // Rebuilt from scratch on every update, so the reported list follows adapter order
                // with blank rows dropped.
                mTodoListForCallback.clear()
                mTodoAdapter?.getData()?.forEachIndexed { index, baseModelBean ->
                    if (baseModelBean is TodoListWidgetItem) {
                        if (!baseModelBean.itemText.isNullOrEmpty()) {
                            mTodoListForCallback.add(baseModelBean)
                        }
                    }
                }
                todoListFun?.invoke(mTodoListForCallback)
            }

            override fun onTodoDelete(temp: BaseModelBean?) {
                mTodoAdapter?.getData()?.let { data ->
                    //保证最少一条
                    if (data.size > 1) {
                        mTodoAdapter?.getData()?.remove(temp)
                    } else if (data.size == 1) {
                        val onlyTodo = mTodoAdapter?.getData()?.get(0) as TodoListWidgetItem?
                        onlyTodo?.itemText = ""
                    }
                    mTodoListForCallback.clear()
                    mTodoAdapter?.getData()?.forEachIndexed { index, baseModelBean ->
                        if (baseModelBean is TodoListWidgetItem) {
                            if (!baseModelBean.itemText.isNullOrEmpty()) {
                                mTodoListForCallback.add(baseModelBean)
                            }
                        }
                    }
                    todoListFun?.invoke(mTodoListForCallback)
                    // Only the delete path calls notifyDataSetChanged; the update path does not
                    // refresh the adapter.
                    mTodoAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Inflating with this as parent attaches the layout's views to this ConstraintLayout, and
        // the returned mRootView is this view itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_todolist_editor, this)


        //创建并设置Layout Manager,用于定义RecyclerView中的数据集合如何摆放显示
        val linearLayoutManager =
            LinearLayoutManager(context)

        mRootView?.findViewById<RecyclerView>(R.id.rvTodoItems)?.layoutManager = linearLayoutManager
        mRootView?.findViewById<RecyclerView>(R.id.rvTodoItems)?.adapter = mTodoAdapter

        mRootView?.findViewById<TextView>(R.id.tvAdd)?.setOnClickListener {
            addNewTodoItem()
        }

        mRootView?.findViewById<ImageView>(R.id.tv_layout_desc)?.setOnClickListener {
            addNewTodoItem()
        }
        //初始化列表
        initListView()
    }

    /**
     * Leaves exactly one blank row, which the delete rule then keeps as the minimum.
     */
    fun initListView() {
        //清空数据集合
        mTodoAdapter?.getData()?.clear()
        //添加空白的占位数据
        mTodoAdapter?.getData()?.add(TodoListWidgetItem())
        //刷新
        mTodoAdapter?.notifyDataSetChanged()
    }

    /**
     * Takes the given items as they are, with no blank placeholder and no callback; an empty list
     * leaves no rows.
     */
    fun updateEditorTodoList(data: ArrayList<BaseModelBean>) {
        //清空数据集合
        mTodoAdapter?.getData()?.clear()
        //添加新的数据
        mTodoAdapter?.getData()?.addAll(data)
        //刷新
        mTodoAdapter?.notifyDataSetChanged()
    }

    //+新建代办
    private fun addNewTodoItem() {
        //创建空白ToDo
        val emptyItem = TodoListWidgetItem()
        //判断当前数据集合中已经存在空白ToDo
        val findEmptyIndex = mTodoAdapter?.getData()?.indexOf(emptyItem) ?: -1
        if (findEmptyIndex < 0) {
            mTodoAdapter?.getData()?.add(0, emptyItem)
            mTodoAdapter?.notifyDataSetChanged()
        }
    }

    fun setOnTodoListListener(data: (result: ArrayList<BaseModelBean>) -> Unit) {
        this.todoListFun = data
    }
}
