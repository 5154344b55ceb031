package com.common.baselib.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselib.customview.BaseCustomView;
import com.common.baselib.customview.BaseModelBean;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows data (null for an empty slot) in the item view when it is a BaseCustomView.
     */
    @SuppressWarnings("unchecked")
    public void bind(BaseModelBean data, int position, int size) {
        if (itemView instanceof BaseCustomView) {
            ((BaseCustomView<?, BaseModelBean>) itemView).setData(data);
        }
    }
}
