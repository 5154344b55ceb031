package com.norbelia.wallpaper.appwidget

import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.AppwidgetDb
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage
import com.norbelia.wallpaper.database.entity.AppWidgetInUse
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.util.ThreadManager
import com.norbelia.wallpaper.util.ThreadUtil

/**
 * Holds no fields, so every call depends only on its arguments and the database; the shared wp
 * instance and any other instance behave the same.
 */
class WidgetRepository {

    /**
     * Loads the in-use record for a widget id on the worker and hands it to the callback on the
     * main thread; the callback's type allows null for a missing record.
     */
    fun getAppWidgetInUse(id: Int, callback: (AppWidgetInUse?) -> Unit): Unit {
        ThreadManager.get().execute {
            val ret = AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao().getAppWidgetInUse(id.toLong())
            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(ret)
            })
        }
    }

    /**
     * Fire-and-forget: there is no callback, so the caller gets no signal when the insert has
     * finished.
     */
    fun insertAppWidgetInUse(vararg inUse: AppWidgetInUse): Unit {
        ThreadManager.get().execute {
            AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao().insertAppWidgetUse(
                *inUse
            )
        }
    }

    /**
     * Loads only the album row; its images are not attached here, unlike in
     * getAlbumUseAndAppWidgetById.
     */
    fun getAlbumAppWidgetById(id: Int, callback: (AlbumAppWidget) -> Unit): Unit {
        ThreadManager.get().execute {
            val ret = AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                .getAlbumAppWidgetById(id.toLong())
            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(ret)
            })
        }
    }

    /**
     * Runs three reads in a row on one worker task and delivers the in-use record and the album,
     * with its images attached, together on the main thread.
     */
    fun getAlbumUseAndAppWidgetById(
        id: Int,
        callback: (AppWidgetInUse?, AlbumAppWidget?) -> Unit
    ): Unit {
        ThreadManager.get().execute {
            val retUse = AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                .getAppWidgetInUse(id.toLong())
            val retAppWidget = AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                .getAlbumAppWidgetById(id.toLong())
            // Holds the worker for 50 ms between the album read and the image read, so the
            // callback fires at least that much later.
            Thread.sleep(50)
            val albumAppWidgetByAlbumId =
                AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
                    .getAlbumAppWidgetByAlbumId(id.toLong())
            // The widget id is used as the album id for the image lookup; if no album row was
            // found, the safe call drops the images and the callback gets null.
            retAppWidget?.images = albumAppWidgetByAlbumId

            ThreadUtil.runOnMainThread {
                callback.invoke(retUse, retAppWidget)
            }
        }
    }

    fun updateAlbumAppWidget(vararg args: AlbumAppWidget): Unit {
        ThreadManager.get().execute {
            AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                .updateAlbumAppWidget(*args)
        }
    }

    /**
     * Unlike the other getters, this one can end without calling back: a null or empty album id
     * returns right away and the callback never runs.
     */
    fun getAlbumAppWidgetByAlbumId(
        albumId: String?,
        callback: (List<AlbumAppWidgetImage>) -> Unit
    ): Unit {
        if (albumId.isNullOrEmpty()) {
            return
        }
        ThreadManager.get().execute {
            val ret =
                AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
                    .getAlbumAppWidgetByAlbumId(albumId.toLong())
            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(ret)
            })

        }
    }

    /**
     * Same pattern as getCalendarWidgetById: one DAO read, then the callback on the main thread.
     */
    fun getChronometerAppWidgetById(id: Int, callback: (ChronometerAppWidget) -> Unit): Unit {
        ThreadManager.get().execute {
            val ret = AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                .getChronometerAppWidgetById(id.toLong())

            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(ret)
            })
        }
    }

    /**
     * Reads the in-use record and the countdown row by the same widget id, then delivers both in
     * one main-thread callback.
     */
    fun getChronometerUseAppWidgetById(
        id: Int,
        callback: (AppWidgetInUse?, ChronometerAppWidget?) -> Unit
    ): Unit {
        ThreadManager.get().execute {
            val retUse = AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                .getAppWidgetInUse(id.toLong())
            val ret = AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                .getChronometerAppWidgetById(id.toLong())

            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(retUse, ret)
            })
        }
    }

    fun getCalendarWidgetById(id: Int, callback: (CalendarAppWidget) -> Unit): Unit {
        ThreadManager.get().execute {
            val ret = AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao()
                .getCalendarByWidgetId(id.toLong())

            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(ret)
            })
        }
    }

    /**
     * Reads the in-use record and the calendar row by the same widget id, then delivers both in
     * one main-thread callback.
     */
    fun getCalendarUseAndAppWidgetById(
        id: Int,
        callback: (AppWidgetInUse?, CalendarAppWidget?) -> Unit
    ): Unit {
        ThreadManager.get().execute {
            val retUse = AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                .getAppWidgetInUse(id.toLong())
            val retAppWidget = AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao()
                .getCalendarByWidgetId(id.toLong())

            ThreadUtil.runOnMainThread(Runnable {
                callback.invoke(retUse, retAppWidget)
            })
        }
    }

    /**
     * Insert and update below are fire-and-forget and give no completion callback.
     */
    fun insertCalendar(vararg calendars: CalendarAppWidget): Unit {
        ThreadManager.get().execute {
            AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao().insertCalendar(
                *calendars
            )
        }
    }

    fun updateCalendar(vararg calendars: CalendarAppWidget): Unit {
        ThreadManager.get().execute {
            AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao().updateCalendar(
                *calendars
            )
        }
    }

    fun insertCountDown(vararg chronometerAppWidget: ChronometerAppWidget): Unit {
        ThreadManager.get().execute {
            AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                .insertChronometerAppWidget(*chronometerAppWidget)
        }
    }

    /**
     * Saves a widget in one worker task. The optional wipe runs first, then the in-use record,
     * then the type row chosen by widgetBean's runtime class, then its child rows. The callback,
     * if any, fires on the main thread only after all writes. Example: with isUpdate and
     * inUse.appWidgetId 7 changing from calendar to album, every row for 7 is deleted, then the
     * in-use row, the album row and its images are inserted. A widgetBean of any other class, or
     * null, writes only the in-use record.
     */
    fun insertAppWidgetInUseAndInfo(
        inUse: AppWidgetInUse?,
        widgetBean: AppWidgetStyle?,
        isUpdate: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        ThreadManager.get().execute {
            // On update, every row for this widget id is removed from all tables first. If the
            // widget changed type, this leaves no stale row of the old type. A null inUse skips both
            // the delete and the in-use insert.
            if (isUpdate) {
                deleteAppWidgetByIdWithoutThread(inUse?.appWidgetId?.toLong())
            }

            if (inUse != null) {
                AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao().insertAppWidgetUse(inUse)
            }

            if (widgetBean is CalendarAppWidget) {
                AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao()
                    .insertCalendar(widgetBean)
            } else if (widgetBean is ChronometerAppWidget) {
                AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                    .insertChronometerAppWidget(widgetBean)
            } else if (widgetBean is TodoListAppWidget) {
                AppwidgetDb.getInstance(MainApplication.mAppContext).todoListAppWidgetDao()
                    .insertTodoListWidget(widgetBean)
                // Child items are written only when the list is present and non-empty, so an empty
                // list leaves the item table untouched for this widget.
                widgetBean.items?.let {
                    if (!it.isNullOrEmpty()) {
                        AppwidgetDb.getInstance(MainApplication.mAppContext).todoListItemWidgetDao()
                            .insertTodoListItems(it.toTypedArray())
                    }
                }
            } else if (widgetBean is AlbumAppWidget) {
                AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                    .insertAlbumAppWidget(widgetBean)
                widgetBean.images?.let {
                    if (!it.isNullOrEmpty()) {
                        AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
                            .insertAlbumAppWidgetImages(it.toTypedArray())
                    }
                }
            }


            ThreadUtil.runOnMainThread {
                callback?.invoke()
            }
        }
    }

    /**
     * Uses the in-use record's type to choose which table to read, so a widget whose in-use record
     * is missing yields null for both values.
     */
    fun getAppWidgetInUseAndInfo(id: Int, callback: (AppWidgetInUse?, AppWidgetStyle?) -> Unit) {
        ThreadManager.get().execute {
            val useRet = AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                .getAppWidgetInUse(id.toLong())

            var ret: AppWidgetStyle? = null
            // A null record or any other type code leaves ret null, and the callback still fires.
            when (useRet?.type) {
                // Calendar and countdown rows have no child table, so a single read fills ret.
                Consts.CALENDAR -> {
                    ret = AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao()
                        .getCalendarByWidgetId(useRet.appWidgetId)
                }
                Consts.ALBUM -> {
                    ret = AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                        .getAlbumAppWidgetById(useRet.appWidgetId)
                    (ret as? AlbumAppWidget)?.images = AppwidgetDb.getInstance(MainApplication.mAppContext)
                        .albumAppWidgetImageDao()
                        .getAlbumAppWidgetByAlbumId(useRet.appWidgetId.toLong())
                }
                Consts.COUNTDOWN -> {
                    ret = AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                        .getChronometerAppWidgetById(useRet.appWidgetId)
                }
                Consts.TODO_LIST -> {
                    ret = AppwidgetDb.getInstance(MainApplication.mAppContext).todoListAppWidgetDao()
                        .getTodoListWidgetById(useRet.appWidgetId.toLong())
                    (ret as? TodoListAppWidget)?.items =
                        AppwidgetDb.getInstance(MainApplication.mAppContext).todoListItemWidgetDao()
                            .getTodoListWidgetItemByWidgetId(useRet.appWidgetId.toLong())
                }
            }

            ThreadUtil.runOnMainThread {
                callback?.invoke(useRet, ret)
            }
        }
    }

    fun getAppWidgetBySize(size: Int, callback: (ArrayList<BaseModelBean>) -> Unit) {
        ThreadManager.get().execute {
            val allCalendarBySize = AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao()
                .getAllCalendarBySize(size)
            val allChronometerBySize =
                AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                    .getAllChronometerBySize(size)

            val allTodoListBySize =
                AppwidgetDb.getInstance(MainApplication.mAppContext).todoListAppWidgetDao()
                    .getAllTodoListBySize(size)

            val allAlbumBySize = AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                .getAllAlbumBySize(size)


            val list = ArrayList<BaseModelBean>()

            if (!allCalendarBySize.isNullOrEmpty()) {
                list.addAll(allCalendarBySize)
            }

            if (!allChronometerBySize.isNullOrEmpty()) {
                list.addAll(allChronometerBySize)
            }

            if (!allTodoListBySize.isNullOrEmpty()) {
                allTodoListBySize.forEach {
                    if(it!=null) {
                        it.items = AppwidgetDb.getInstance(MainApplication.mAppContext)
                            .todoListItemWidgetDao()
                            .getTodoListWidgetItemByWidgetId(it.base.appWidgetId.toLong())
                    }
                }

                list.addAll(allTodoListBySize)
            }

            if (!allAlbumBySize.isNullOrEmpty()) {
                allAlbumBySize.forEach {
                    if(it!=null) {
                        it.images =
                            AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
                                .getAlbumAppWidgetByAlbumId(it.base.appWidgetId.toLong())
                    }
                }
                list.addAll(allAlbumBySize)
            }

            // Called on the worker thread, not via runOnMainThread, so a caller that touches the
            // UI here must switch threads itself.
            callback.invoke(list)

            return@execute
        }
    }

    /**
     * Only the first element's widget id is used to remove an in-use record, while the calendar
     * rows for every element are deleted. An empty array throws on index 0 inside the worker task,
     * and the callback then never runs. The callback runs on the worker thread.
     */
    fun deleteCalendar(calendars: Array<CalendarAppWidget>, callback: () -> Unit) {
        ThreadManager.get().execute {
            calendars[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                        .deleteAppWidgetUseByAppWidgetId(it)
                }

            }
            AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao().deleteCalendar(
                calendars
            )
            callback.invoke()
        }
    }

    /**
     * Same shape as deleteCalendar: the first element's id clears the in-use record, all given
     * countdown rows are deleted, and the callback runs on the worker.
     */
    fun deleteCountDown(chronometerAppWidget: Array<ChronometerAppWidget>, callback: () -> Unit) {
        ThreadManager.get().execute {
            chronometerAppWidget[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                        .deleteAppWidgetUseByAppWidgetId(it)
                }

            }
            AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
                .deleteChronometerAppWidgets(chronometerAppWidget)

            callback.invoke()
        }
    }

    fun deleteTodoList(todolist: Array<TodoListAppWidget>, callback: () -> Unit) {
        ThreadManager.get().execute {
            todolist[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                        .deleteAppWidgetUseByAppWidgetId(it)
                }
            }
            AppwidgetDb.getInstance(MainApplication.mAppContext).todoListAppWidgetDao()
                .deleteTodoListWidget(todolist)

            todolist[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).todoListItemWidgetDao()
                        .deleteTodoListItemsById(it)
                }
            }
            callback.invoke()
        }
    }

    /**
     * Mirrors deleteTodoList for albums: the first element's id clears the in-use record and the
     * image rows, while all given album rows are deleted.
     */
    fun deleteAlbumList(albumAppWidget: Array<AlbumAppWidget>, callback: () -> Unit) {
        ThreadManager.get().execute {
            albumAppWidget[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
                        .deleteAppWidgetUseByAppWidgetId(it)
                }
            }
            AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
                .deleteAlbumAppWidget(albumAppWidget)

            albumAppWidget[0]?.let {
                it.base?.appWidgetId?.let {
                    AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
                        .deleteAlbumAppWidgetImagesById(it)
                }
            }
            callback.invoke()
        }
    }

    /**
     * A null array returns without scheduling work; otherwise all ids are deleted one after
     * another inside a single worker task, and there is no callback.
     */
    fun deleteAppWidget(appWidgetIds: IntArray?) {
        if (appWidgetIds == null) {
            return
        }
        ThreadManager.get().execute {
            for (appWidgetId in appWidgetIds) {
                deleteAppWidgetByIdWithoutThread(appWidgetId.toLong())
            }
        }
    }

    /**
     * Does no threading of its own, so it must only be called from code already running on the
     * executor, as deleteAppWidget and insertAppWidgetInUseAndInfo do. It deletes by id from the
     * in-use table and from every type and child table, whatever the widget's type. A null id does
     * nothing.
     */
    private fun deleteAppWidgetByIdWithoutThread(appWidgetId: Long?) {
        if (appWidgetId == null){
            return
        }
        AppwidgetDb.getInstance(MainApplication.mAppContext).appWidgetDao()
            .deleteAppWidgetUseByAppWidgetId(appWidgetId)

        AppwidgetDb.getInstance(MainApplication.mAppContext).calendarAppWidgetDao().deleteCalendarById(
            appWidgetId
        )
        AppwidgetDb.getInstance(MainApplication.mAppContext).chronometerAppWidgetDao()
            .deleteChronometerAppWidgetById(appWidgetId)

        AppwidgetDb.getInstance(MainApplication.mAppContext).todoListAppWidgetDao()
            .deleteTodoListWidgetById(appWidgetId)
        AppwidgetDb.getInstance(MainApplication.mAppContext).todoListItemWidgetDao()
            .deleteTodoListItemsById(appWidgetId)

        AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetDao()
            .deleteAlbumAppWidgetById(appWidgetId)
        AppwidgetDb.getInstance(MainApplication.mAppContext).albumAppWidgetImageDao()
            .deleteAlbumAppWidgetImagesById(appWidgetId)
    }

    companion object {
        /**
         * Shared instance for callers.
         */
        val wp = WidgetRepository()
    }
}
