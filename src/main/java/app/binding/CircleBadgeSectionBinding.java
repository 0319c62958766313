/*
 * Binds a CircleBadgeImageViewSection to a layout that holds one badge view inside a container. It
 * copies the section's colours, texts, images, sizes, show states and click callbacks onto the
 * badge, through the badge's own setters and the CircleBadgeImageViewBindingAdapters methods.
 * setSection and onChangeSection only record what changed, as bits in mDirtyFlags, and then ask
 * for a rebind. executeBindings later takes and clears those bits under the same lock and updates
 * only what they cover. Bit 0x80 is a full refresh from invalidateAll, bit 0x1 means the section
 * or all its values changed, and bits 0x2 to 0x40 each stand for one property.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;
import kotlin.Unit;

public class CircleBadgeSectionBinding extends CircleBadgeImageBinding {

    /**
     * There are no included layouts and no views found by id, so mapBindings finds every bound
     * view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long mDirtyFlags = -1L;

    public CircleBadgeSectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of two slots: slot 0 is the container and slot 1 the badge,
        // which is the order the private constructor's casts rely on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CircleBadgeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to super is the number of observed local fields; only field 0, the section,
        // is ever registered, in setSection.
        super(bindingComponent, root, 1
                , (CircleBadgeImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // The binding tags are cleared once the views are mapped.
        this.badge.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every attribute even before a section
        // is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1, so pending bindings are reported from construction on; it is
        // read under the same lock that setSection and onChangeSection take.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This overwrites the flags instead of ORing them: 0x80 is part of every mask
                // tested in executeBindings, so this bit alone makes every block run.
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only CODE_41 is a variable of this layout; any other id returns false and changes
        // nothing, and a value of the wrong type fails on the cast.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((CircleBadgeImageViewSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSection(CircleBadgeImageViewSection Section) {
        // Moves the property listener from any earlier section to this one under local field id 0,
        // so later property changes arrive in onFieldChange.
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new section refreshes all views; a null section
            // resets them to the defaults declared in executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((CircleBadgeImageViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(CircleBadgeImageViewSection section, int fieldId) {
        // Each property id sets its own bit, so a change to one property re-reads and re-applies
        // only that property; CODE_0 sets 0x1 like a new section and refreshes everything, and an
        // id not listed returns false and schedules no pass.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_5) {
            synchronized (this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_69) {
            synchronized (this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_174) {
            synchronized (this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_79) {
            synchronized (this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_7) {
            synchronized (this) {
                    mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_82) {
            synchronized (this) {
                    mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that lands while this pass
        // runs sets bits for a pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleBadgeImageViewSection section = this.mSection;

        // These defaults are what the views get when the section is null: zero colours, sizes and
        // spans, false flags, and null texts, images, person id and click handlers.
        int sectionIconTextColor = 0;
        float sectionIconTextSize = 0f;
        boolean sectionIsExpanded = false;
        int sectionRowSpan = 0;
        boolean sectionBadgeIconVisibility = false;
        java.lang.Long sectionPersonId = null;
        boolean sectionBadgeHighlightEnable = false;
        int sectionViewState = 0;
        boolean sectionHighlightEnable = false;
        java.lang.String sectionIconText = null;
        Function1<View, Unit> sectionOnBadgeClick = null;
        java.lang.String sectionImageSource = null;
        int sectionColumnSpan = 0;
        Function1<View, Unit> sectionOnImageClick = null;
        int sectionBackgroundColor = 0;
        float sectionBadgeIconTextSize = 0f;
        int sectionBadgeViewState = 0;
        java.lang.String sectionBadgeIconText = null;
        java.lang.String sectionBadgeImageSource = null;
        int badgeStrokeColor = 0;
        int containerBackgroundColor = 0;

        // 0xff covers every bit that setSection, onChangeSection and invalidateAll can set, so
        // this guards all reads.
        if ((dirtyFlags & 0xff) != 0) {


            // 0x81 means a new section, a CODE_0 change or a full refresh; most properties have no
            // bit of their own, so they are re-read only in this case.
            if ((dirtyFlags & 0x81) != 0) {
                if (section != null) {
                    // read section.iconTextSize
                    sectionIconTextSize = section.getIconTextSize();
                    // read section.highlightEnable
                    sectionHighlightEnable = section.getHighlightEnable();
                    // read section.badgeIconVisibility
                    sectionBadgeIconVisibility = section.getBadgeIconVisibility();
                    // read section.onBadgeClick
                    sectionOnBadgeClick = section.getOnBadgeClick();
                    // read section.personId
                    sectionPersonId = section.getPersonId();
                    // read section.viewState
                    sectionViewState = section.getViewState();
                    // read section.onImageClick
                    sectionOnImageClick = section.getOnImageClick();
                    // read section.badgeHighlightEnable
                    sectionBadgeHighlightEnable = section.getBadgeHighlightEnable();
                    // read section.iconTextColor
                    sectionIconTextColor = section.getIconTextColor();
                    // read section.backgroundColor
                    sectionBackgroundColor = section.getBackgroundColor();
                    // read section.isExpanded
                    sectionIsExpanded = section.isExpanded();
                    // read section.badgeIconTextSize
                    sectionBadgeIconTextSize = section.getBadgeIconTextSize();
                    // read section.badgeViewState
                    sectionBadgeViewState = section.getBadgeViewState();
                }
                if ((dirtyFlags & 0x81) != 0) {
                    if(sectionIsExpanded) {
                            dirtyFlags |= 0x200L;
                                                    dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                                                    dirtyFlags |= 0x400L;
                    }
                }


                // read sectionIsExpanded ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                badgeStrokeColor = getColorFromResource(badge, sectionIsExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
                // The expanded flag picks the same colour resource for the container background as
                // for the badge stroke: primary when expanded, secondary otherwise, and secondary
                // for a null section since the flag stays false.
                containerBackgroundColor = sectionIsExpanded ? getColorFromResource(container, R.color.colorPrimaryBackground) : getColorFromResource(container, R.color.colorSecondaryBackground);
            }
            // Each block below reads one property when its own bit, 0x1 or 0x80 is set. For
            // example, a CODE_5 change leaves 0x2, so the 0x81 test fails and only the 0x83 block
            // reads the badge icon text.
            if ((dirtyFlags & 0x91) != 0) {



                        if (section != null) {
                            // read section.iconText
                            sectionIconText = section.getIconText();
                        }
            }
            if ((dirtyFlags & 0xc1) != 0) {



                        if (section != null) {
                            // read section.imageSource
                            sectionImageSource = section.getImageSource();
                        }
            }
            if ((dirtyFlags & 0x83) != 0) {



                        if (section != null) {
                            // read section.badgeIconText
                            sectionBadgeIconText = section.getBadgeIconText();
                        }
            }
            if ((dirtyFlags & 0x89) != 0) {



                        if (section != null) {
                            // read section.columnSpan
                            sectionColumnSpan = section.getColumnSpan();
                        }
            }
            if ((dirtyFlags & 0xa1) != 0) {



                        if (section != null) {
                            // read section.badgeImageSource
                            sectionBadgeImageSource = section.getBadgeImageSource();
                        }
            }
            if ((dirtyFlags & 0x85) != 0) {



                        if (section != null) {
                            // read section.rowSpan
                            sectionRowSpan = section.getRowSpan();
                        }
            }
        }
        // Applies every value read in the 0x81 block together; the one stroke colour is given to
        // the badge both as badge stroke and as image stroke.
        if ((dirtyFlags & 0x81) != 0) {

            this.badge.setAvatarBackgroundColor(sectionBackgroundColor);
            this.badge.setBadgeHighlightEnable(sectionBadgeHighlightEnable);
            this.badge.setBadgeIconVisibility(sectionBadgeIconVisibility);
            CircleBadgeImageViewBindingAdapters.setBadgeOnClickListener(this.badge, sectionOnBadgeClick);
            this.badge.setBadgeStrokeColor(badgeStrokeColor);
            CircleBadgeImageViewBindingAdapters.setBadgeShowState(this.badge, sectionBadgeViewState);
            CircleBadgeImageViewBindingAdapters.setCircleBadgeOnClick(this.badge, sectionOnImageClick);
            this.badge.setHighlightEnable(sectionHighlightEnable);
            this.badge.setIconTextColor(sectionIconTextColor);
            CircleBadgeImageViewBindingAdapters.setIconTextSize(this.badge, sectionIconTextSize);
            CircleBadgeImageViewBindingAdapters.setBadgeIconTextSize(this.badge, sectionBadgeIconTextSize);
            CircleBadgeImageViewBindingAdapters.setBadgeImageFromPersonId(this.badge, sectionPersonId);
            this.badge.setStrokeColor(badgeStrokeColor);
            CircleBadgeImageViewBindingAdapters.setImageViewShowState(this.badge, sectionViewState);
            this.container.setBackgroundColor(containerBackgroundColor);
        }
        // Each remaining block applies one property under the same mask used to read it. With
        // dirtyFlags 0x2 only this block runs, so setBadgeIconText gets the freshly read text and
        // no other badge setter is called.
        if ((dirtyFlags & 0x83) != 0) {

            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.badge, sectionBadgeIconText);
        }
        if ((dirtyFlags & 0x85) != 0) {

            // The row span is given as the image height, and the next block gives the column span
            // as the width.
            this.badge.setCircleImageViewHeight(sectionRowSpan);
        }
        if ((dirtyFlags & 0x89) != 0) {

            this.badge.setCircleImageViewWidth(sectionColumnSpan);
        }
        if ((dirtyFlags & 0x91) != 0) {

            CircleBadgeImageViewBindingAdapters.setIconText(this.badge, sectionIconText);
        }
        if ((dirtyFlags & 0xa1) != 0) {

            CircleBadgeImageViewBindingAdapters.setBadgeImage(this.badge, sectionBadgeImageSource);
        }
        if ((dirtyFlags & 0xc1) != 0) {

            CircleBadgeImageViewBindingAdapters.setCircleImage(this.badge, sectionImageSource);
        }
    }
}
