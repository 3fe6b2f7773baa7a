/*
 * Binds the "mine" page: seventeen id'd views are collected into one array and passed to the
 * parent, and the binding accepts one variable, m, stored by setM. No view reads m here, so
 * executeBindings only clears the dirty flags.
 */
package com.selvarix.qmw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvarix.qmw.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // There are seventeen entries, slots 1 to 17, and each slot index is used by the cast list
        // in the private constructor.
        sViewsWithIds.put(R.id.feed_container, 1);
        sViewsWithIds.put(R.id.iv_help_center, 2);
        sViewsWithIds.put(R.id.ll_function, 3);
        sViewsWithIds.put(R.id.ll_my_collection, 4);
        sViewsWithIds.put(R.id.ll_recent_view, 5);
        sViewsWithIds.put(R.id.rl_about, 6);
        sViewsWithIds.put(R.id.rl_clean, 7);
        sViewsWithIds.put(R.id.rl_message, 8);
        sViewsWithIds.put(R.id.rl_privacy, 9);
        sViewsWithIds.put(R.id.rv_favorite_list, 10);
        sViewsWithIds.put(R.id.rv_history_list, 11);
        sViewsWithIds.put(R.id.tv_favorite_empty, 12);
        sViewsWithIds.put(R.id.tv_help_center, 13);
        sViewsWithIds.put(R.id.tv_history_empty, 14);
        sViewsWithIds.put(R.id.tv_manage_collection, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_view_more, 17);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: slot 0 for the root and 17 for the id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes a view's type. For example, slots 3 to 5 must hold ComRoundLinearLayout,
        // and a layout with another class there fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.csdn.roundview.RoundFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.selvarix.qmw.ComRoundLinearLayout) bindings[3]
            , (com.selvarix.qmw.ComRoundLinearLayout) bindings[4]
            , (com.selvarix.qmw.ComRoundLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The root is a ScrollView in this layout.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), unlike the 0x1 of the other bindings; hasPendingBindings only
                // tests for non-zero, so any bit counts.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the one convertBrIdToString names m. setVariable(1, model) stores model and
        // returns true; any other id returns false and stores nothing.
        if (1 == variableId) {
            // A non-null value that is not a BaseViewModel throws ClassCastException here.
            setM((com.selvarix.qmw.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.selvarix.qmw.base.BaseViewModel M) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits at once, including the one invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
