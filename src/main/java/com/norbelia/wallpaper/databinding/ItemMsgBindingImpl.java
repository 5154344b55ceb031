/*
 * Fills one message row from a MsgCenterBean.CommentBean.ListBean. setMsgBean or invalidateAll
 * sets a dirty bit and requests a rebind. executeBindings then takes the bits and writes the
 * avatar, name, time, content and unread dot together. A null bean still runs the pass: it blanks
 * the texts, hides the dot and leaves the avatar with its default drawable.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.MsgCenterBean;

/**
 * Binds one message row: sender avatar and name, time, content and the unread dot. Dirty bits: 0x1 msgBean, 0x2 full refresh.
 */
public class ItemMsgBindingImpl extends ItemMsgBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * The ConstraintLayout root from slot 0. It is kept so its tag can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 root, 1 avatar, 2 name, 3 time, 4 content, 5 unread dot. The casts below follow
    // that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
    );
    // These tags only served to locate the views, so they are cleared once the fields are set.
    this.msgAvatar.setTag(null);
    this.msgContent.setTag(null);
    this.msgName.setTag(null);
    this.msgTime.setTag(null);
    this.msgUnread.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first full bind, so a row that is never given a bean still shows blanks and the
    // default avatar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment is enough because bit 0x2 alone makes executeBindings refresh every
      // view.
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
    // Ids other than msgBean return false so the caller can tell the variable was not taken.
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
      // OR keeps a pending full refresh. Example: 0x2 | 0x1 = 0x3, and executeBindings handles
      // both at once.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.msgBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no change here ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Swapping the flags to zero under the lock means a setter racing with this pass schedules a
      // new one instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MsgCenterBean.CommentBean.ListBean msgBean = mMsgBean;
    if ((dirtyFlags & 0x3L) != 0) {
      String avatar = null;
      String name = null;
      String time = null;
      String content = null;
      // These defaults stand when the bean is null, giving empty texts and a hidden dot.
      boolean unread = false;
      if (msgBean != null) {
        avatar = msgBean.getSend_img();
        name = msgBean.getSend_name();
        time = msgBean.getCreate_time();
        content = msgBean.getContent();
        // Any count above zero shows the dot. Zero or a negative count hides it.
        unread = msgBean.getUnread() > 0;
      }
      // The default avatar drawable is resolved from the view's context on each pass and handed
      // over with the url, which may be null.
      DataBindingHelper.loadCommentListAvatar(this.msgAvatar, avatar,
          AppCompatResources.getDrawable(this.msgAvatar.getContext(), R.drawable.ic_default_avatar));
      // Passing null through TextViewBindingAdapter.setText empties the view, so a reused row
      // shows no stale text.
      TextViewBindingAdapter.setText(this.msgName, name);
      TextViewBindingAdapter.setText(this.msgTime, time);
      TextViewBindingAdapter.setText(this.msgContent, content);
      DataBindingHelper.showView(this.msgUnread, unread);
    }
  }

  /**
   * All bits set at first. The constructor's invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
