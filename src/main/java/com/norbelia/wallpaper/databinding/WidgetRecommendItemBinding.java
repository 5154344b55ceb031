/*
 * Declares the binding for a single recommendation cell inflated from item_recommend_item_list,
 * with one image view and three bindable variables, where playBean is a ZujianBean.ZujianItem. The
 * factories match those of the row binding: inflate creates the layout, bind attaches to an
 * existing view, and the abstract setters leave the rebind rules to the concrete class.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.ZujianBean;
import com.norbelia.wallpaper.widget.OblongImageView;

public abstract class WidgetRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final OblongImageView widgetImg;

  @Bindable
  protected int mViewType;

  @Bindable
  protected String mImgUrl;

  /**
   * Item bound to this cell; the concrete binding loads its cov_pic field into widgetImg.
   */
  @Bindable
  protected ZujianBean.ZujianItem mPlayBean;

  /**
   * widgetImg must be the view already found in the inflated hierarchy; it is stored without
   * checks.
   */
  protected WidgetRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OblongImageView widgetImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetImg = widgetImg;
  }

  public abstract void setViewType(int viewType);

  public int getViewType() {
    return mViewType;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setPlayBean(@Nullable ZujianBean.ZujianItem playBean);

  public ZujianBean.ZujianItem getPlayBean() {
    return mPlayBean;
  }

  @NonNull
  public static WidgetRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetRecommendItemBinding>inflateInternal(inflater, R.layout.item_recommend_item_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached.
   */
  @NonNull
  public static WidgetRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetRecommendItemBinding>inflateInternal(inflater, R.layout.item_recommend_item_list, null, false, component);
  }

  public static WidgetRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_recommend_item_list.
   */
  @Deprecated
  public static WidgetRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetRecommendItemBinding)bind(component, view, R.layout.item_recommend_item_list);
  }
}
