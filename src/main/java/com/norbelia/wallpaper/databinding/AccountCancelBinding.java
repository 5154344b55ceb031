/*
 * Gives typed, non-null handles to the four views with ids on the cancel-account screen, plus the
 * usual factories. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_cancel_account. Wrapping an existing view goes through the library's bind for
 * that same id. Either way the caller gets the concrete subclass, with all four fields set in its
 * constructor.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_cancel_account: the consent row and the confirm button.
 */
public abstract class AccountCancelBinding extends ViewDataBinding {
  /**
   * The consent row is a LinearLayout holding other views. The checkbox image cancelCheck is a
   * separate field, so callers change each one independently.
   */
  @NonNull
  public final LinearLayout cancelAgree;

  @NonNull
  public final SimpleCornerTextView cancelBt;

  @NonNull
  public final ImageView cancelCheck;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The argument order here must match the casts in AccountCancelBindingImpl. Both cancelAgree and
   * toolbar have distinct types, but a swap between two views of the same class would still
   * compile.
   */
  protected AccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cancelAgree,
      SimpleCornerTextView cancelBt,
      ImageView cancelCheck,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAgree = cancelAgree;
    this.cancelBt = cancelBt;
    this.cancelCheck = cancelCheck;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was set.
   * When attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static AccountCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountCancelBinding>inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is created without layout params from a container.
   */
  @NonNull
  public static AccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AccountCancelBinding>inflateInternal(inflater, R.layout.activity_cancel_account, null, false, component);
  }

  /**
   * Expects the root of a view inflated from activity_cancel_account; the library's result is cast
   * to this type.
   */
  public static AccountCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCancelBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountCancelBinding)bind(component, view, R.layout.activity_cancel_account);
  }
}
