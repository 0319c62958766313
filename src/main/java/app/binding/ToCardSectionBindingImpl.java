/*
 * Binds a ToCardSection to a card row: the section's full name fills the title, its masked card
 * number fills the subtitle, and its expanded state picks the container background. The section is
 * observed at local field 0. setSection or a whole-section change sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings rebuilds all four bound view properties whenever either
 * bit is present. The foreground container, its guidelines and its image are only captured as
 * fields and are never bound.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.ToCardSection;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToCardSectionBindingImpl extends ToCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 8 hold the foreground views looked up by id. Slot 0 is the root container and
        // slots 1 and 2 are the title and subtitle texts, so 9 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionSelectedContactForeground, 3);
        sViewsWithIds.put(R.id.sectionSelectedContactForegroundTopEdge, 4);
        sViewsWithIds.put(R.id.sectionSelectedContactForegroundStartEdge, 5);
        sViewsWithIds.put(R.id.sectionSelectedContactForegroundEndEdge, 6);
        sViewsWithIds.put(R.id.sectionSelectedContactForegroundBottomEdge, 7);
        sViewsWithIds.put(R.id.sectionSelectedContactForegroundImageView, 8);
    }
    // views
    private final ConstraintLayout mContainer;

    private long mDirtyFlags = -1L;


    public ToCardSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToCardSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed field, the section; the foreground container from slot 3 is the
        // first superclass argument.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[3]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (ImageView) bindings[8]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        // Only the container and the two text views receive bound values, and their tags are
        // cleared once they are captured.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full invalidation reapplies every property just
            // as a new section does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the section is refused with false.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((ToCardSection) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable ToCardSection Section) {
        // Registers the new section at local field 0 so that its change events reach
        // onChangeSection.
        updateRegistration(0, Section);
        this.toCardSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((ToCardSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(ToCardSection Section, int fieldId) {
        // Only whole-object change notices trigger a rebind. Notices for single properties return
        // false and leave the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes made during the pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sectionTitle = null;
        boolean sectionIsExpanded = false;
        int sectionCardNoMaskedIsEmptyViewGONEViewVISIBLE = 0;
        String sectionCardNoMasked = null;
        int androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent = 0;
        boolean sectionCardNoMaskedIsEmpty = false;
        ToCardSection Section = toCardSection;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null section the title and card number stay null and isExpanded stays
                // false, which gives the primary background and a visible, empty subtitle.
                if (Section != null) {
                    // read Section.cardNoMasked
                    sectionCardNoMasked = Section.getCardNoMasked();
                    // read Section.isExpanded()
                    sectionIsExpanded = Section.isExpanded();
                    // read Section.getFullName()
                    sectionTitle = Section.getFullName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(sectionIsExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A null card number counts as non-empty, so the subtitle stays visible with no text.
            // Only an empty string hides it, and any non-empty string such as "1234" shows it.
            if (sectionCardNoMasked != null) {
                // read Section.cardNoMasked.isEmpty()
                sectionCardNoMaskedIsEmpty = sectionCardNoMasked.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(sectionCardNoMaskedIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read Section.isExpanded() ? @color/transparent : @color/colorPrimaryBackground
                    androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent = ((sectionIsExpanded) ? (getColorFromResource(mContainer, R.color.transparent)) : (getColorFromResource(mContainer, R.color.colorPrimaryBackground)));
                    // read Section.cardNoMasked.isEmpty() ? View.GONE : View.VISIBLE
                    sectionCardNoMaskedIsEmptyViewGONEViewVISIBLE = ((sectionCardNoMaskedIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }



        // The background is transparent when the card is expanded and colorPrimaryBackground when
        // it is collapsed. GONE removes the subtitle from the layout without keeping its space.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mContainer.setBackgroundColor(androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent);
            TextViewBindingAdapter.setText(this.titleText, sectionTitle);
            TextViewBindingAdapter.setText(this.subtitleText, sectionCardNoMasked);
            this.subtitleText.setVisibility(sectionCardNoMaskedIsEmptyViewGONEViewVISIBLE);
        }
    }
}
