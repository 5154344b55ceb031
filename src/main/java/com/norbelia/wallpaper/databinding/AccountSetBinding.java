/*
 * Gives typed, non-null handles to the account-settings screen: three SetItemLayout rows and the
 * toolbar. The static factories inflate R.layout.activity_account_set through
 * ViewDataBinding.inflateInternal, or wrap an existing root through the library's bind for that
 * id. The object returned is the concrete subclass, which fills every field from its array of
 * mapped views.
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
 * Views of R.layout.activity_account_set: the phone, privacy and cancel-account rows.
 */
public abstract class AccountSetBinding extends ViewDataBinding {
  /**
   * All three rows share the SetItemLayout type, so only their ids tell them apart.
   */
  @NonNull
  public final SetItemLayout cancelAccountItem;

  @NonNull
  public final SetItemLayout changePhoneItem;

  @NonNull
  public final SetItemLayout privacySetItem;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The three SetItemLayout parameters come first, in the order cancel, change-phone, privacy. A
   * caller that swaps two of them still compiles but wires the wrong rows.
   */
  protected AccountSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetItemLayout cancelAccountItem,
      SetItemLayout changePhoneItem,
      SetItemLayout privacySetItem,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAccountItem = cancelAccountItem;
    this.changePhoneItem = changePhoneItem;
    this.privacySetItem = privacySetItem;
    this.toolbar = toolbar;
  }

  /**
   * The component argument falls back to DataBindingUtil.getDefaultComponent(), which is null
   * unless an app-wide component was set.
   */
  @NonNull
  public static AccountSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountSetBinding>inflateInternal(inflater, R.layout.activity_account_set, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so no container layout params are applied.
   */
  @NonNull
  public static AccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AccountSetBinding>inflateInternal(inflater, R.layout.activity_account_set, null, false, component);
  }

  /**
   * Wraps a view inflated from activity_account_set instead of inflating again, and casts the
   * result to this type.
   */
  public static AccountSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountSetBinding)bind(component, view, R.layout.activity_account_set);
  }
}
