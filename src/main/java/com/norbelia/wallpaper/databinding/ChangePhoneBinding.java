/*
 * Abstract typed holder for the change-phone layout. It holds the toolbar, the currentPhone label,
 * the phone and code inputs, the phoneBelong label, and the get-code and confirm buttons. The
 * protected constructor sets all seven views once in final fields. Its parameters run in
 * alphabetical order rather than layout order, so the subclass must match them by position. The
 * static inflate and bind methods create or find the binding for R.layout.activity_change_phone,
 * using DataBindingUtil's default component unless one is given.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_change_phone: phone and SMS code inputs.
 */
public abstract class ChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final SimpleCornerTextView confirmBt;

  @NonNull
  public final TextView currentPhone;

  @NonNull
  public final SimpleCornerTextView getCodeBt;

  @NonNull
  public final TextView phoneBelong;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Parameters are ordered by name, not by slot; for example codeEdit comes first yet receives
   * bindings slot 5 from the subclass.
   */
  protected ChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEdit,
      SimpleCornerTextView confirmBt,
      TextView currentPhone,
      SimpleCornerTextView getCodeBt,
      TextView phoneBelong,
      EditText phoneEdit,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.confirmBt = confirmBt;
    this.currentPhone = currentPhone;
    this.getCodeBt = getCodeBt;
    this.phoneBelong = phoneBelong;
    this.phoneEdit = phoneEdit;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose XML layout parameters
    // are not applied.
    return ViewDataBinding.<ChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }

  public static ChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }
}
