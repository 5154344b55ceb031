/*
 * Gives typed access to the five views of the activity_my_following layout: the toolbar, the
 * search EditText, the refresh layout, the list and the root ConstraintLayout. The static inflate
 * and bind methods resolve that layout through ViewDataBinding. ViewDataBinding creates the
 * concrete subclass, which looks up the views and passes them to the protected constructor. The
 * fields are final and public, so screen code reads the views straight from the binding and never
 * needs to call findViewById.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleToolbar;

public abstract class MyFollowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Stores the views in parameter order. _localFieldCount, the number of observable fields
   * watched, goes straight to ViewDataBinding.
   */
  protected MyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, SmartRefreshLayout refreshLayout, ConstraintLayout rootLayout,
      EditText searchEdit, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil, which is null unless
    // the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Either way, a non-null root
    // supplies the layout params.
    return ViewDataBinding.<MyFollowBinding>inflateInternal(inflater, R.layout.activity_my_following, root, attachToRoot, component);
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyFollowBinding>inflateInternal(inflater, R.layout.activity_my_following, null, false, component);
  }

  public static MyFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_my_following layout, because the cast relies on the
    // binding made for that layout being this type.
    return (MyFollowBinding)bind(component, view, R.layout.activity_my_following);
  }
}
