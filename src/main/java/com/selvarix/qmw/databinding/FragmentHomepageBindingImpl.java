/*
 * Concrete binding for fragment_homepage. mapBindings fills an 11-slot array from the root view
 * using a static id-to-slot table, with slot 0 holding the root NestedScrollView, and the private
 * constructor casts the slots into the parent's fields. A dirty-flag long is set by invalidateAll,
 * cleared by executeBindings and tested by hasPendingBindings. Variable id 1 goes to setM, which
 * only stores the view model.
 */
package com.selvarix.qmw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvarix.qmw.R;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 10; for example, R.id.vp_banner → 1 puts the ViewPager2 in bindings[1].
     * Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.ll_indicator, 2);
        sViewsWithIds.put(R.id.indicator_1, 3);
        sViewsWithIds.put(R.id.indicator_2, 4);
        sViewsWithIds.put(R.id.indicator_3, 5);
        sViewsWithIds.put(R.id.tv_more, 6);
        sViewsWithIds.put(R.id.rv_rem_book_list, 7);
        sViewsWithIds.put(R.id.tv_latest_update_title, 8);
        sViewsWithIds.put(R.id.tv_more1, 9);
        sViewsWithIds.put(R.id.rv_latest_update_list, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root slot; a new id needs this count raised past its
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: rvLatestUpdateList is
        // slot 10 but the fifth argument, and rvRemBookList is slot 7 but the sixth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag, then registers this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value keeps hasPendingBindings true until executeBindings runs.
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
        // Any id other than 1 is refused with false and nothing is stored.
        if (1 == variableId) {
            setM((com.selvarix.qmw.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.selvarix.qmw.base.BaseViewModel M) {
        // Only stores the value; no rebind is requested.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
