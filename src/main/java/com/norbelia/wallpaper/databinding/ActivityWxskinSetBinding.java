/*
 * Abstract typed holder for the skin-set layout, exposing its WxSkinSetView as wxSkinSetView. The
 * static inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_wxskin_set, and the bind overloads attach to an existing view. Both fall back
 * to DataBindingUtil's default component. The concrete subclass provides the view through the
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
import com.norbelia.wallpaper.reactnative.WxSkinSetView;

/**
 * Views of R.layout.activity_wxskin_set: the skin-set view.
 */
public abstract class ActivityWxskinSetBinding extends ViewDataBinding {
  @NonNull
  public final WxSkinSetView wxSkinSetView;

  protected ActivityWxskinSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WxSkinSetView wxSkinSetView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; because the field is final, it cannot be swapped for another view later.
    this.wxSkinSetView = wxSkinSetView;
  }

  @NonNull
  public static ActivityWxskinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxskinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxskinSetBinding>inflateInternal(inflater, R.layout.activity_wxskin_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxskinSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxskinSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached and its
    // XML layout parameters are not resolved.
    return ViewDataBinding.<ActivityWxskinSetBinding>inflateInternal(inflater, R.layout.activity_wxskin_set, null, false, component);
  }

  public static ActivityWxskinSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxskinSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxskinSetBinding)bind(component, view, R.layout.activity_wxskin_set);
  }
}
