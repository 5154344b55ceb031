/*
 * Base binding for the item_widget_list layout: a button, an image and a text, plus three bindable
 * values, namely an image URL, a ZujianItem and an int view type. The getters read the protected
 * fields directly, while the setters are abstract so the concrete binding decides which values
 * trigger a rebind. The static inflate and bind overloads default the component to
 * DataBindingUtil.getDefaultComponent() and pass the layout id to ViewDataBinding.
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

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.ZujianBean;
import com.norbelia.wallpaper.widget.OblongImageView;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

public abstract class WidgetItemBinding extends ViewDataBinding {
  @Bindable
  protected String mImgUrl;

  @Bindable
  protected ZujianBean.ZujianItem mPlayBean;

  /**
   * A primitive, so getViewType returns 0 until a value is set.
   */
  @Bindable
  protected int mViewType;

  @NonNull
  public final SimpleCornerTextView widgetButton;

  @NonNull
  public final OblongImageView widgetImg;

  @NonNull
  public final TextView widgetTxt;

  /**
   * Called by the concrete binding with the views it located; the order is button, image, text.
   */
  protected WidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView widgetButton, OblongImageView widgetImg, TextView widgetTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetButton = widgetButton;
    this.widgetImg = widgetImg;
    this.widgetTxt = widgetTxt;
  }

  public abstract void setViewType(@Nullable int viewType);

  /**
   * Returns the stored value even if no rebind has happened since it was set.
   */
  public int getViewType() {
    return mViewType;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setPlayBean(@Nullable ZujianBean.ZujianItem playBean);

  /**
   * May return null, both before any set and after a null is passed.
   */
  public ZujianBean.ZujianItem getPlayBean() {
    return mPlayBean;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetItemBinding>inflateInternal(inflater, R.layout.item_widget_list, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the returned root view
    // itself.
    return ViewDataBinding.<WidgetItemBinding>inflateInternal(inflater, R.layout.item_widget_list, null, false, component);
  }

  public static WidgetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes the result type, so the cast holds for a view inflated from
    // item_widget_list.
    return (WidgetItemBinding)bind(component, view, R.layout.item_widget_list);
  }
}
