package com.common.baselib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselib.customview.BaseCustomView;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * A list of beans, each shown by the item view createItemView makes. setData keeps the list it is
 * given, so a caller may change that list and then call notifyDataSetChanged().
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<BaseModelBean> data = new ArrayList<>();

    private OnItemClickCallback itemClickCallback;

    public abstract View createItemView(Context context);

    public void setData(ArrayList<BaseModelBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public ArrayList<BaseModelBean> getData() {
        return data;
    }

    public void setItemClickCallback(OnItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(fitToList(parent, createItemView(parent.getContext())));
    }

    /**
     * Gives an item view that has no layout params the list's width, as item layouts expect; in a
     * horizontal list it keeps its own width.
     */
    protected static View fitToList(ViewGroup parent, View view) {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        if (view.getLayoutParams() == null && !(layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseModelBean bean = data.get(position);
        holder.bind(bean, position, data.size());
        if (itemClickCallback != null) {
            holder.itemView.setOnClickListener(v -> {
                if (v instanceof BaseCustomView) {
                    ((BaseCustomView<?, ?>) v).onRootClick(v);
                }
                itemClickCallback.onItemClick(v, bean, holder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
