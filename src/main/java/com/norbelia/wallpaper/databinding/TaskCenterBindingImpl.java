/*
 * Connects TaskCenterBinding's fields to the task center layout and binds no data. mapBindings
 * fills a ten-slot array with the root and nine id views, the private constructor casts each slot
 * into the superclass's parameter order, and the root gets this binding as its tag. mDirtyFlags
 * only records whether a refresh is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.R;

/**
 * Binds no variables. It maps the root (slot 0) and the views with ids (slots 1 to 9).
 */
public class TaskCenterBindingImpl extends TaskCenterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.task_center_bg, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.task_center_title, 3);
    sViewsWithIds.put(R.id.delay_task_group, 4);
    sViewsWithIds.put(R.id.delay_task_tip, 5);
    sViewsWithIds.put(R.id.delay_task_viewgroup, 6);
    sViewsWithIds.put(R.id.other_task_group, 7);
    sViewsWithIds.put(R.id.other_task_tip, 8);
    sViewsWithIds.put(R.id.other_task_viewgroup, 9);
  }

  public TaskCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the ConstraintLayout root at 0 plus the nine ids at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TaskCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root is passed up as a field too, as bindings[0], and read back as rootLayout below; the
    // group, tip and view-group views come from slots 4 to 9, the background from 1, the toolbar
    // from 2 and the title from 3.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[3]
        , (com.norbelia.wallpaper.widget.SimpleToolbar) bindings[2]
    );
    // rootLayout is the same view as root, since slot 0 holds the root, so its tag is cleared
    // before setRootTag records this binding on it.
    this.rootLayout.setTag(null);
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
