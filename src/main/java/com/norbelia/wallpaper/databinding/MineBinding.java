package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.common.baselib.token.TokenBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

/**
 * Binding for R.layout.fragment_mine. The view fields are assigned once in the constructor and
 * never change. The five bindable variables can be read through the getters here, but only the
 * abstract setters write them, so each change also schedules a rebind.
 */
public abstract class MineBinding extends ViewDataBinding {

  @NonNull
  public final ImageView allSelectIv;

  @NonNull
  public final LinearLayout allSelectLayout;

  @NonNull
  public final AppBarLayout appBayLayout;

  @NonNull
  public final LinearLayout avatarNameView;

  @NonNull
  public final TextView beanValue;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final LinearLayout deleteSelectLayout;

  @NonNull
  public final SimpleCornerTextView editProfileTv;

  @NonNull
  public final LinearLayout followerContent;

  @NonNull
  public final TextView followerNumTv;

  @NonNull
  public final LinearLayout followingContent;

  @NonNull
  public final TextView followingNumTv;

  @NonNull
  public final LinearLayout likeContent;

  @NonNull
  public final TextView likerNumTv;

  @NonNull
  public final ImageView newsgIv;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView signIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final com.common.baselib.widget.SimpleCornerTextView unreadTip;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LinearLayout userBeans;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final ImageView userEdit;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SimpleCornerTextView walletTv;

  @Bindable
  protected String mUnreadCount;

  @Bindable
  protected boolean mDeleteMode;

  @Bindable
  protected int mSelectCount;

  @Bindable
  protected TokenBean mMyInfo;

  @Bindable
  protected boolean mAllSelect;

  /**
   * Each view argument is stored in the field of the same name. A subclass must pass the views in
   * this exact order, or fields of matching types get swapped silently.
   */
  protected MineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView allSelectIv, @NonNull LinearLayout allSelectLayout,
      @NonNull AppBarLayout appBayLayout, @NonNull LinearLayout avatarNameView,
      @NonNull TextView beanValue, @NonNull ConstraintLayout deleteLayout,
      @NonNull LinearLayout deleteSelectLayout, @NonNull SimpleCornerTextView editProfileTv,
      @NonNull LinearLayout followerContent, @NonNull TextView followerNumTv,
      @NonNull LinearLayout followingContent, @NonNull TextView followingNumTv,
      @NonNull LinearLayout likeContent, @NonNull TextView likerNumTv, @NonNull ImageView newsgIv,
      @NonNull ConstraintLayout profileLayout, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView selectedTv, @NonNull ImageView settingIv, @NonNull ImageView signIv,
      @NonNull TabLayout tabLayout, @NonNull com.common.baselib.widget.SimpleCornerTextView unreadTip,
      @NonNull ImageView userAvatar, @NonNull LinearLayout userBeans, @NonNull TextView userBio,
      @NonNull ImageView userEdit, @NonNull TextView userName, @NonNull ViewPager viewPager,
      @NonNull SimpleCornerTextView walletTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectIv = allSelectIv;
    this.allSelectLayout = allSelectLayout;
    this.appBayLayout = appBayLayout;
    this.avatarNameView = avatarNameView;
    this.beanValue = beanValue;
    this.deleteLayout = deleteLayout;
    this.deleteSelectLayout = deleteSelectLayout;
    this.editProfileTv = editProfileTv;
    this.followerContent = followerContent;
    this.followerNumTv = followerNumTv;
    this.followingContent = followingContent;
    this.followingNumTv = followingNumTv;
    this.likeContent = likeContent;
    this.likerNumTv = likerNumTv;
    this.newsgIv = newsgIv;
    this.profileLayout = profileLayout;
    this.rootLayout = rootLayout;
    this.selectedTv = selectedTv;
    this.settingIv = settingIv;
    this.signIv = signIv;
    this.tabLayout = tabLayout;
    this.unreadTip = unreadTip;
    this.userAvatar = userAvatar;
    this.userBeans = userBeans;
    this.userBio = userBio;
    this.userEdit = userEdit;
    this.userName = userName;
    this.viewPager = viewPager;
    this.walletTv = walletTv;
  }

  /**
   * Assigning an m-field directly changes no view, because only the setters mark the value dirty
   * and request a rebind.
   */
  public abstract void setUnreadCount(@Nullable String unreadCount);

  /**
   * Returns null until setUnreadCount has been called.
   */
  @Nullable
  public String getUnreadCount() {
    return mUnreadCount;
  }

  public abstract void setDeleteMode(boolean deleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  public abstract void setSelectCount(int selectCount);

  public int getSelectCount() {
    return mSelectCount;
  }

  public abstract void setMyInfo(@Nullable TokenBean myInfo);

  @Nullable
  public TokenBean getMyInfo() {
    return mMyInfo;
  }

  public abstract void setAllSelect(boolean allSelect);

  public boolean getAllSelect() {
    return mAllSelect;
  }

  /**
   * Uses the default binding component, so any binding adapters registered there apply to this
   * layout.
   */
  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the binding component. The layout is always fragment_mine.
   */
  @NonNull
  @Deprecated
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_mine layout. The layout id is passed so that
   * the binding matching that layout is produced.
   */
  public static MineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
