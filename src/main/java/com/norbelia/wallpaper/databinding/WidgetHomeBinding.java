/*
 * Base binding for the fragment_widget_home layout, exposing its SmartRefreshLayout and
 * RecyclerView as final fields. Static inflate overloads create the layout, with or without a
 * parent and with or without attaching it; the bind overloads wrap a view already inflated from
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent(), so every
 * path ends in ViewDataBinding with the same layout id.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbelia.wallpaper.R;

public abstract class WidgetHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called by the concrete binding with the two views it found; the parameter order is list view,
   * then refresh layout.
   */
  protected WidgetHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageListView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageListView = imageListView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static WidgetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetHomeBinding>inflateInternal(inflater, R.layout.fragment_widget_home, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetHomeBinding>inflateInternal(inflater, R.layout.fragment_widget_home, null, false, component);
  }

  public static WidgetHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes the result type, so the cast holds for a view inflated from
    // fragment_widget_home.
    return (WidgetHomeBinding)bind(component, view, R.layout.fragment_widget_home);
  }
}
