/*
 * Shows one followed user in a list row. setUserBean stores the bean, raises dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the avatar, nickname, signature and follow
 * state into the views. The four views with expressions reach slots 1 to 4 through their binding
 * tags, while nameDesc is found by id into slot 5. Each pass reads the bean once, so changes made
 * inside the same bean object appear only after another setUserBean or invalidateAll.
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
import com.norbelia.wallpaper.beans.ret.FollowerBean;

/**
 * Binds one followed user: avatar, name, signature and the follow state button. Dirty bits: 0x1 userBean, 0x2 full refresh.
 */
public class ItemFollowerBindingImpl extends ItemFollowerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only nameDesc needs an id lookup. The other views are placed by their binding tags, which
    // mapBindings reads.
    sViewsWithIds.put(R.id.nameDesc, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemFollowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemFollowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.common.baselib.widget.SimpleCornerTextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
    );
    // Removes the binding tags from the four expression views once they are mapped.
    this.followAction.setTag(null);
    this.itemDesc.setTag(null);
    this.itemIcon.setTag(null);
    this.itemName.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 forces a full pass even when no bean has been set, so a fresh row shows the
      // default text and colors.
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
    // Any other variable id returns false, which tells the caller the variable does not belong to
    // this layout.
    if (BR.userBean == variableId) {
      setUserBean((FollowerBean.ListBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserBean(@Nullable FollowerBean.ListBean userBean) {
    // The bean is written before the lock is taken, and executeBindings reads mUserBean only after
    // taking the flags, so a bean set before the pass runs is the one shown.
    this.mUserBean = userBean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userBean);
    // Calls that land before the scheduled pass runs add to the same flags, so a single pass
    // covers them all.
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
      // Copies and clears the flags under the lock. A setUserBean that arrives during the pass
      // then sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FollowerBean.ListBean userBean = mUserBean;
    // Either bit triggers the rebind. For example, construction sets 0x2 and a setUserBean adds
    // 0x1, giving 0x3, and one pass handles both.
    if ((dirtyFlags & 0x3L) != 0) {
      String avatar = null;
      String name = null;
      String signature = null;
      // With the default of 2, a null bean renders as not followed, with null avatar, name and
      // signature.
      int status = 2;
      if (userBean != null) {
        avatar = userBean.getUser_image();
        name = userBean.getNickname();
        signature = userBean.getSignature();
        status = userBean.getStatus();
      }
      // status 1: followed; 2: not followed.
      boolean followed = status == 1;
      String action = followed ? "已关注" : "关注";
      // The avatar URL and the default avatar drawable both go to
      // DataBindingHelper.loadCommentListAvatar, which decides how to load them.
      DataBindingHelper.loadCommentListAvatar(this.itemIcon, avatar,
          AppCompatResources.getDrawable(this.itemIcon.getContext(), R.drawable.ic_default_avatar));
      TextViewBindingAdapter.setText(this.itemName, name);
      TextViewBindingAdapter.setText(this.itemDesc, signature);
      TextViewBindingAdapter.setText(this.followAction, action);
      // The text color and the fill below use the same followed flag as the label, so all three
      // switch together.
      this.followAction.setTextColor(getColorFromResource(this.followAction, followed ? R.color.c888888 : R.color.white));
      this.followAction.setBackgroundColor(getColorFromResource(this.followAction, followed ? R.color.cF2F2F2 : R.color.c4CA4FF));
    }
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
