package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.TodoListAppWidget;

import java.util.List;

/**
 * Abstract data access for to-do list widgets. Lookups and deletes by id take the widget's app
 * widget id as a long.
 */
public abstract class TodoListAppWidgetDao {
    public abstract void insertTodoListWidget(TodoListAppWidget... todoListAppWidget);

    public abstract void deleteTodoListWidget(TodoListAppWidget[] todoListAppWidget);

    public abstract Object updateTodoListWidget(TodoListAppWidget[] todoListAppWidget);

    public abstract List<TodoListAppWidget> getAllTodoListWidget();

    public abstract List<TodoListAppWidget> getAllTodoListBySize(int size);

    public abstract void deleteTodoListWidgetById(long appWidgetId);

    public abstract TodoListAppWidget getTodoListWidgetById(long appWidgetId);
}
