package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.TodoListWidgetItem;

import java.util.List;

/**
 * Abstract data-access contract for to-do list items. Implementations supply the queries behind
 * each method.
 */
public abstract class TodoListItemWidgetDao {

    public abstract void insertTodoListItems(TodoListWidgetItem[] items);

    public abstract void deleteTodoListItem(TodoListWidgetItem[] items);

    public abstract void deleteTodoListItem();

    public abstract void deleteTodoListItemsById(long id);

    public abstract List<TodoListWidgetItem> getTodoListWidgetItemByWidgetId(long widgetId);

    public abstract List<TodoListWidgetItem> getAllTodoListWidgetItems();
}
