/*
 * Declares storage for ChronometerAppWidget records. It covers a list lookup by int size, a single
 * lookup by long id, varargs and array inserts, an array delete, a delete by long id, and a
 * varargs-only update.
 */
package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.ChronometerAppWidget;

import java.util.List;

public abstract class ChronometerAppWidgetDao {

    public abstract List<ChronometerAppWidget> getAllChronometerBySize(int size);

    public abstract ChronometerAppWidget getChronometerAppWidgetById(long id);

    public abstract void insertChronometerAppWidget(ChronometerAppWidget... chronometerAppWidget);

    public abstract void insertChronometerAppWidgets(ChronometerAppWidget[] chronometerAppWidgets);

    public abstract void deleteChronometerAppWidgets(ChronometerAppWidget[] chronometerAppWidgets);

    public abstract void deleteChronometerAppWidgetById(long id);

    public abstract void updateChronometerAppWidget(ChronometerAppWidget... chronometerAppWidget);

}
