/*
 * Holds the views and bound values for the item_view_my_menu layout: an icon, a menu label and an
 * unread tip. Two bindable properties are stored here, an unread-count string and a MineBean view
 * model. Each getter returns the stored field. The setters are abstract, so the concrete binding
 * decides how a new value reaches the views. Instances come from the static inflate and bind
 * methods, which resolve the layout through ViewDataBinding.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.MineBean;

public abstract class MyMenuViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final TextView menuTxt;

  @NonNull
  public final SimpleCornerTextView unreadTip;

  @Bindable
  protected String mUnreadCount;

  @Bindable
  protected MineBean mViewModel;

  /**
   * Only the three views are passed in. The two properties start as null until their setters run.
   */
  protected MyMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopIcon, TextView menuTxt, SimpleCornerTextView unreadTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopIcon = ivTopIcon;
    this.menuTxt = menuTxt;
    this.unreadTip = unreadTip;
  }

  /**
   * Returns the last value stored by setUnreadCount, or null if it has not been called.
   */
  public String getUnreadCount() {
    return mUnreadCount;
  }

  /**
   * Implementations must accept null, as the annotation states.
   */
  public abstract void setUnreadCount(@Nullable String unreadCount);

  public MineBean getViewModel() {
    return mViewModel;
  }

  /**
   * Subclasses store the bean and arrange a rebind. A null bean is allowed.
   */
  public abstract void setViewModel(@Nullable MineBean viewModel);

  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMenuViewBinding>inflateInternal(inflater, R.layout.item_view_my_menu, root, attachToRoot, component);
  }

  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an item with no parent. Adapters usually call the three-argument form with the
    // parent instead, so that its layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyMenuViewBinding>inflateInternal(inflater, R.layout.item_view_my_menu, null, false, component);
  }

  public static MyMenuViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_view_my_menu layout for this cast to hold.
    return (MyMenuViewBinding)bind(component, view, R.layout.item_view_my_menu);
  }
}
