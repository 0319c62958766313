/*
 * Binds a game-title bottom sheet layout. The constructor maps the inflated view tree into an
 * 11-slot array, hands the typed views to GameTitleBinding and links the included
 * section_game_title binding. setSection (or setVariable with id 64) stores the GameTitleSection
 * and sets a dirty bit. executeBindings later takes and clears the bits, then pushes the section
 * into the included binding before running that binding's own pending work. The dirtyFlags long is
 * shared by the setter, the change callbacks and executeBindings, and each access holds the lock
 * on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.controller.wallet.epin.GameTitleSection;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class GameTitleBottomSheetBinding extends GameTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the root LinearLayout) contains one include, whose binding lands in slot 2. The
        // size 11 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[] {"section_game_title"},
                new int[] {2},
                new int[] { R.layout.section_game_title});
        // Views found by id go into slots 3 to 10. Slots 0 and 1 are not listed here; the
        // constructor reads them as the root CoordinatorLayout and the LinearLayout holding the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_view, 3);
        sViewsWithIds.put(R.id.fragmentContinueButton, 4);
        sViewsWithIds.put(R.id.standardBottomSheet, 5);
        sViewsWithIds.put(R.id.ePinDetailInfoText, 6);
        sViewsWithIds.put(R.id.bottomDialogInsideContainer, 7);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderTopView, 8);
        sViewsWithIds.put(R.id.bottomDialogTitle, 9);
        sViewsWithIds.put(R.id.bottomDetailDialogRecyclerView, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public GameTitleBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameTitleBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the GameTitleSection and 1 for the
        // included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[10]
                , (RelativeLayout) bindings[7]
                , (FupsTextView) bindings[9]
                , (FupsTextView) bindings[6]
                , (FupsButton) bindings[4]
                , (GameTitleSectionBinding) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (View) bindings[8]
                , (LinearLayout) bindings[5]
        );
        setContainedBinding(this.includedLayout);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the section, even a null one,
        // into the include.
        invalidateAll();
    }
    // dirty bits: 0x1 section, 0x2 included layout, 0x4 full rebind
    private long dirtyFlags = -1L; 
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the included binding keeps its own flags.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 counts in either handler; any other id returns false and leaves
                // the flags unchanged.
                return onGameTitleChanged((GameTitleSection) object, fieldId);
            case 1 :
                return onSectionChanged((GameTitleSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onGameTitleChanged(GameTitleSection object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSectionChanged(GameTitleSectionBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameTitleSection section = this.section;
        // 0x5 covers a new section (0x1) and a full rebind (0x4). A change reported by the include
        // alone (0x2) skips the setter but still reaches executeBindingsOn below. Example: flags
        // 0x2 give 0x2 & 0x5 = 0, while flags 0x4 give 4.
        if ((dirtyFlags & 0x5L) != 0) {

            this.includedLayout.setGameTitleSection(section);
        }
        // Runs the include's pending bindings on every pass, after its section has been updated.
        executeBindingsOn(this.includedLayout);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the generated id for the section variable; any other id is reported as not
        // handled.
        if (64 == variableId) {
            setSection((GameTitleSection) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSection(@Nullable GameTitleSection gameTitle) {
        // Moves observation of local field 0 to the new object, so changes to the old section no
        // longer mark this binding dirty.
        updateRegistration(0, gameTitle);
        this.section = gameTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

}
