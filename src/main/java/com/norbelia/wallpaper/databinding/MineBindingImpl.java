package com.norbelia.wallpaper.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.baselib.token.TokenBean;
import com.common.baselib.util.DataBindingHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

/**
 * The low mDirtyFlags bits track one variable each: 0x1 unreadCount, 0x2 deleteMode, 0x4
 * selectCount, 0x8 myInfo and 0x10 allSelect. 0x20 forces everything. Higher bits are set only
 * inside executeBindings, to record which branch of each condition was taken.
 */
public class MineBindingImpl extends MineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 14 to 31 hold views that are looked up by id. Slots 0 to 13 hold the views that carry
    // binding tags, which are the ones cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 14);
    sViewsWithIds.put(R.id.appBayLayout, 15);
    sViewsWithIds.put(R.id.profileLayout, 16);
    sViewsWithIds.put(R.id.settingIv, 17);
    sViewsWithIds.put(R.id.newsgIv, 18);
    sViewsWithIds.put(R.id.signIv, 19);
    sViewsWithIds.put(R.id.avatarNameView, 20);
    sViewsWithIds.put(R.id.userAvatar, 21);
    sViewsWithIds.put(R.id.userBeans, 22);
    sViewsWithIds.put(R.id.editProfileTv, 23);
    sViewsWithIds.put(R.id.walletTv, 24);
    sViewsWithIds.put(R.id.followingContent, 25);
    sViewsWithIds.put(R.id.followerContent, 26);
    sViewsWithIds.put(R.id.likeContent, 27);
    sViewsWithIds.put(R.id.tabLayout, 28);
    sViewsWithIds.put(R.id.viewPager, 29);
    sViewsWithIds.put(R.id.allSelectLayout, 30);
    sViewsWithIds.put(R.id.deleteSelectLayout, 31);
  }
  // views
  @NonNull
  private final ConstraintLayout contentLayout;
  @NonNull
  private final FrameLayout avatarFrame;
  @NonNull
  private final ImageView nonVipView;

  public MineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 slots in total: 14 tagged views plus 18 views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private MineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no variable is observed, which is why onFieldChange
    // always returns false. Every index here must match the slot assigned above, or a cast fails
    // or the wrong view is bound.
    super(bindingComponent, root, 0
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[30]
        , (AppBarLayout) bindings[15]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[11]
        , (LinearLayout) bindings[31]
        , (SimpleCornerTextView) bindings[23]
        , (LinearLayout) bindings[26]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[25]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[27]
        , (TextView) bindings[10]
        , (ImageView) bindings[18]
        , (ConstraintLayout) bindings[16]
        , (CoordinatorLayout) bindings[14]
        , (TextView) bindings[13]
        , (ImageView) bindings[17]
        , (ImageView) bindings[19]
        , (TabLayout) bindings[28]
        , (com.common.baselib.widget.SimpleCornerTextView) bindings[1]
        , (ImageView) bindings[21]
        , (LinearLayout) bindings[22]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (ViewPager) bindings[29]
        , (SimpleCornerTextView) bindings[24]
        );
    this.allSelectIv.setTag(null);
    this.beanValue.setTag(null);
    this.deleteLayout.setTag(null);
    this.followerNumTv.setTag(null);
    this.followingNumTv.setTag(null);
    this.likerNumTv.setTag(null);
    this.selectedTv.setTag(null);
    this.unreadTip.setTag(null);
    this.userBio.setTag(null);
    this.userEdit.setTag(null);
    this.userName.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.avatarFrame = (FrameLayout) bindings[2];
    this.avatarFrame.setTag(null);
    this.nonVipView = (ImageView) bindings[3];
    this.nonVipView.setTag(null);
    setRootTag(root);
    // Schedules the first bind so that every view is set even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of OR-ing them in, because 0x20 alone already makes every
        // block run.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These variable ids must match the ids sent to notifyPropertyChanged by each setter. For the
    // boolean and int variables, a null value throws NullPointerException on unboxing.
    if (BR.unreadCount == variableId) {
      setUnreadCount((java.lang.String) variable);
    }
    else if (BR.deleteMode == variableId) {
      setDeleteMode((boolean) variable);
    }
    else if (BR.selectCount == variableId) {
      setSelectCount((int) variable);
    }
    else if (BR.myInfo == variableId) {
      setMyInfo((com.common.baselib.token.TokenBean) variable);
    }
    else if (BR.allSelect == variableId) {
      setAllSelect((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUnreadCount(@Nullable String UnreadCount) {
    // The field is written before its bit is raised, so a bind started by requestRebind sees the
    // new value.
    this.mUnreadCount = UnreadCount;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.unreadCount);
    super.requestRebind();
  }
  @Override
  public void setDeleteMode(boolean DeleteMode) {
    this.mDeleteMode = DeleteMode;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.deleteMode);
    super.requestRebind();
  }
  @Override
  public void setSelectCount(int SelectCount) {
    this.mSelectCount = SelectCount;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.selectCount);
    super.requestRebind();
  }
  @Override
  public void setMyInfo(@Nullable TokenBean MyInfo) {
    this.mMyInfo = MyInfo;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.myInfo);
    super.requestRebind();
  }
  @Override
  public void setAllSelect(boolean AllSelect) {
    this.mAllSelect = AllSelect;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.allSelect);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the same lock the setters use. A setter that runs
    // after this point raises its bit again and causes a new pass, so its change is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String unreadCount = mUnreadCount;
    boolean deleteMode = mDeleteMode;
    int selectCount = mSelectCount;
    TokenBean myInfo = mMyInfo;
    boolean allSelect = mAllSelect;

    // 0x20 marks a full rebind, so every block also runs on invalidateAll()
    boolean unreadCountGt0 = false;
    boolean unreadCountGt99 = false;
    // unreadCount is parsed as a decimal int. For example, "5" is shown as-is, "0" passes false to
    // showView, and "150" becomes the ellipsis.
    if ((dirtyFlags & 0x21L) != 0) {
        int unreadCountInt = ViewDataBinding.safeUnbox(Integer.valueOf(unreadCount));
        unreadCountGt0 = unreadCountInt > 0;
        unreadCountGt99 = unreadCountInt > 99;
        dirtyFlags |= unreadCountGt99 ? 0x80L : 0x40L;
    }

    String selectedText = null;
    if ((dirtyFlags & 0x24L) != 0) {
        // For example, selectCount 3 gives "已经选择3项".
        selectedText = "已经选择" + String.valueOf(selectCount) + "项";
    }

    boolean hasMyInfo = false;
    boolean noMyInfo = false;
    if ((dirtyFlags & 0x28L) != 0) {
        hasMyInfo = myInfo != null;
        noMyInfo = myInfo == null;
        if (hasMyInfo) {
            // hasMyInfo and noMyInfo are always opposites, so exactly one group of bits is set.
            // The "has" bits gate the reads of the following, username, liker, bdou, vip and fans
            // values below.
            dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x800000L | 0x2000000L | 0x200000000L;
        } else {
            dirtyFlags |= 0x100L | 0x1000L | 0x4000L | 0x400000L | 0x1000000L | 0x100000000L;
        }
        if (noMyInfo) {
            dirtyFlags |= 0x20000L | 0x200000L;
        } else {
            dirtyFlags |= 0x10000L | 0x100000L;
        }
    }

    Drawable allSelectDrawable = null;
    if ((dirtyFlags & 0x30L) != 0) {
        dirtyFlags |= allSelect ? 0x8000000L : 0x4000000L;
        allSelectDrawable = AppCompatResources.getDrawable(allSelectIv.getContext(),
                allSelect ? R.drawable.ic_login_checked : R.drawable.icon_uncheck);
    }

    if ((dirtyFlags & 0x21L) != 0) {
        // counts above 99 are shown as an ellipsis
        if (unreadCountGt99) {
            unreadCount = "…";
        }
    } else {
        unreadCount = null;
    }

    // values read from myInfo, only when the matching flag was raised above
    String username = null;
    boolean hasUsername = false;
    String followingText = null;
    String signature = null;
    boolean signatureNull = false;
    String likerText = null;
    Long bdouTotal = null;
    boolean hasBdouTotal = false;
    boolean isVip = false;
    boolean showNonVipView = false;
    String followerText = null;
    // This mask is the union of the bits that are set only when myInfo is non-null, so nothing
    // inside reads a null myInfo's getters.
    if ((dirtyFlags & 0x20291a200L) != 0) {
        if ((dirtyFlags & 0x2000L) != 0) {
            if (myInfo != null) {
                username = myInfo.getUsername();
            }
            hasUsername = !(username != null ? username.isEmpty() : true);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            followingText = String.valueOf(myInfo != null ? myInfo.getCoverage() : 0);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            if (myInfo != null) {
                signature = myInfo.getSignature();
            }
            signatureNull = signature == null;
            dirtyFlags |= signatureNull ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            likerText = String.valueOf(myInfo != null ? myInfo.getCollection() : 0);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (myInfo != null) {
                bdouTotal = myInfo.getBdou_total();
            }
            hasBdouTotal = bdouTotal != null;
        }
        if ((dirtyFlags & 0x2010000L) != 0) {
            // A null is_vip unboxes to false.
            isVip = ViewDataBinding.safeUnbox(myInfo != null ? myInfo.is_vip : null);
            if ((dirtyFlags & 0x10000L) != 0) {
                showNonVipView = !isVip;
            }
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
            followerText = String.valueOf(myInfo != null ? myInfo.getFans() : 0);
        }
    }

    Drawable avatarBackground = null;
    Drawable vipIcon = null;
    int userNameColor = 0;
    if ((dirtyFlags & 0x28L) != 0) {
        // With no myInfo, every counter shows "0", VIP is false, and the non-VIP view is shown.
        if (!hasMyInfo) {
            followingText = "0";
            hasUsername = false;
            likerText = "0";
        }
        if (noMyInfo) {
            showNonVipView = true;
        }
        if (!hasMyInfo) {
            hasBdouTotal = false;
            isVip = false;
            followerText = "0";
        }
        dirtyFlags |= hasUsername ? 0x80000L : 0x40000L;
        dirtyFlags |= hasBdouTotal ? 0x8000000000L : 0x4000000000L;
        if (isVip) {
            dirtyFlags |= 0x80000000L | 0x800000000L | 0x2000000000L;
        } else {
            dirtyFlags |= 0x40000000L | 0x400000000L | 0x1000000000L;
        }
        avatarBackground = isVip ? AppCompatResources.getDrawable(avatarFrame.getContext(), R.drawable.bg_avatar_vip) : null;
        vipIcon = isVip ? AppCompatResources.getDrawable(userName.getContext(), R.drawable.icon_vip) : null;
        // VIP users get R.color.cFFD79B, all others get white.
        userNameColor = getColorFromResource(userName, isVip ? R.color.cFFD79B : R.color.white);
    } else {
        // These values are applied only under the 0x28 check below, so leaving them null here
        // never reaches a view.
        followerText = null;
        likerText = null;
        followingText = null;
        showNonVipView = false;
        hasUsername = false;
        hasBdouTotal = false;
    }

    // The username is read again only when the earlier check found it non-empty. Otherwise the
    // login prompt replaces it below.
    if ((dirtyFlags & 0x80000L) != 0 && myInfo != null) {
        username = myInfo.getUsername();
    }

    String bdouText = null;
    // A non-null total is shown in decimal, for example 1200 becomes "1200". A missing total falls
    // back to "0" below.
    if ((dirtyFlags & 0x8000000000L) != 0) {
        if (myInfo != null) {
            bdouTotal = myInfo.getBdou_total();
        }
        if (bdouTotal != null) {
            bdouText = bdouTotal.toString();
        }
    }

    boolean signatureEmpty = false;
    if ((dirtyFlags & 0x400L) != 0 && signature != null) {
        signatureEmpty = signature.isEmpty();
    }
    // A null signature and an empty signature both get the prompt text. This applies only when
    // myInfo is non-null.
    if ((dirtyFlags & 0x100000L) != 0) {
        if (signatureNull) {
            signatureEmpty = true;
        }
        dirtyFlags |= signatureEmpty ? 0x20000000L : 0x10000000L;
    } else {
        signatureEmpty = false;
    }

    if ((dirtyFlags & 0x28L) != 0) {
        if (!hasUsername) {
            username = "点击登录";
        }
        if (!hasBdouTotal) {
            bdouText = "0";
        }
    } else {
        bdouText = null;
        username = null;
    }

    if ((dirtyFlags & 0x100000L) != 0) {
        if (signatureEmpty) {
            signature = "填写个性签名，让更多人了解你哦~";
        }
    } else {
        signature = null;
    }

    // When logged out, the login hint is shown whatever the signature is.
    String bioText = (dirtyFlags & 0x28L) != 0
            ? noMyInfo ? "登录后可体验更多原创壁纸哦~" : signature
            : null;

    if ((dirtyFlags & 0x30L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.allSelectIv, allSelectDrawable);
    }
    // Every view derived from myInfo is updated in one pass, so the name, counts and VIP styling
    // always come from the same myInfo.
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.beanValue, bdouText);
        DataBindingHelper.showView(this.beanValue, hasMyInfo);
        TextViewBindingAdapter.setText(this.followerNumTv, followerText);
        TextViewBindingAdapter.setText(this.followingNumTv, followingText);
        TextViewBindingAdapter.setText(this.likerNumTv, likerText);
        ViewBindingAdapter.setBackground(this.avatarFrame, avatarBackground);
        DataBindingHelper.showView(this.nonVipView, showNonVipView);
        TextViewBindingAdapter.setText(this.userBio, bioText);
        DataBindingHelper.showView(this.userEdit, hasMyInfo);
        this.userName.setTextColor(userNameColor);
        TextViewBindingAdapter.setDrawableRight(this.userName, vipIcon);
        TextViewBindingAdapter.setText(this.userName, username);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        DataBindingHelper.showView(this.deleteLayout, deleteMode);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        TextViewBindingAdapter.setText(this.selectedTv, selectedText);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        TextViewBindingAdapter.setText(this.unreadTip, unreadCount);
        DataBindingHelper.showView(this.unreadTip, unreadCountGt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
