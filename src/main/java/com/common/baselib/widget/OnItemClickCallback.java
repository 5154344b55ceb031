/*
 * Receives the tapped item view, its bean and its adapter position.
 */
package com.common.baselib.widget;

import android.view.View;

import com.common.baselib.customview.BaseModelBean;

public interface OnItemClickCallback {
    void onItemClick(View itemView, BaseModelBean data, int position);
}
