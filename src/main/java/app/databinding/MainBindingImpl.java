/*
 * Binds the main wallet screen layout, which holds two included layouts as the nested bindings
 * dynamicItem and cylaRel. Setters for the horizontal item section, header section and two spinner
 * sections register the object in an observer slot, set that slot's dirty bit and request a
 * rebind; onFieldChange does the same when an observed object reports a change. executeBindings
 * snapshots the bits, toggles the scroll view and header layout between VISIBLE and GONE from
 * isEntirelyDisable, and passes the sections to the nested bindings. It then runs the nested
 * bindings' own pending work. invalidateAll and hasPendingBindings also reach into both nested
 * bindings, so the parent and children refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.DynamicItemBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection;
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Table of 36 slots. The first include places section_dynamic_item in slot 4 inside the
        // view at slot 2, and the second places layout_card_dialog_header in slot 5 inside slot 3.
        // mapBindings creates both nested bindings while mapping.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(2,
                new String[] {"section_dynamic_item"},
                new int[] {4},
                new int[] { R.layout.section_dynamic_item});
        sIncludes.setIncludes(3,
                new String[] {"layout_card_dialog_header"},
                new int[] {5},
                new int[] { R.layout.layout_card_dialog_header});
        // Ids without expressions take slots 6 to 35. Slots 0 to 3 are tagged views found without
        // ids, and slots 4 and 5 are the included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.innerLayout, 7);
        sViewsWithIds.put(R.id.fragmentWalletTopEdge, 8);
        sViewsWithIds.put(R.id.fragmentWalletCenterEdge, 9);
        sViewsWithIds.put(R.id.fragmentWalletStartEdge, 10);
        sViewsWithIds.put(R.id.fragmentWalletEndEdge, 11);
        sViewsWithIds.put(R.id.fragmentWalletBalancePagerSwipeRefreshLayout, 12);
        sViewsWithIds.put(R.id.fragmentWalletBalancePager, 13);
        sViewsWithIds.put(R.id.fragmentWalletIndicator, 14);
        sViewsWithIds.put(R.id.fragmentWalletDetailLayout, 15);
        sViewsWithIds.put(R.id.fragmentWalletSharedPersonLayout, 16);
        sViewsWithIds.put(R.id.fragmentWalletShareLinLay, 17);
        sViewsWithIds.put(R.id.fragmentWalletShareTitle, 18);
        sViewsWithIds.put(R.id.fragmentWalletShareFilter, 19);
        sViewsWithIds.put(R.id.fragmentWalletSharedPersonList, 20);
        sViewsWithIds.put(R.id.fragmentWalletSocialTextView, 21);
        sViewsWithIds.put(R.id.fragmentWalletSocialImageView, 22);
        sViewsWithIds.put(R.id.fragmentWalletLineChart, 23);
        sViewsWithIds.put(R.id.fragmentWalletSharedLayout, 24);
        sViewsWithIds.put(R.id.sharedWalletDashboardReservedAmount, 25);
        sViewsWithIds.put(R.id.sharedWalletDashboardUsedAmount, 26);
        sViewsWithIds.put(R.id.sharedWalletDashboardAvailableAmount, 27);
        sViewsWithIds.put(R.id.fragmentWalletEPinLayout, 28);
        sViewsWithIds.put(R.id.fragmentWalletInitialTitle, 29);
        sViewsWithIds.put(R.id.standardBottomSheet, 30);
        sViewsWithIds.put(R.id.bottomDetailDialogHeaderTop, 31);
        sViewsWithIds.put(R.id.bottomDetailDialogHeaderTopView, 32);
        sViewsWithIds.put(R.id.section_title_parentEdge_title, 33);
        sViewsWithIds.put(R.id.bottomDetailDialogRecyclerView, 34);
        sViewsWithIds.put(R.id.bottomNavigation, 35);
    }
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ScrollView mboundView;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the bindings array size, one past the highest slot, 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observer slots, numbered 0 to 6, matching the seven cases dispatched by onFieldChange.
        super(bindingComponent, root, 7
                , (CardDialogHeaderBinding) bindings[5]
                , (ConstraintLayout) bindings[31]
                , (View) bindings[32]
                , (RecyclerView) bindings[34]
                , (BottomNavigationView) bindings[35]
                , (CoordinatorLayout) bindings[6]
                , (ViewPager2) bindings[13]
                , (SwipeRefreshLayout) bindings[12]
                , (Guideline) bindings[9]
                , (ConstraintLayout) bindings[15]
                , (LinearLayout) bindings[28]
                , (Guideline) bindings[11]
                , (TabLayout) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (FupsTextView) bindings[29]
                , (DynamicItemBinding) bindings[4]
                , (RecyclerView) bindings[23]
                , (IconButton) bindings[19]
                , (LinearLayout) bindings[17]
                , (FupsTextView) bindings[18]
                , (LinearLayout) bindings[24]
                , (ConstraintLayout) bindings[16]
                , (RecyclerView) bindings[20]
                , (AppCompatImageView) bindings[22]
                , (FupsTextView) bindings[21]
                , (Guideline) bindings[10]
                , (Guideline) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (FupsTextView) bindings[33]
                , (FupsTextView) bindings[27]
                , (FupsTextView) bindings[25]
                , (FupsTextView) bindings[26]
                , (RelativeLayout) bindings[30]
        );
        // Links each included binding to this one as a contained child, so the parent's binding
        // pass also drives the child's.
        setContainedBinding(this.cylaRel);
        this.headerLayout.setTag(null);
        setContainedBinding(this.dynamicItem);
        this.mboundView = (ScrollView) bindings[1];
        this.mboundView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty bits: one per local field (0x1..0x40), 0x80 disable state, 0x100 full rebind
    private long dirtyFlags = -1L; 
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, because executeBindings
        // runs their bindings as well.
        if (dynamicItem.hasPendingBindings()) {
            return true;
        }
        if (cylaRel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, the full-rebind bit. It appears in every mask executeBindings
                // tests (0x181, 0x104, 0x140, 0x102 and 0x101), so this one bit makes every branch
                // run.
                dirtyFlags = 256L;
        }
        // The nested bindings are invalidated as well, so their views are fully rebound in the
        // same pass.
        dynamicItem.invalidateAll();
        cylaRel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in the setters: 0 for the horizontal
        // item, 1 for the header, 2 for the spinner and 6 for the second spinner. Returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onHorizontalItemChanged((HorizontalDynamicItemSection) object, fieldId);
            case 1 :
                return onBottomSheetHeaderChanged((BottomSheetHeaderSection) object, fieldId);
            case 2 :
                return onSpinnerChanged((CylaRelSection) object, fieldId);
            case 3 :
                return onDynamicItemChanged((DynamicItemSection) object, fieldId);
            case 4 :
                return onCardDialogHeaderChanged((DynamicItemBinding) object, fieldId);
            case 5 :
                return onSharedWalletChanged((CardDialogHeaderBinding) object, fieldId);
            case 6 :
                return onSecondSpinnerChanged((CylaRelSection) object, fieldId);
        }
        return false;
    }
    private boolean onHorizontalItemChanged(HorizontalDynamicItemSection object, int fieldId) {
        // A whole-object change sets 0x1, which triggers both the visibility toggles (mask 0x181)
        // and the section passed to dynamicItem (mask 0x101).
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomSheetHeaderChanged(BottomSheetHeaderSection object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpinnerChanged(CylaRelSection object, int fieldId) {
        // A spinner change sets 0x4, which reaches only the branch guarded by 0x104.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDynamicItemChanged(DynamicItemSection object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCardDialogHeaderChanged(DynamicItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSharedWalletChanged(CardDialogHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondSpinnerChanged(CylaRelSection object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewEntirelyDisable = 0;
        int viewEntirelyDisable1 = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes flagged during this pass
            // schedule a new one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HorizontalDynamicItemSection horizontalDynamicItemSection = this.horizontalDynamicItemSection;
        BottomSheetHeaderSection bottomSheetHeaderSection = this.headerSection;
        boolean isEntirelyDisable = false;
        CylaRelSection spinnerSection = this.spinnerSection;
        CylaRelSection secondSpinnerSection = this.secondSpinnerSection;

        // This runs when the horizontal section is replaced (0x1), its property 172 changes (0x80)
        // or a full rebind is requested (0x100).
        if ((dirtyFlags & 0x181L) != 0) {

                // A null section leaves isEntirelyDisable false, so the scroll view is shown and
                // the header layout is hidden.
                if (horizontalDynamicItemSection != null) {
                    // read horizontalDynamicItemSection.isEntirelyDisable()
                    isEntirelyDisable = horizontalDynamicItemSection.isEntirelyDisable();
                }
            if((dirtyFlags & 0x181L) != 0) {
                // Records the chosen branch in higher bits of the local copy; later steps test
                // only masks built from the low bits and 0x100.
                if(isEntirelyDisable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read !horizontalDynamicItemSection.isEntirelyDisable()
                isEntirelyDisable = !isEntirelyDisable;
                if((dirtyFlags & 0x181L) != 0) {
                    // read !horizontalDynamicItemSection.isEntirelyDisable() ? View.VISIBLE : View.GONE
                    viewEntirelyDisable = ((isEntirelyDisable) ? (View.VISIBLE) : (View.GONE));
                }
                if((dirtyFlags & 0x181L) != 0) {
                    // read horizontalDynamicItemSection.isEntirelyDisable() ? View.VISIBLE : View.GONE
                    viewEntirelyDisable1 = ((isEntirelyDisable) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // Each setter on a nested binding runs only when its own slot bit or the full-rebind bit
        // is set, so changing one section does not push the others again.
        if ((dirtyFlags & 0x104L) != 0) {

            this.cylaRel.setSecondSpinnerSection(spinnerSection);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.cylaRel.setSpinnerSection(secondSpinnerSection);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.cylaRel.setHeaderSection(bottomSheetHeaderSection);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.headerLayout.setVisibility(viewEntirelyDisable1);
            this.mboundView.setVisibility(viewEntirelyDisable);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // dynamicItem receives the horizontal item section whenever that section or the
            // full-rebind bit is dirty.
            this.dynamicItem.setSection(horizontalDynamicItemSection);
        }
        // Runs the nested bindings' pending updates now, after their setters above, so they apply
        // in this same pass instead of waiting for their own scheduled rebind.
        executeBindingsOn(this.dynamicItem);
        executeBindingsOn(this.cylaRel);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps the variable ids 11, 13, 168, 65 and 169 to their setters; any other id returns
        // false.
        boolean variableSet = true;
        if (11 == variableId) {
            setHorizontalDynamicItemSection((HorizontalDynamicItemSection) variable);
        }
        else if (13 == variableId) {
            setHeaderSection((BottomSheetHeaderSection) variable);
        }
        else if (168 == variableId) {
            setSpinnerSection((CylaRelSection) variable);
        }
        else if (65 == variableId) {
            setDynamicItem((DynamicItemSection) variable);
        }
        else if (169 == variableId) {
            setSecondSpinnerSection((CylaRelSection) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHorizontalDynamicItemSection(@Nullable HorizontalDynamicItemSection horizontalDynamicItemSection) {
        // Registers the section in slot 0. The property id passed to notifyPropertyChanged (11) is
        // the same id setVariable accepts for this section.
        updateRegistration(0, horizontalDynamicItemSection);
        this.horizontalDynamicItemSection = horizontalDynamicItemSection;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHeaderSection(@Nullable BottomSheetHeaderSection bottomSheetHeaderSection) {
        updateRegistration(1, bottomSheetHeaderSection);
        this.headerSection = bottomSheetHeaderSection;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSpinnerSection(@Nullable CylaRelSection spinnerSection) {
        updateRegistration(2, spinnerSection);
        this.spinnerSection = spinnerSection;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    public void setDynamicItem(@Nullable DynamicItemSection dynamicItemSection) {
        this.dynamicItemSection = dynamicItemSection;
    }
    @Override
    public void setSecondSpinnerSection(@Nullable CylaRelSection secondSpinnerSection) {
        // Slot 6, not 3, is used here because onFieldChange dispatches slot 6 to the second
        // spinner handler, which sets the matching 0x40 bit.
        updateRegistration(6, secondSpinnerSection);
        this.secondSpinnerSection = secondSpinnerSection;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
}
