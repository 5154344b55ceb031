/*
 * Writes a system message's time and content into two text views. Setting the bean or invalidating
 * sets a dirty bit and requests a rebind. executeBindings then reads and clears the bits under the
 * lock and updates both texts from the bean, or blanks them when the bean is null.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.MsgCenterBean;

/**
 * Binds one system message: its time and content. Dirty bits: 0x1 msgBean, 0x2 full refresh.
 */
public class ItemSystemMsgBindingImpl extends ItemSystemMsgBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * The LinearLayout root, held only so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Text view in slot 1, which receives the creation time.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Text view in slot 2, which receives the message content.
   */
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemSystemMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 LinearLayout root, 1 time text, 2 content text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSystemMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each tag was only how mapBindings found the view, so it is cleared after the field is set.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Starts the first full bind so the texts are set even before a bean arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone forces every view to refresh, so any pending 0x1 is simply replaced.
      mDirtyFlags = 0x2L;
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
    // Returns false for any other id so the caller knows this layout does not use it.
    if (BR.msgBean == variableId) {
      setMsgBean((MsgCenterBean.CommentBean.ListBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMsgBean(@Nullable MsgCenterBean.CommentBean.ListBean msgBean) {
    this.mMsgBean = msgBean;
    synchronized (this) {
      // OR-ing keeps a pending full refresh alive. For example, 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.msgBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Read and reset under one lock. A later setter sets a new bit and schedules its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MsgCenterBean.CommentBean.ListBean msgBean = mMsgBean;
    if ((dirtyFlags & 0x3L) != 0) {
      // Both values fall back to null for a null bean, which empties the views below.
      String time = msgBean != null ? msgBean.getCreate_time() : null;
      String content = msgBean != null ? msgBean.getContent() : null;
      // mboundView1 takes the time and mboundView2 the content. TextViewBindingAdapter.setText
      // treats null as empty text.
      TextViewBindingAdapter.setText(this.mboundView1, time);
      TextViewBindingAdapter.setText(this.mboundView2, content);
    }
  }

  /**
   * All bits set until the constructor's invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
