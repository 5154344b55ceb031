package com.norbelia.wallpaper.activity.appwidget.edit;

import com.common.baselib.customview.BaseModelBean;
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem;

/**
 * Callbacks from the widget edit screen to remove or change a to-do entry.
 */
public interface OnTodoItemListener {
    //删除已经存在的待办事项
    void onTodoDelete(BaseModelBean modelBean);

    //更新事项
    void onTodoUpdate(TodoListWidgetItem widget);
}
