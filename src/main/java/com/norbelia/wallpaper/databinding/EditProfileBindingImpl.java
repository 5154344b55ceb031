/*
 * Builds the concrete edit-profile binding that copies userinfo into the form. setUserinfo stores
 * the bean, sets dirty bit 0x1, notifies BR.userinfo and requests a rebind; invalidateAll sets 0x2
 * instead. executeBindings snapshots and clears the mask under the lock. If either bit is set, it
 * then reads the avatar, username and signature from the bean and writes them to the image and the
 * two inputs.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.common.baselib.token.TokenBean;
import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;

/**
 * Binds the profile form from userinfo: avatar, nickname and signature. Dirty bits: 0x1 userinfo, 0x2 full refresh.
 */
public class EditProfileBindingImpl extends EditProfileBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only the toolbar and save button are mapped by id, at slots 4 and 5; slots 1 to 3, the views
    // executeBindings writes, are filled by mapBindings without this table.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.saveBt, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public EditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (com.norbelia.wallpaper.widget.SimpleToolbar) bindings[4]
    );
    // Clears the tags on the three views that executeBindings writes, after mapBindings has read
    // them.
    this.avatarIv.setTag(null);
    this.nickEdit.setTag(null);
    this.signEdit.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit, and it passes the 0x3 test in executeBindings even when
      // userinfo was never set, so the views are then written with null values from a null bean.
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
    if (BR.userinfo == variableId) {
      setUserinfo((TokenBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserinfo(@Nullable TokenBean userinfo) {
    // The bean is stored before the dirty bit is set inside the lock, so an executeBindings that
    // sees bit 0x1 also sees this bean or a later one.
    this.mUserinfo = userinfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userinfo);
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
      // The mask is read and cleared together, so a setUserinfo that arrives during the view
      // updates sets 0x1 afresh and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TokenBean userinfo = mUserinfo;
    // Worked case: after construction the mask is 0x2, and a setUserinfo before the first rebind
    // makes it 0x3; 0x3 & 0x3 is non-zero, so the fields are written once with the bean's values.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null bean yields null for all three values instead of throwing.
      String avatar = userinfo != null ? userinfo.getUser_image() : null;
      String username = userinfo != null ? userinfo.getUsername() : null;
      String signature = userinfo != null ? userinfo.getSignature() : null;
      DataBindingHelper.loadCommentListAvatar(this.avatarIv, avatar,
          AppCompatResources.getDrawable(this.avatarIv.getContext(), R.drawable.ic_default_avatar));
      TextViewBindingAdapter.setText(this.nickEdit, username);
      TextViewBindingAdapter.setText(this.signEdit, signature);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
