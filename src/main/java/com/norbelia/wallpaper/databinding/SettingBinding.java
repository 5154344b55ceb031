/*
 * Gives typed access to the activity_setting_list layout: a logout text view and seven
 * SetItemLayout rows for the push, ring, cache, lock-screen, feedback, account and about settings.
 * The static inflate and bind methods resolve the layout through ViewDataBinding. ViewDataBinding
 * creates the concrete subclass, which finds the rows by id and passes them to the protected
 * constructor. Each field is final, so a row reference never changes after binding.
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
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView logout;

  @NonNull
  public final SetItemLayout setlistAboutUs;

  @NonNull
  public final SetItemLayout setlistAccountSet;

  @NonNull
  public final SetItemLayout setlistCacheClear;

  @NonNull
  public final SetItemLayout setlistFeedback;

  @NonNull
  public final SetItemLayout setlistLockscreen;

  @NonNull
  public final SetItemLayout setlistPush;

  @NonNull
  public final SetItemLayout setlistRing;

  /**
   * The seven SetItemLayout parameters share one type and follow field order, not layout order. A
   * swapped pair still compiles but attaches the wrong row to a field.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView logout, SetItemLayout setlistAboutUs, SetItemLayout setlistAccountSet,
      SetItemLayout setlistCacheClear, SetItemLayout setlistFeedback,
      SetItemLayout setlistLockscreen, SetItemLayout setlistPush, SetItemLayout setlistRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logout = logout;
    this.setlistAboutUs = setlistAboutUs;
    this.setlistAccountSet = setlistAccountSet;
    this.setlistCacheClear = setlistCacheClear;
    this.setlistFeedback = setlistFeedback;
    this.setlistLockscreen = setlistLockscreen;
    this.setlistPush = setlistPush;
    this.setlistRing = setlistRing;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component to the one set on DataBindingUtil, which is null unless configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated list is added to root. A non-null root always
    // supplies layout params.
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.activity_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to place getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.activity_setting_list, null, false, component);
  }

  public static SettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for the root of an activity_setting_list layout.
    return (SettingBinding)bind(component, view, R.layout.activity_setting_list);
  }
}
