/*
 * Base binding for the fragment_image layout, exposing a RecyclerView for the image list and the
 * SmartRefreshLayout around it. Its static inflate and bind methods pass R.layout.fragment_image
 * to the ViewDataBinding machinery, which builds the concrete binding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The views arrive already located by the subclass and are stored in final fields.
   */
  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageListView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageListView = imageListView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ImageBinding>inflateInternal(inflater, R.layout.fragment_image, parent, attachToParent, component);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
  }

  public static ImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_image layout.
    return (ImageBinding)bind(component, view, R.layout.fragment_image);
  }
}
