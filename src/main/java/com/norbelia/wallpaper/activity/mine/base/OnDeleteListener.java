package com.norbelia.wallpaper.activity.mine.base;

/**
 * Host callbacks for selection counts and for entering or leaving delete mode.
 */
public interface OnDeleteListener {

    void onTotalCount(int count, int selected, int deleted);

    void onUpdateCount(int selected, boolean isUnselect);

    void onDeleteMode(boolean isResume);

}
