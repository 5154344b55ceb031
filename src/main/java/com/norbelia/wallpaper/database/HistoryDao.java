/*
 * Room access to tab_history, with every statement scoped to one user token. An insert replaces
 * any row with the same wid, type and token, and a delete matches on that same key. Reads return
 * the rows of one type, newest date first, either one page or all of them.
 */
package com.norbelia.wallpaper.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrUpdate(HistoryBean historyBean);

    @Delete
    public abstract void deleteHistoryBeans(List<HistoryBean> historyBeans);

    @Query("delete from tab_history where token = :token")
    public abstract void deleteAllByToken(String token);

    /**
     * Newest first.
     */
    @Query("select * from tab_history where token = :token and type = :type order by date desc limit :limit offset :offset")
    public abstract List<HistoryBean> getHistoryByPage(String token, int type, int limit, int offset);

    @Query("select * from tab_history where token = :token and type = :type order by date desc")
    public abstract List<HistoryBean> getAllHistoryByType(String token, int type);
}
