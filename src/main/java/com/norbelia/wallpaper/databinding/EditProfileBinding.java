/*
 * Abstract typed holder for the edit-profile layout plus its one variable, userinfo, a TokenBean.
 * The protected constructor stores the avatar image, the nickname and signature inputs, the save
 * button and the toolbar in final fields. setUserinfo is left to the concrete subclass, and
 * getUserinfo simply returns mUserinfo. The static inflate and bind methods create or find the
 * binding for R.layout.activity_edit_profile, using DataBindingUtil's default component unless one
 * is given.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.common.baselib.token.TokenBean;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_edit_profile, filled from the userinfo variable: avatar, nickname and signature.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final SimpleCornerTextView saveBt;

  @NonNull
  public final EditText signEdit;

  @NonNull
  public final SimpleToolbar toolbar;

  @Bindable
  protected TokenBean mUserinfo;

  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv,
      EditText nickEdit,
      SimpleCornerTextView saveBt,
      EditText signEdit,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.nickEdit = nickEdit;
    this.saveBt = saveBt;
    this.signEdit = signEdit;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implements this: it stores the bean, flags it dirty and requests a rebind so the
   * form is refreshed.
   */
  public abstract void setUserinfo(@Nullable TokenBean userinfo);

  /**
   * Returns the last stored reference, which may be null.
   */
  @Nullable
  public TokenBean getUserinfo() {
    return mUserinfo;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back detached, and its XML layout parameters are not applied.
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static EditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
