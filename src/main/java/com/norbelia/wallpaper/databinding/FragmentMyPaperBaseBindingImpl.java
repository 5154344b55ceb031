/*
 * Builds the my-wallpaper binding. mapBindings places each view with an id into the slot
 * sViewsWithIds assigns it, and the constructor passes those slots to the parent. With no
 * expressions in the layout, the dirty flags only mark that a rebind is pending and are then
 * cleared.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.R;

/**
 * Binds no variables. It maps the root (slot 0) and the views with ids (slots 1 to 7).
 */
public class FragmentMyPaperBaseBindingImpl extends FragmentMyPaperBaseBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 1 to 7. The mapBindings array has 8 entries because slot 0 holds the
    // root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.pcContainer, 2);
    sViewsWithIds.put(R.id.phoneTab, 3);
    sViewsWithIds.put(R.id.pcTab, 4);
    sViewsWithIds.put(R.id.quitDelete, 5);
    sViewsWithIds.put(R.id.picTabLayout, 6);
    sViewsWithIds.put(R.id.fragmentLayout, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMyPaperBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMyPaperBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots and parameters run in different orders. For example, fragmentLayout is the first
    // argument but slot 7, and tabLayout is the last argument but slot 1. Because slots 1 and 6
    // are both TabLayouts, a swapped index would not fail the cast.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag so that setRootTag can store this binding there for later bind calls.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
    // Stays true from invalidateAll until executeBindings sets the flags back to 0.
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
      // There is nothing to bind, so resetting the flags ends the pending state.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set at first, and the constructor's invalidateAll then reduces this to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
