package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem;

/**
 * Typed holder for R.layout.view_todo_item, with the to-do row bean and the row's view type.
 */
public abstract class TodoItemBinding extends ViewDataBinding {
  @Bindable
  protected TodoListWidgetItem mMBean;

  @Bindable
  protected int mViewType;

  @NonNull
  public final EditText etItemText;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final CheckBox ivItemIconPreview;

  protected TodoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etItemText, ImageView ivItemDelete, ImageView ivItemIcon,
      CheckBox ivItemIconPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etItemText = etItemText;
    this.ivItemDelete = ivItemDelete;
    this.ivItemIcon = ivItemIcon;
    this.ivItemIconPreview = ivItemIconPreview;
  }

  public abstract void setMBean(@Nullable TodoListWidgetItem mBean);

  public TodoListWidgetItem getMBean() {
    // Returns null until setMBean is called.
    return mMBean;
  }

  public abstract void setViewType(@Nullable int viewType);

  public int getViewType() {
    // Returns 0, the default for an int field, until setViewType is called.
    return mViewType;
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout params come from that parent even when attachToRoot is false.
    return ViewDataBinding.<TodoItemBinding>inflateInternal(inflater, R.layout.view_todo_item, root, attachToRoot, component);
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TodoItemBinding>inflateInternal(inflater, R.layout.view_todo_item, null, false, component);
  }

  public static TodoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodoItemBinding)bind(component, view, R.layout.view_todo_item);
  }
}
