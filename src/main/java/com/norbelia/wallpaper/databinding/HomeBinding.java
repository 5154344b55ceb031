/*
 * Base binding for the fragment_rn_home layout, holding its root FrameLayout rnRoot and the
 * LinearLayout rnContent. The static inflate and bind methods go through the ViewDataBinding
 * machinery with R.layout.fragment_rn_home, which creates the concrete binding. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rnContent;

  @NonNull
  public final FrameLayout rnRoot;

  /**
   * The subclass supplies both views after mapping the layout; the fields are final, so they stay
   * fixed for the binding's life.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rnContent, FrameLayout rnRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rnContent = rnContent;
    this.rnRoot = rnRoot;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the inflated root is returned unattached, while parent still
    // supplies its layout parameters.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.fragment_rn_home, parent, attachToParent, component);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.fragment_rn_home, null, false, component);
  }

  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_rn_home layout.
    return (HomeBinding)bind(component, view, R.layout.fragment_rn_home);
  }
}
