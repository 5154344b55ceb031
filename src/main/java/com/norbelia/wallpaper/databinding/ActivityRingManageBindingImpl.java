/*
 * Builds the concrete ring-management binding. mapBindings fills a two-slot array: slot 0 holds
 * the root LinearLayout kept here, and slot 1 holds the switch handed to the base class. Nothing
 * is bound from variables, so the only state is the mDirtyFlags mask. invalidateAll sets it to
 * 0x1, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.R;

/**
 * Binds no variables. It maps the root (slot 0) and the views with ids (slots 1 to 1).
 */
public class ActivityRingManageBindingImpl extends ActivityRingManageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // R.id.item_switch lands in slot 1, which the constructor casts to SwitchCompat.
    sViewsWithIds.put(R.id.item_switch, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityRingManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityRingManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag mapBindings used to find the root; setRootTag then attaches this
    // binding to the root view.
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
