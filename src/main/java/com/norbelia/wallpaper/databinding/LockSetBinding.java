/*
 * Holds the lock settings screen's toolbar and its four SetItemLayout rows as final fields, set
 * once by LockSetBindingImpl's constructor. Callers get an instance from inflate, which creates
 * the activity_lock_set view tree, or from bind, which wraps a tree that already exists. The
 * overloads without a component parameter pass DataBindingUtil's default component on to the
 * deprecated ones, which do the work through ViewDataBinding.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SetItemLayout;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_lock_set: the lock-screen switch and its permission rows.
 */
public abstract class LockSetBinding extends ViewDataBinding {
  @NonNull
  public final SetItemLayout autoStartItem;

  @NonNull
  public final SetItemLayout lockSwitchItem;

  @NonNull
  public final SetItemLayout overlayItem;

  @NonNull
  public final SetItemLayout previewItem;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Parameters arrive in alphabetical field order; LockSetBindingImpl maps each one from its own
   * binding slot.
   */
  protected LockSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetItemLayout autoStartItem,
      SetItemLayout lockSwitchItem,
      SetItemLayout overlayItem,
      SetItemLayout previewItem,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoStartItem = autoStartItem;
    this.lockSwitchItem = lockSwitchItem;
    this.overlayItem = overlayItem;
    this.previewItem = previewItem;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LockSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root, if given, only
    // supplies layout params for the layout's top view.
    return ViewDataBinding.<LockSetBinding>inflateInternal(inflater, R.layout.activity_lock_set, root, attachToRoot, component);
  }

  @NonNull
  public static LockSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LockSetBinding>inflateInternal(inflater, R.layout.activity_lock_set, null, false, component);
  }

  public static LockSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_lock_set; the cast assumes ViewDataBinding returns
    // this class for that layout.
    return (LockSetBinding)bind(component, view, R.layout.activity_lock_set);
  }
}
