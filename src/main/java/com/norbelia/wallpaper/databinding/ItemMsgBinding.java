/*
 * Declares the public view fields and the msgBean variable for the message row layout, plus the
 * static methods that inflate or bind that layout. Each inflate or bind call goes through
 * ViewDataBinding. ViewDataBinding returns the concrete subclass for R.layout.item_message_list,
 * and the result is cast to this type. That subclass supplies the views to the constructor and
 * implements setMsgBean.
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
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.MsgCenterBean;

/**
 * Views of R.layout.item_message_list: one message with its sender, time, content and unread dot.
 */
public abstract class ItemMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView msgAvatar;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgName;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final View msgUnread;

  @Bindable
  protected MsgCenterBean.CommentBean.ListBean mMsgBean;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. ItemMsgBindingImpl
   * passes 0.
   */
  protected ItemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView msgAvatar,
      TextView msgContent,
      TextView msgName,
      TextView msgTime,
      View msgUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgAvatar = msgAvatar;
    this.msgContent = msgContent;
    this.msgName = msgName;
    this.msgTime = msgTime;
    this.msgUnread = msgUnread;
  }

  /**
   * Implemented by the subclass, which stores the bean and schedules a rebind. A null bean is
   * allowed.
   */
  public abstract void setMsgBean(@Nullable MsgCenterBean.CommentBean.ListBean msgBean);

  @Nullable
  public MsgCenterBean.CommentBean.ListBean getMsgBean() {
    return mMsgBean;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component and delegates the inflation to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, the parent only supplies layout params and
    // the row is not added to it.
    return ViewDataBinding.<ItemMsgBinding>inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgBinding>inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }

  public static ItemMsgBinding bind(@NonNull View view) {
    // For a view already inflated from item_message_list. The layout id tells the library which
    // binding class to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's subclass.
    return (ItemMsgBinding)bind(component, view, R.layout.item_message_list);
  }
}
