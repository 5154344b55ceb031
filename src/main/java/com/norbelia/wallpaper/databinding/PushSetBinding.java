/*
 * Gives typed access to the activity_push_set layout: the toolbar and three push-setting views.
 * The three setting views are typed as plain View, so callers see only View methods on them unless
 * they cast. The static inflate and bind methods resolve the layout through ViewDataBinding.
 * ViewDataBinding builds the concrete subclass, which looks up the views and passes them to the
 * protected constructor.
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
import com.norbelia.wallpaper.widget.SimpleToolbar;

public abstract class PushSetBinding extends ViewDataBinding {
  @NonNull
  public final View pushAllSet;

  @NonNull
  public final View pushCommentSet;

  @NonNull
  public final View pushHotSet;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The three View parameters share one type, so swapping two of them would still compile but
   * attach a field to the wrong view.
   */
  protected PushSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View pushAllSet, View pushCommentSet, View pushHotSet, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushAllSet = pushAllSet;
    this.pushCommentSet = pushCommentSet;
    this.pushHotSet = pushHotSet;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PushSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the DataBindingComponent set on DataBindingUtil, which is null by default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater rule: when it is true, the result is added to
    // root.
    return ViewDataBinding.<PushSetBinding>inflateInternal(inflater, R.layout.activity_push_set, root, attachToRoot, component);
  }

  @NonNull
  public static PushSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied, and the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PushSetBinding>inflateInternal(inflater, R.layout.activity_push_set, null, false, component);
  }

  public static PushSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root of an activity_push_set layout, because the cast expects the binding made for
    // that layout.
    return (PushSetBinding)bind(component, view, R.layout.activity_push_set);
  }
}
