/*
 * Binds a RegisterWhatsIncludeItemSection to a card row: executeBindings puts the section's title
 * key, subtitle key and image into two FupsTextViews and the badge ImageView. Clicks on the row
 * root or on the avatar both call the section's didSelect callback with the clicked view and the
 * section. setSection, field-change notifications and invalidateAll only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views they cover: bit 0x1 means the section changed, and bit 0x2 means a full refresh
 * that also attaches the click listeners.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.RegisterWhatsIncludeItemSection;

public class RegisterWhatsIncludeItemBindingImpl extends RegisterWhatsIncludeItemBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included layouts. Together with sViewsWithIds this goes to mapBindings, which
     * fills a 7-slot array: slots 5 and 6 hold the id-only card and image frame, and slots 0 to 4
     * hold the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionRegisterWhatsIncludeItemCard, 5);
        sViewsWithIds.put(R.id.sectionRegisterWhatsIncludeItemImageFrame, 6);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2, so the
     * first executeBindings both attaches the listeners and binds the section.
     */
    private long mDirtyFlags = -1;

    // views
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public RegisterWhatsIncludeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent , root, 7, sIncludes, sViewsWithIds));
    }
    private RegisterWhatsIncludeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the section, which setSection
        // registers.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[5]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[6]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Once mapBindings has found these views by their binding tags, the tags are cleared.
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSectionField((RegisterWhatsIncludeItemSection) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the section dirty. A notification for a single
     * property returns false and leaves the views unchanged, so texts and image refresh only
     * through setSection, _all notifications or invalidateAll.
     */
    private boolean onChangeSectionField(RegisterWhatsIncludeItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((RegisterWhatsIncludeItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(RegisterWhatsIncludeItemSection Section) {
        // Registers the new section in local field slot 0, in place of any earlier one, so its
        // change notifications reach onFieldChange.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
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
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RegisterWhatsIncludeItemSection Section = this.section;
                // is RegisterWhatsIncludeItemSection null?
                boolean Section_Null = Section != null;
                if (Section_Null) {
                    // read section.didSelect
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionDidSelect = Section.getDidSelect();
                    // is sectionDidSelect null
                    boolean sectionDidSelect_Null = sectionDidSelect != null;
                    if (sectionDidSelect_Null) {
                        sectionDidSelect.invoke(callbackArg, Section);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RegisterWhatsIncludeItemSection Section = this.section;
                // is RegisterWhatsIncludeItemSection null?
                boolean Section_Null = Section != null;
                if (Section_Null) {
                    // read section.didSelect
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionDidSelect = Section.getDidSelect();
                    // is sectionDidSelect null
                    boolean sectionDidSelect_Null = sectionDidSelect != null;
                    if (sectionDidSelect_Null) {
                        sectionDidSelect.invoke(callbackArg, Section);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Because 0x2 lies inside the
            // 0x3 mask, the section values are still rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // field change flags
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RegisterWhatsIncludeItemSection Section = this.section;
        Drawable sectionImageSource = null;
        // Nonzero for a section change (0x1) or a full refresh (0x2). Example: after setSection
        // alone the flags are 0x1, so the texts and image are rebound but the listeners under 0x2
        // are not attached again.
        long dirtyFlagsSection = dirtyFlags & 0x3L;
        String sectionSubTitleKey;
        String sectionTitleKey;
        // With a null section all three values stay null, so the badge drawable and both texts are
        // set from null.
        if (dirtyFlagsSection != 0 && Section != null) {
            // read section.titleKey
            sectionTitleKey = Section.getTitleKey();
            // read section.subTitleKey
            sectionSubTitleKey = Section.getSubTitleKey();
            // read section.imageSource
            sectionImageSource = Section.getImageSource();
        } else {
            sectionTitleKey = null;
            sectionSubTitleKey = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback2);
        }
        if (dirtyFlagsSection != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeImage, sectionImageSource);
            // Only the text key comes from the section; every other styling argument is a fixed
            // zero or false.
            FupsTextViewBindings.applyTextStyle(this.nameText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.detailText, sectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
}
