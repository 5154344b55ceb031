/*
 * Declares the msgBean variable for the system message layout and the static methods that inflate
 * or bind it. It exposes no view fields; the subclass keeps its two text views private and fills
 * them from the bean. Inflate and bind both go through ViewDataBinding, which returns the subclass
 * for R.layout.item_system_message, cast to this type.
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
import com.norbelia.wallpaper.beans.ret.MsgCenterBean;

/**
 * Holder for R.layout.item_system_message: one system message, its time and content.
 */
public abstract class ItemSystemMsgBinding extends ViewDataBinding {
  @Bindable
  protected MsgCenterBean.CommentBean.ListBean mMsgBean;

  /**
   * The subclass passes 0 here, as it observes no fields.
   */
  protected ItemSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind. Null is accepted.
   */
  public abstract void setMsgBean(@Nullable MsgCenterBean.CommentBean.ListBean msgBean);

  @Nullable
  public MsgCenterBean.CommentBean.ListBean getMsgBean() {
    return mMsgBean;
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and lets the four-argument overload inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout params; the row is not added.
    return ViewDataBinding.<ItemSystemMsgBinding>inflateInternal(inflater, R.layout.item_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemMsgBinding>inflateInternal(inflater, R.layout.item_system_message, null, false, component);
  }

  public static ItemSystemMsgBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_system_message.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding class, which makes the cast valid.
    return (ItemSystemMsgBinding)bind(component, view, R.layout.item_system_message);
  }
}
