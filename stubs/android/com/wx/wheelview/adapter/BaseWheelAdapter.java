// Stand-in for the wheel view library's adapter (com.wx.wheelview), which no registry here serves.
package com.wx.wheelview.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows of a WheelView: subclasses make each row's view in getView. The list handed to setData is
 * kept, not copied, so a caller that changes it and calls notifyDataSetChanged is shown the change.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
