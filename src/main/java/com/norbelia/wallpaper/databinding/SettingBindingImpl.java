/*
 * Connects the activity_setting_list layout to SettingBinding by looking up its nine views by id.
 * It also keeps the root LinearLayout privately, because the superclass has no field for it. The
 * layout has no variables or expressions. The dirty flag therefore only records a pending rebind,
 * and executeBindings clears it without touching any view.
 */
package com.norbelia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SetItemLayout;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

public class SettingBindingImpl extends SettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order the ids are listed here, from 1 to 8. Slot 0 stays free for the
        // root.
        sViewsWithIds.put(R.id.setlist_push, 1);
        sViewsWithIds.put(R.id.setlist_ring, 2);
        sViewsWithIds.put(R.id.setlist_cache_clear, 3);
        sViewsWithIds.put(R.id.setlist_lockscreen, 4);
        sViewsWithIds.put(R.id.setlist_feedback, 5);
        sViewsWithIds.put(R.id.setlist_account_set, 6);
        sViewsWithIds.put(R.id.setlist_about_us, 7);
        sViewsWithIds.put(R.id.logout, 8);
    }
    /**
     * The root is held privately because the superclass exposes no field for it. It is only used
     * to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public SettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus the eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the constructor's field order, not slot order. For example,
        // R.id.logout is slot 8 and goes first as logout, while setlist_push is slot 1 and goes
        // seventh as setlistPush.
        super(bindingComponent, root, 0
            , (SimpleCornerTextView) bindings[8]
            , (SetItemLayout) bindings[7]
            , (SetItemLayout) bindings[6]
            , (SetItemLayout) bindings[3]
            , (SetItemLayout) bindings[5]
            , (SetItemLayout) bindings[4]
            , (SetItemLayout) bindings[1]
            , (SetItemLayout) bindings[2]
            );
        // Slot 0 always holds the root that mapBindings started from.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag from the root, then stores this binding on the root so
        // DataBindingUtil can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit. requestRebind then leads to executeBindings, which sets
                // the flag back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
