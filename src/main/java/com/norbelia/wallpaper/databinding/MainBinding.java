/*
 * Holds the two views of the main layout, a CustomViewPager for the pages and a
 * BottomNavigationView, as final fields set by MainBindingImpl's constructor. The static inflate
 * methods build activity_main through ViewDataBinding and the bind methods wrap a tree already
 * built from it. The overloads without a component argument pass DataBindingUtil's default one.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.CustomViewPager;

/**
 * Views of R.layout.activity_main: the page pager and the bottom navigation.
 */
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager mainPager;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * mainPager and navView come from slots 1 and 2 of MainBindingImpl's mapped array.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager mainPager,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPager = mainPager;
    this.navView = navView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the root view is
    // added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainBinding)bind(component, view, R.layout.activity_main);
  }
}
