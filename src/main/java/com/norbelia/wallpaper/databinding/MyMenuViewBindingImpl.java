/*
 * Fills a menu row from two variables: a MineBean giving the icon and title, and a string count
 * for the unread badge. Each setter stores its value, sets its own dirty bit under the object's
 * lock, notifies listeners of that property and requests a rebind. executeBindings takes and
 * clears the bits, then redoes only the parts they cover, so a new count alone leaves the icon and
 * title untouched.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.MineBean;

/**
 * Binds one menu row: icon and title from viewModel, and the unread badge, shown only for a count
 * above 0. Dirty bits: 0x1 unreadCount, 0x2 viewModel, 0x4 full refresh.
 */
public class MyMenuViewBindingImpl extends MyMenuViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MyMenuViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // No ids are mapped; the four slots hold the root at 0 and, by the casts below, the icon,
    // title and badge at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MyMenuViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.common.baselib.widget.SimpleCornerTextView) bindings[3]
    );
    // Clears the tags of the three bound views, as is done for the root below.
    this.ivTopIcon.setTag(null);
    this.menuTxt.setTag(null);
    this.unreadTip.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 alone runs both branches of executeBindings, since it lies in both masks 0x6 and 0x5.
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (BR.unreadCount == variableId) {
      // Callers must pass the count as a String; any other non-null type fails this cast.
      setUnreadCount((String) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((MineBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUnreadCount(@Nullable String unreadCount) {
    this.mUnreadCount = unreadCount;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.unreadCount);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MineBean viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String unreadCount = mUnreadCount;
    MineBean viewModel = mViewModel;
    // Runs when viewModel changed or on a full refresh; a null viewModel leaves the icon and title
    // as they were.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
      DataBindingHelper.loadImage(this.ivTopIcon, viewModel.getTopIcon());
      TextViewBindingAdapter.setText(this.menuTxt, viewModel.getTitle());
    }
    // Runs when unreadCount changed or on a full refresh. Example: "5" gives count 5, text "5" and
    // showView(true); "150" gives the ellipsis and true; null or "abc" both give count 0, so
    // showView gets false.
    if ((dirtyFlags & 0x5L) != 0) {
      int count = 0;
      try {
        count = unreadCount != null ? Integer.parseInt(unreadCount) : 0;
      } catch (NumberFormatException e) {
        count = 0;
      }
      // counts above 99 are shown as an ellipsis, as on the mine page
      TextViewBindingAdapter.setText(this.unreadTip, count > 99 ? "…" : unreadCount);
      DataBindingHelper.showView(this.unreadTip, count > 0);
    }
  }

  /**
   * All ones until the constructor's invalidateAll narrows it to the full-refresh bit 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
