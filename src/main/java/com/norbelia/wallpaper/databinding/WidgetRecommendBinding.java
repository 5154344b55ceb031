/*
 * Declares the data-binding contract for a recommendation row inflated from
 * item_recommend_widget_list: three view references, three bindable variables with getters, and
 * static factories that either inflate that layout or bind an already inflated view to it. The
 * setters are abstract, so the concrete binding decides which variable changes lead to a rebind.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.ZujianRecommendBean;

public abstract class WidgetRecommendBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView typeTitle;

  /**
   * Backing fields for the bindable variables; the getters return them directly, and the setters
   * in the concrete binding write them.
   */
  @Bindable
  protected int mViewType;

  @Bindable
  protected String mImgUrl;

  @Bindable
  protected ZujianRecommendBean mPlayBean;

  /**
   * _localFieldCount goes straight to the base class, and the three views are stored as given, so
   * the caller must pass views already found in the inflated hierarchy.
   */
  protected WidgetRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView listView, TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.listView = listView;
    this.typeTitle = typeTitle;
  }

  public abstract void setViewType(int viewType);

  public int getViewType() {
    return mViewType;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setPlayBean(@Nullable ZujianRecommendBean playBean);

  public ZujianRecommendBean getPlayBean() {
    return mPlayBean;
  }

  /**
   * Uses the default binding component; root supplies layout params, and the new view is attached
   * to it only when attachToRoot is true.
   */
  @NonNull
  public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetRecommendBinding>inflateInternal(inflater, R.layout.item_recommend_widget_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetRecommendBinding>inflateInternal(inflater, R.layout.item_recommend_widget_list, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one; the cast assumes the view was
   * inflated from item_recommend_widget_list.
   */
  public static WidgetRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetRecommendBinding)bind(component, view, R.layout.item_recommend_widget_list);
  }
}
