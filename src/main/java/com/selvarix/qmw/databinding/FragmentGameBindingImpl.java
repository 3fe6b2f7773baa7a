/*
 * Concrete binding for fragment_game. The public constructor has ViewDataBinding.mapBindings walk
 * the root view and fill a 41-slot array, using a static table from view id to slot index. The
 * private constructor then casts those slots into the parent's view fields and keeps slot 0 as the
 * root ScrollView. A long of dirty flags tracks pending work: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 * Variable id 1 is routed to setM, which only stores the view model; executeBindings writes
 * nothing to the views.
 */
package com.selvarix.qmw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvarix.qmw.R;

public class FragmentGameBindingImpl extends FragmentGameBinding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to 40
     * and slot 0 is kept for the root, so R.id.tvLevel → 1 puts tvLevel in bindings[1]. A new id
     * needs a free slot and a larger array size in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvLevel, 1);
        sViewsWithIds.put(R.id.tvTimer, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.ll_top1, 5);
        sViewsWithIds.put(R.id.ivImageTop1, 6);
        sViewsWithIds.put(R.id.iv_top1, 7);
        sViewsWithIds.put(R.id.iv_top2, 8);
        sViewsWithIds.put(R.id.iv_top3, 9);
        sViewsWithIds.put(R.id.iv_top4, 10);
        sViewsWithIds.put(R.id.clickArea1, 11);
        sViewsWithIds.put(R.id.clickArea2, 12);
        sViewsWithIds.put(R.id.clickArea3, 13);
        sViewsWithIds.put(R.id.clickArea4, 14);
        sViewsWithIds.put(R.id.ll_top2, 15);
        sViewsWithIds.put(R.id.ivImageTop2, 16);
        sViewsWithIds.put(R.id.iv_top21, 17);
        sViewsWithIds.put(R.id.iv_top22, 18);
        sViewsWithIds.put(R.id.iv_top23, 19);
        sViewsWithIds.put(R.id.clickArea21, 20);
        sViewsWithIds.put(R.id.clickArea23, 21);
        sViewsWithIds.put(R.id.clickArea22, 22);
        sViewsWithIds.put(R.id.ll_top3, 23);
        sViewsWithIds.put(R.id.ivImageTop3, 24);
        sViewsWithIds.put(R.id.iv_top31, 25);
        sViewsWithIds.put(R.id.iv_top32, 26);
        sViewsWithIds.put(R.id.clickArea31, 27);
        sViewsWithIds.put(R.id.clickArea32, 28);
        sViewsWithIds.put(R.id.iv_top33, 29);
        sViewsWithIds.put(R.id.clickArea33, 30);
        sViewsWithIds.put(R.id.ivImageBottom1, 31);
        sViewsWithIds.put(R.id.ivImageBottom2, 32);
        sViewsWithIds.put(R.id.ivImageBottom3, 33);
        sViewsWithIds.put(R.id.tvProgressone, 34);
        sViewsWithIds.put(R.id.tvProgresstwo, 35);
        sViewsWithIds.put(R.id.llAchievement, 36);
        sViewsWithIds.put(R.id.tvAchievement, 37);
        sViewsWithIds.put(R.id.btnHint, 38);
        sViewsWithIds.put(R.id.btnReplay, 39);
        sViewsWithIds.put(R.id.btnNextLevel, 40);
    }
    /**
     * The layout's root, taken from bindings[0] and typed as ScrollView by the cast in the
     * constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the 40 mapped ids plus slot 0 for the root; it must be larger than the highest
        // index in sViewsWithIds, or mapBindings has no place for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // btnNextLevel is slot 40 yet comes second, and clickArea23 (slot 21) comes before
        // clickArea22 (slot 22). A swapped argument gives a field the wrong view or throws a
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (androidx.appcompat.widget.AppCompatButton) bindings[39]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (com.selvarix.qmw.ComRoundLinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings hold while writing.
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
        // Only variable id 1 is handled; for any other id nothing is stored, and false tells the
        // caller the variable does not belong to this layout.
        if (1 == variableId) {
            // A value that is not a BaseViewModel fails this cast with a ClassCastException; null
            // passes.
            setM((com.selvarix.qmw.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.selvarix.qmw.base.BaseViewModel M) {
        // Neither changes the dirty flags nor requests a rebind, so this call alone does not bring
        // a new view model to any view.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding registered no observable fields (its local field count
        // is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
