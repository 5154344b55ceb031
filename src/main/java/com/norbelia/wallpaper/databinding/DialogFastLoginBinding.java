/*
 * Abstract typed holder for the fast-login dialog. It exposes the close icon, the phone label, the
 * switch-phone and user-rule texts, the login button and the agreement check image. The protected
 * constructor stores each of the six views once in final fields, in the alphabetical order of
 * their names. The static inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.dialog_fast_login, and bind attaches to an already inflated view. Each defaults to
 * DataBindingUtil's default component.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;

/**
 * Typed holder for R.layout.dialog_fast_login: close, phone, login button, agreement tick and link.
 */
public abstract class DialogFastLoginBinding extends ViewDataBinding {
  /**
   * agreementCheck and ivLoginClose are ImageViews; the other four fields, including the
   * fastLoginBt button, are TextViews.
   */
  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final TextView fastLoginBt;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView switchPhone;

  @NonNull
  public final TextView userRule;

  protected DialogFastLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreementCheck, TextView fastLoginBt, ImageView ivLoginClose, TextView phone,
      TextView switchPhone, TextView userRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.fastLoginBt = fastLoginBt;
    this.ivLoginClose = ivLoginClose;
    this.phone = phone;
    this.switchPhone = switchPhone;
    this.userRule = userRule;
  }

  @NonNull
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFastLoginBinding>inflateInternal(inflater, R.layout.dialog_fast_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and its XML layout
    // parameters are not applied.
    return ViewDataBinding.<DialogFastLoginBinding>inflateInternal(inflater, R.layout.dialog_fast_login, null, false, component);
  }

  public static DialogFastLoginBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFastLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFastLoginBinding)bind(component, view, R.layout.dialog_fast_login);
  }
}
