/*
 * Binds a bottom-sheet card layout to up to five section objects and forwards three of them (the
 * header section and two spinner sections) into the included card dialog header binding. Setters
 * and observer callbacks set bits in dirtyFlags under a lock and request a rebind. executeBindings
 * then snapshots and clears those bits, pushes each dirty section into toolbarBinding, and runs
 * that nested binding in the same pass. invalidateAll marks everything dirty for this binding and
 * the header together, and the constructor calls it so the first pass binds every value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;

public class CardBottomSheetBinding extends BottomSheetDynamicBinding {

    /**
     * Slot table for mapBindings, 23 slots in all: slot 1 holds the include, whose inflated header
     * binding is stored in slot 2, and the id map places views found by resource id into slots 3
     * to 22, matching the casts in the private constructor.
     */
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new IncludedLayouts(23);
        includes.setIncludes(1, new String[]{"layout_card_dialog_header"}, new int[]{2}, new int[]{R.layout.layout_card_dialog_header});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coordinatorLayout, 3);
        viewsWithIds.put(R.id.innerLayout, 4);
        viewsWithIds.put(R.id.fragmentCardTopEdge, 5);
        viewsWithIds.put(R.id.fragmentCardCenterEdge, 6);
        viewsWithIds.put(R.id.fragmentCardStartEdge, 7);
        viewsWithIds.put(R.id.fragmentCardEndEdge, 8);
        viewsWithIds.put(R.id.recyclerViewFupsCardPagerSwipeRefreshLayout, 9);
        viewsWithIds.put(R.id.recyclerViewFupsCardPager, 10);
        viewsWithIds.put(R.id.viewCardController, 11);
        viewsWithIds.put(R.id.firstCardCreateRecyclerView, 12);
        viewsWithIds.put(R.id.menuRecyclerViewLayout, 13);
        viewsWithIds.put(R.id.menuRecyclerView, 14);
        viewsWithIds.put(R.id.cardTrackingButtonLayout, 15);
        viewsWithIds.put(R.id.cardTrackingButton, 16);
        viewsWithIds.put(R.id.standardBottomSheet, 17);
        viewsWithIds.put(R.id.bottomDetailDialogHeaderTop, 18);
        viewsWithIds.put(R.id.bottomDetailDialogHeaderTopView, 19);
        viewsWithIds.put(R.id.section_title_parentEdge_title, 20);
        viewsWithIds.put(R.id.bottomDetailDialogRecyclerView, 21);
        viewsWithIds.put(R.id.bottomNavigation, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // bits: 1 header, 2 first spinner, 4 and 0x20 dynamic items, 8 header binding, 0x10 second spinner, 0x40 all
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills the 23-slot array, and the private
     * constructor then casts each slot to the type the superclass expects.
     */
    public CardBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private CardBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable field ids, which matches cases 0 to 5 in
        // onFieldChange. The views follow the superclass parameter order, so their slot numbers
        // are not sequential.
        super(bindingComponent, root, 6
                , (CardDialogHeaderBinding) bindings[2]
                , (ConstraintLayout) bindings[18]
                , (View) bindings[19]
                , (RecyclerView) bindings[21]
                , (BottomNavigationView) bindings[22]
                , (FupsButton) bindings[16]
                , (LinearLayout) bindings[15]
                , (CoordinatorLayout) bindings[3]
                , (RecyclerView) bindings[12]
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7]
                , (Guideline) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[14]
                , (ConstraintLayout) bindings[13]
                , (RecyclerView) bindings[10]
                , (SwipeRefreshLayout) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (FupsTextView) bindings[20]
                , (RelativeLayout) bindings[17]
                , (View) bindings[11]
        );

        // Makes the included header binding report to this one, so its rebinds are driven through
        // this binding's executeBindings instead of being scheduled on their own.
        setContainedBinding(toolbarBinding);

        // Clearing the tags removes the markers mapBindings used to locate these views, so they
        // are not mistaken for unbound tagged views later.
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);

        emptyStateLayout.setTag(null);

        // Attaches this binding to the root view so the data binding library can look it up from
        // that view again.
        setRootTag(root);
        // invalidate all property
        invalidateAll();
    }

    /**
     * i is the local field id passed to updateRegistration and j is the changed property id. Each
     * handler returns true only for property id 0, which the library uses for a whole-object
     * change. A true result lets the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        switch (i) {
            case 0:
                return onHeaderSectionChanged((BottomSheetHeaderSection) o, j);
            case 1:
                return onPrimarySpinnerChanged((CylaRelSection) o, j);
            case 2:
                return onItemSectionChanged((DynamicItemSection) o, j);
            case 3:
                return onCardDialogHeaderChanged((CardDialogHeaderBinding) o, j);
            case 4:
                return onSecondarySpinnerChanged((CylaRelSection) o, j);
            case 5:
                return onListSectionChanged((DynamicItemSection) o, j);
        }
        return false;
    }

    /**
     * Dispatches on generated variable ids: 13 header, 168 first spinner, 65 item section, 169
     * second spinner, 43 extra item section. Any other id returns false, so the caller can tell
     * that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        boolean variableSet = true;
        if (13 == i) {
            setHeaderSection((BottomSheetHeaderSection) o);
        } else if (168 == i) {
            setFirstSpinnerSection((CylaRelSection) o);
        } else if (65 == i) {
            setItemSection((DynamicItemSection) o);
        } else if (169 == i) {
            setSecondSpinnerSection((CylaRelSection) o);
        } else if (43 == i) {
            setExtraItemSection((DynamicItemSection) o);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Pending work exists if this binding has any dirty bit or if the contained header binding
     * still has its own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 instead of OR-ing it in, because every mask in executeBindings includes 0x40,
     * so the other bits add nothing. This also replaces the initial -1. The header binding is
     * invalidated too, so it rebinds fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1000000L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a setter that runs during this pass
     * sets fresh bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long previousFlag;
        synchronized (this) {
            previousFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        BottomSheetHeaderSection headerSection = this.headerSection;
        CylaRelSection firstSpinnerSection = this.firstSpinnerSection;
        CylaRelSection secondSpinnerSection = this.secondSpinnerSection;

        // Each mask pairs one variable bit with the 0x40 all-bit. For example, after only
        // setSecondSpinnerSection the flags are 0x10, so 0b1010000 & 0x10 is nonzero and only
        // setSecondSpinnerSection is forwarded. After invalidateAll the flags are 0x40, so all
        // three sections are forwarded.
        long headerSectionDirtyFlags = 0b1000001L & previousFlag;
        long mSecondSpinnerSectionDirtyFlags = 0b1010000L & previousFlag;

        if ((0b1000010L & previousFlag) != 0) {

            toolbarBinding.setSpinnerSection(firstSpinnerSection);
        }
        if ((mSecondSpinnerSectionDirtyFlags) != 0) {

            toolbarBinding.setSecondSpinnerSection(secondSpinnerSection);
        }
        if ((headerSectionDirtyFlags) != 0) {

            toolbarBinding.setHeaderSection(headerSection);
        }
        // Runs the header binding's pending bindings now, so the values just pushed into it reach
        // its views in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    /**
     * Order matters here. updateRegistration(0, …) moves the observer from the previous object to
     * the new one (null just drops it), so later changes to the object arrive through
     * onFieldChange case 0. Then the field is stored, bit 1 is set, listeners on id 13 are
     * notified, and a rebind is requested.
     */
    @Override
    public void setHeaderSection(@Nullable BottomSheetHeaderSection HeaderSection) {
        updateRegistration(0, HeaderSection);
        this.headerSection = HeaderSection;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFirstSpinnerSection(@Nullable CylaRelSection FirstSpinnerSection) {
        updateRegistration(1, FirstSpinnerSection);
        this.firstSpinnerSection = FirstSpinnerSection;
        synchronized (this) {
            dirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setSecondSpinnerSection(@Nullable CylaRelSection SecondSpinnerSection) {
        // Uses local field id 4 and bit 0x10, which pair with case 4 in onFieldChange and with the
        // second-spinner mask in executeBindings.
        updateRegistration(4, SecondSpinnerSection);
        this.secondSpinnerSection = SecondSpinnerSection;
        synchronized (this) {
            dirtyFlags |= 0b10000L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Marks the header section dirty only for a whole-object change (property id 0). Any specific
     * property id returns false and triggers no rebind.
     */
    private boolean onHeaderSectionChanged(BottomSheetHeaderSection headerSection, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Reached through local field 1, the registration made in setFirstSpinnerSection, so despite
     * its parameter name it sets bit 2, the first-spinner bit.
     */
    private boolean onPrimarySpinnerChanged(CylaRelSection secondSpinnerSection, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b10L;
                }
                return true;
        }
        return false;
    }

    private boolean onItemSectionChanged(DynamicItemSection firstDynamicSection, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b100L;
                }
                return true;
        }
        return false;
    }

    private boolean onCardDialogHeaderChanged(CardDialogHeaderBinding cardDialogHeader, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b1000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Reached through local field 4, the registration made in setSecondSpinnerSection, so despite
     * its parameter name it sets bit 0x10, the second-spinner bit.
     */
    private boolean onSecondarySpinnerChanged(CylaRelSection firstSpinnerSection, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b10000L;
                }
                return true;
        }
        return false;
    }

    private boolean onListSectionChanged(DynamicItemSection dynamicItemSection, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b100000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Stores the section in the inherited field only. No observer is registered, no dirty bit is
     * set and no rebind is requested.
     */
    public void setExtraItemSection(@Nullable DynamicItemSection ExtraItemSection) {
        this.secondDynamicSection = ExtraItemSection;
    }

    public void setItemSection(@Nullable DynamicItemSection ItemSection) {
        this.firstDynamicSection = ItemSection;
    }
}
