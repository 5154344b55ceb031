/*
 * Callbacks for list totals, selection changes with an all-selected flag, and delete-mode
 * switches.
 */
package com.norbelia.wallpaper.activity.mine.base;

public interface OnDeleteListener {

    void onTotalCount(int count, int viewType, int paperType);

    void onUpdateCount(int selectCount, boolean allSelected);

    void onDeleteMode(boolean inDeleteMode);

}
