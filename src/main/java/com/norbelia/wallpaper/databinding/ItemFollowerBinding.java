/*
 * Base binding for the item_following_list row, exposing its follow action label, icon, name,
 * description and the LinearLayout holding name and description. It also holds the row's
 * FollowerBean.ListBean in mUserBean, which subclasses fill through setUserBean and getUserBean
 * reads back. The static inflate and bind methods pass R.layout.item_following_list to the
 * ViewDataBinding machinery, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.FollowerBean;

public abstract class ItemFollowerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView followAction;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout nameDesc;

  @Bindable
  protected FollowerBean.ListBean mUserBean;

  protected ItemFollowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView followAction, TextView itemDesc, ImageView itemIcon, TextView itemName,
      LinearLayout nameDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followAction = followAction;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.nameDesc = nameDesc;
  }

  /**
   * Abstract, so each concrete binding decides how a new bean is stored and rebound.
   */
  public abstract void setUserBean(@Nullable FollowerBean.ListBean userBean);

  @Nullable
  public FollowerBean.ListBean getUserBean() {
    // Returns whatever was last stored, or null before any bean is set.
    return mUserBean;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // For list rows, parent is normally given only for its layout parameters, with attachToParent
    // false, because the list adds the row itself.
    return ViewDataBinding.<ItemFollowerBinding>inflateInternal(inflater, R.layout.item_following_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowerBinding>inflateInternal(inflater, R.layout.item_following_list, null, false, component);
  }

  public static ItemFollowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowerBinding)bind(component, view, R.layout.item_following_list);
  }
}
