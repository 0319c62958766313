/*
 * Binds an AccordionSection to a header row made of a container, a title and an icon, and rebinds
 * only the parts whose observed properties changed. setSection registers the section as observed
 * field 0, so its property notifications reach onFieldChange, which turns each known property id
 * into a dirty bit. executeBindings later reads and clears those bits and pushes the matching
 * values into the views. Bit 1 stands for the whole section, 2 for visible, 4 for iconSource and 8
 * for a full invalidation, which is also the only case that attaches the click listeners. Clicks
 * on the three views come back through onClick with ids 1 to 3 and are passed to whatever section
 * is current.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.AccordionSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class AccordionSectionBindingImpl extends AccordionSectionBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the touchable area needs an id lookup: it lands in slot 3 of the array that mapBindings
     * fills, while slots 0 to 2 are found by their binding tags.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sectionAccordionIconTouchableArea, 3);
    }

    /**
     * The ids 1 to 3 given to these listeners are the cases onClick switches on; executeBindings
     * attaches 1 to the container, 2 to the title and 3 to the icon.
     */
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;

    // One bit per bound property; set bits are rebound on the next executeBindings()
    private long dirtyFlags;

    public AccordionSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: container at 0, title at 1, icon at 2 and touchable area at 3,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AccordionSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (IconView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (FupsTextView) bindings[1]
        );
        // Every bit starts set; invalidateAll below narrows this to the full-invalidation bit
        // before the first pass.
        dirtyFlags = -1L;
        // Once the mapped views have been located, their binding tags are cleared.
        mContainer.setTag(null);
        mIcon.setTag(null);
        mTitle.setTag(null);
        setRootTag(root);

        clickCallback3 = new BindingClickListener(this, 3);
        clickCallback1 = new BindingClickListener(this, 1);
        clickCallback2 = new BindingClickListener(this, 2);
        // Schedules the first binding pass, so the views show the section's state, or the
        // null-section defaults, before any setter runs.
        invalidateAll();
    }

    /**
     * Maps one property notification from the section to its dirty bit and returns true only for
     * ids this binding reads, which tells ViewDataBinding a rebind is needed; any other id returns
     * false and changes nothing.
     */
    private boolean onFieldChange(AccordionSection section, int fieldId) {
        // _all means any property may have changed, so it marks the same bit as replacing the
        // whole section.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == BR.iconSource) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only the section variable; any other id is left alone and reported as not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.section == variableId) {
            setSection((AccordionSection) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bindings stay pending while any dirty bit remains; executeBindings resets all of them to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * With no section bound, every case does nothing. Case 1 (the container) invokes the section's
     * button click function with the clicked view, if that function is non-null, and drops its
     * result. Cases 2 and 3 (the title and the icon) both call the section's own onClick.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                AccordionSection section1 = mSection;
                boolean sectionBoolean1 = (section1 != null) ? true : false;
                if (sectionBoolean1) {
                    if (section1 != null) {
                        Function1<View, Unit> sectionGetClickEvent1 = section1.getButtonClickEvent();
                        boolean sectionGetClickEventBoolean1 = (sectionGetClickEvent1 != null) ? true : false;
                        if (sectionGetClickEventBoolean1) {
                            Unit sectionGetClickEventAccept11 = sectionGetClickEvent1.invoke(callbackArg_0);
                        }
                    }
                }
                break;
            }
            case 2: {
                AccordionSection section2 = mSection;
                boolean sectionBoolean2 = (section2 != null) ? true : false;
                if (sectionBoolean2) {
                    if (section2 != null) {
                        section2.onClick(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                AccordionSection section3 = mSection;
                boolean sectionBoolean3 = (section3 != null) ? true : false;
                if (sectionBoolean3) {
                    if (section3 != null) {
                        section3.onClick(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Replaces all pending bits with the full-invalidation bit 8. Every mask in executeBindings
     * includes that bit, so the next pass rebinds everything and also attaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the section, is observed; change events from any other slot are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFieldChange((AccordionSection) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Reads from the section only the values whose bits are set and writes them to the views. Each
     * mask combines a property bit with bits 1 and 8: 0xd for the icon text, 0x9 for title and
     * container styling, 0xb for visibility. For example, a visible change leaves only bit 2 set:
     * 2 & 0xb is non-zero while 2 & 0x9 and 2 & 0xd are zero, so only the container's visibility
     * is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a change that arrives during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null section every value keeps its default. The container becomes GONE with a
        // transparent background and one_dp side padding, and the title gets size 0, colour 0,
        // alignment 0 and a null key.
        AccordionSection section = mSection;
        String sectionGetIconSource = null;
        String sectionGetTitleKey = null;
        float sectionGetTitleSizeContainerResourcesGetDimension = 0;
        boolean sectionIsExpanded = false;
        boolean sectionIsHidden = false;
        boolean sectionIsVisible = false;
        int sectionGetTitleColor = 0;
        int sectionGetTitleFontFamily = 0;
        float sectionGetTitleSize = 0;
        int sectionIsVisibleView8 = 0;
        int sectionGetTitleAlignment = 0;
        int containerViewColorTransparentContainerViewColorColorPrimaryBackgroundsectionIsExpanded = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (section != null) {
                    sectionGetIconSource = section.getIconSource();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (section != null) {
                    sectionGetTitleKey = section.getTitleKey();
                    sectionIsHidden = section.isHidden();
                    sectionGetTitleColor = section.getTitleColor();
                    sectionGetTitleAlignment = section.getTitleAlignment();
                    sectionGetTitleSize = section.getTitleSize();
                    sectionIsExpanded = section.isExpanded();
                    sectionGetTitleFontFamily = section.getTitleFontFamily();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIsHidden) {
                        dirtyFlags |= 128L;
                    }
                    else {
                        dirtyFlags |= 64L;
                    }
                }
                // Hidden sections get the page margin as side padding and other sections a single
                // dp; start and end padding both use this value.
                sectionGetTitleSizeContainerResourcesGetDimension = mContainer.getResources().getDimension((sectionIsHidden) ? R.dimen.page_margin_dp : R.dimen.one_dp);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIsExpanded) {
                        dirtyFlags |= 512L;
                    }
                    else {
                        dirtyFlags |= 256L;
                    }
                }
                // Expanded sections take the primary background colour; collapsed ones stay
                // transparent.
                containerViewColorTransparentContainerViewColorColorPrimaryBackgroundsectionIsExpanded = (sectionIsExpanded) ? getColorFromResource(mContainer, R.color.colorPrimaryBackground) : getColorFromResource(mContainer, R.color.transparent);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (section != null) {
                    sectionIsVisible = section.isVisible();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (sectionIsVisible) {
                        dirtyFlags |= 32L;
                    }
                    else {
                        dirtyFlags |= 16L;
                    }
                }
                // A section that is not visible becomes GONE rather than INVISIBLE, so the row
                // takes no space.
                sectionIsVisibleView8 = (sectionIsVisible) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mContainer.setVisibility(sectionIsVisibleView8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mContainer.setBackgroundColor(containerViewColorTransparentContainerViewColorColorPrimaryBackgroundsectionIsExpanded);
            ViewBindingAdapter.setPaddingStart(mContainer, sectionGetTitleSizeContainerResourcesGetDimension);
            ViewBindingAdapter.setPaddingEnd(mContainer, sectionGetTitleSizeContainerResourcesGetDimension);
            TextViewBindingAdapter.setTextSize(mTitle, sectionGetTitleSize);
            ViewLayoutBindings.setTypefaceStyle(mTitle, sectionGetTitleFontFamily);
            this.mTitle.setTextColor(sectionGetTitleColor);
            // Passes the title key to the shared text adapter with all its other style arguments
            // left at zero or false.
            FupsTextViewBindings.applyTextStyle(mTitle, sectionGetTitleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // setTextAlignment exists only from API 17, so older platforms keep the alignment from
            // the layout.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.mTitle.setTextAlignment(sectionGetTitleAlignment);
            }
        }
        // The listeners depend on no section property, so they are attached only on a full
        // invalidation, not on every section change.
        if ((dirtyFlags & 0x8L) != 0) {
            mContainer.setOnClickListener(clickCallback1);
            mIcon.setOnClickListener(clickCallback3);
            mTitle.setOnClickListener(clickCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(mIcon, sectionGetIconSource);
        }
    }

    /**
     * Swaps the observed section. updateRegistration moves change tracking to the new object in
     * slot 0, and bit 1 then forces every section-derived value to rebind. Passing null drops the
     * observation and binds the defaults.
     */
    public void setSection(AccordionSection Section) {
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
