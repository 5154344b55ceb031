/*
 * Exposes the login screen's views as typed final fields: phone and code inputs, the get-code and
 * login buttons, an agreement check icon with two rule links, the wxLogin and qqLogin labels and a
 * toolbar. Instances come from inflate, which builds the activity_login layout, or from bind,
 * which wraps a view already built from it. LoginBindingImpl's constructor supplies every view.
 * Each overload without a component argument delegates with DataBindingUtil's default component.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_login: phone login and the WeChat and QQ buttons.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final SimpleCornerTextView getCodeBt;

  @NonNull
  public final SimpleCornerTextView loginBt;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView privacyRule;

  @NonNull
  public final TextView qqLogin;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView userRule;

  @NonNull
  public final TextView wxLogin;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreementCheck,
      EditText codeEdit,
      SimpleCornerTextView getCodeBt,
      SimpleCornerTextView loginBt,
      EditText phoneEdit,
      TextView privacyRule,
      TextView qqLogin,
      SimpleToolbar toolbar,
      TextView userRule,
      TextView wxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.codeEdit = codeEdit;
    this.getCodeBt = getCodeBt;
    this.loginBt = loginBt;
    this.phoneEdit = phoneEdit;
    this.privacyRule = privacyRule;
    this.qqLogin = qqLogin;
    this.toolbar = toolbar;
    this.userRule = userRule;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_login view; the cast to LoginBinding assumes the layout maps to
    // this class.
    return (LoginBinding)bind(component, view, R.layout.activity_login);
  }
}
