/*
 * Gives typed, non-null handles to the my-widgets screen: three MyWidgetsView lists, one per
 * widget size, and a toolbar. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_my_widgets. Each bind overload ends in the library's bind for that id and
 * casts the result to this type. Because the three lists share a type, only the constructor's
 * argument order decides which field holds which view.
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
import com.norbelia.wallpaper.activity.appwidget.mine.MyWidgetsView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Typed holder for R.layout.activity_my_widgets: the toolbar and the small, middle and large lists.
 */
public abstract class ActivityMyWidgetsBinding extends ViewDataBinding {
  /**
   * The large, middle and small lists are all MyWidgetsView, so a view landing in the wrong field
   * fails no cast.
   */
  @NonNull
  public final MyWidgetsView myWidgetsLarge;

  @NonNull
  public final MyWidgetsView myWidgetsMiddle;

  @NonNull
  public final MyWidgetsView myWidgetsSmall;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The order must be large, middle, small, then toolbar. Swapping two lists still compiles and
   * gives no error, but each field would show the wrong size.
   */
  protected ActivityMyWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWidgetsView myWidgetsLarge, MyWidgetsView myWidgetsMiddle, MyWidgetsView myWidgetsSmall,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myWidgetsLarge = myWidgetsLarge;
    this.myWidgetsMiddle = myWidgetsMiddle;
    this.myWidgetsSmall = myWidgetsSmall;
    this.toolbar = toolbar;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is null unless a default was set. With
   * attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ActivityMyWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWidgetsBinding>inflateInternal(inflater, R.layout.activity_my_widgets, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params.
   */
  @NonNull
  public static ActivityMyWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWidgetsBinding>inflateInternal(inflater, R.layout.activity_my_widgets, null, false, component);
  }

  /**
   * Wraps a root inflated from activity_my_widgets instead of inflating again.
   */
  public static ActivityMyWidgetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyWidgetsBinding)bind(component, view, R.layout.activity_my_widgets);
  }
}
