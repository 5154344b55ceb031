/*
 * Builds the login binding from an inflated activity_login tree without any data expressions.
 * mapBindings places the LinearLayout root and the ten id views into an 11-slot array, and the
 * private constructor casts them into LoginBinding's parameter order before the root is tagged
 * with this binding. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock, only to mark and clear a pending refresh.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.R;

/**
 * Binds no variables. It maps the root (slot 0) and the views with ids (slots 1 to 10).
 */
public class LoginBindingImpl extends LoginBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each put maps a view id to its slot; the casts in the private constructor rely on these slot
    // numbers, so both must change together.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.phoneEdit, 2);
    sViewsWithIds.put(R.id.codeEdit, 3);
    sViewsWithIds.put(R.id.getCodeBt, 4);
    sViewsWithIds.put(R.id.loginBt, 5);
    sViewsWithIds.put(R.id.agreementCheck, 6);
    sViewsWithIds.put(R.id.userRule, 7);
    sViewsWithIds.put(R.id.privacyRule, 8);
    sViewsWithIds.put(R.id.wxLogin, 9);
    sViewsWithIds.put(R.id.qqLogin, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field order differs from slot order: agreementCheck is slot 6, codeEdit 3, getCodeBt 4,
    // loginBt 5, phoneEdit 2, privacyRule 8, qqLogin 10, toolbar 1, userRule 7, wxLogin 9.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[4]
        , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (com.norbelia.wallpaper.widget.SimpleToolbar) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so nothing is stored, yet every id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
