/*
 * Binds one blocked contact row. A BlockedContactItemSection drives the name, divider, paddings,
 * background, swipe lock and action button, and the CircleImageViewSection returned by its
 * getImageSection drives the avatar. Both objects are observed, the section at slot 0 and the
 * image section at slot 1. Each reported change sets its own bit in mDirtyFlags, so
 * executeBindings updates only the views tied to that bit, while invalidateAll sets 0x40, which
 * every mask includes. A tap on the action button reaches onClick, which passes the view and the
 * section to the section's didSelect callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.contact.BlockedContactItemSection;
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection;

public class BlockedContactItemBindingImpl extends BlockedContactItemBinding implements BindingClickListener.ClickHandler {

   /*Fields
    ------------------------------------------------------------------------------------------- */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag and fill slots 8 to 12: the
        // section container and its four edge guidelines.
        sViewsWithIds.put(R.id.sectionBlockedContactItem, 8);
        sViewsWithIds.put(R.id.sectionBlockedContactItemTopEdge, 9);
        sViewsWithIds.put(R.id.sectionBlockedContactItemBottomEdge, 10);
        sViewsWithIds.put(R.id.sectionBlockedContactItemVerticalEndEdge, 11);
        sViewsWithIds.put(R.id.sectionBlockedContactItemStartEdge, 12);
    }
    
    /**
     * Bits: 0x1 section set or wholly changed, 0x2 image section wholly changed, 0x4
     * iconTextColor, 0x8 progressValue, 0x10 progressBarColor, 0x20 imageSource, 0x40 full rebind.
     * The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    
    /**
     * Slot 4 is kept only in this class, not the base class, because executeBindings sets its
     * start and end padding.
     */
    @NonNull
    private final LinearLayout contentLayout2;
    
    @NonNull
    private final View.OnClickListener clickListener;
    
   /*Constructor
    ------------------------------------------------------------------------------------------- */
    public BlockedContactItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Thirteen slots: 0 to 7 come from the layout's binding tags and 8 to 12 from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    
    private BlockedContactItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // 2 is the number of observed slots: 0 for the section and 1 for its image section.
        super(bindingComponent, view, 2
                , (ConstraintLayout) bindings[8]
                , (LinearLayout) bindings[2]
                , (Guideline) bindings[10]
                , (CircleImageView) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[6]
                , (Guideline) bindings[12]
                , (FupsButton) bindings[3]
                , (SwipeRevealLayout) bindings[1]
                , (Guideline) bindings[9]
                , (Guideline) bindings[11]
                , (FrameLayout) bindings[0]
        );
        
        this.contentLayout2 = (LinearLayout) bindings[4];
        this.contentLayout2.setTag(null);
        this.contentLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.swipeLayout.setTag(null);
        this.frameLayout.setTag(null);
        
        setRootTag(view);
        // onClick does not read the id 1 given here; it treats every source the same way.
        this.clickListener = new BindingClickListener(this,  1);
        
        // invalidateAll replaces the -1 from the field initializer with 0x40, so the first pass
        // applies every view.
        invalidateAll();
    }
    
    /*Properties
    ------------------------------------------------------------------------------------------- */
    
    public void setSection(@Nullable final BlockedContactItemSection section) {
        // Registering slot 0 first moves listening from any old section to the new one. The image
        // section at slot 1 is registered again in executeBindings, after it has been read from
        // the new section.
        updateRegistration(0, section);
        
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
    
   /*Methods
    ------------------------------------------------------------------------------------------- */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings (0x7f, 0x41, 0x57, 0x4b and 0x63), so
            // this bit alone rebinds every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((BlockedContactItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // A true result makes the base class schedule a rebind; any slot other than 0 or 1 returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeSection((BlockedContactItemSection) object, fieldId);
            case 1:
                return onChangeCircleImageSection((CircleImageViewSection) object, fieldId);
        }
        
        return false;
    }
    
    private boolean onChangeSection(BlockedContactItemSection section, int fieldId) {
        // Only a whole-object change marks the section dirty. Single field ids on slot 0 return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            
            return true;
        }
        
        return false;
    }
    
    private boolean onChangeCircleImageSection(CircleImageViewSection section, int fieldId) {
        // Each image field maps to its own bit so executeBindings can limit the avatar update. For
        // example, a progressValue change sets 0x8, which of the inner masks only 0x4b contains,
        // so only the progress value and the icon text are rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            
            return true;
        }
        else if (fieldId == BR.iconTextColor) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            
            return true;
        }
        else if (fieldId == BR.progressValue) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            
            return true;
        }
        else if (fieldId == BR.progressBarColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            
            return true;
        }
        else if (fieldId == BR.imageSource) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Nothing happens when no section is set or it has no didSelect callback. Otherwise the
        // tapped view and the section itself, as a DataTransferObject, go to the callback, and its
        // Unit result is dropped.
        BlockedContactItemSection section = this.section;
        
        boolean nullablePresence0 = section != null;
        if (nullablePresence0) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> observable0 = section.getDidSelect();
            
            boolean nullablePresence1 = observable0 != null;
            if (nullablePresence1) {
                kotlin.Unit result = observable0.invoke(view, section);
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set new bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        BlockedContactItemSection section = this.section;
        
        float progressValue = 0f;
        String iconText = null;
        String fullName;
        float contentLayout2Margin;
        float contentLayoutMargin;
        int viewState;
        int backgroundColor;
        int iconFontPath;
        boolean modified;
        boolean actionClickable;
        String imageSource;
        int progressBarColor;
        int dividerVisibility;
        int iconTextColor;
        // 0x7f covers all seven bits, so this branch runs on any pending change; otherwise every
        // value stays at its zero or null default.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Section fields are read only when the section changed or a full rebind is pending. A
            // null section reads as no name, divider shown, one_dp paddings, a clickable action,
            // an unlocked swipe flag and colorSecondaryBackground.
            if ((dirtyFlags & 0x41L) != 0L) {
                boolean hideLine;
                boolean hidden;
                boolean expanded;
                if (section != null) {
                    hideLine = section.getHideLine();
                    fullName = section.getFullName();
                    hidden = section.isHidden();
                    modified = section.isModified();
                    expanded = section.isExpanded();
                }
                else {
                    fullName = null;
                    hideLine = false;
                    hidden = false;
                    modified = false;
                    expanded = false;
                }
                if ((dirtyFlags & 0x41L) != 0L) {
                    if (hideLine) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0L) {
                    if (hidden) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
    
                // 8 hides the divider, 0 shows it
                if (hideLine) {
                    dividerVisibility = 8;
                }
                else {
                    dividerVisibility = 0;
                }
                
                // A hidden section gets page_margin_dp padding, otherwise one_dp. contentLayout2
                // takes it on both sides, contentLayout only at the end.
                contentLayout2Margin = contentLayout2.getResources().getDimension(hidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                    
                contentLayoutMargin = hidden ? contentLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : contentLayout.getResources().getDimension(R.dimen.one_dp);
                    
                // The action button is clickable only while the section is not modified, and the
                // same modified flag goes to the swipe layout's setLockDrag below.
                actionClickable = !modified;
                // An expanded section gets colorPrimaryBackground on the frame, otherwise
                // colorSecondaryBackground.
                backgroundColor = ViewDataBinding.getColorFromResource(frameLayout, expanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            }
            else {
                fullName = null;
                dividerVisibility = 0;
                contentLayoutMargin = 0f;
                actionClickable = false;
                contentLayout2Margin = 0f;
                backgroundColor = 0;
                modified = false;
            }
            // The image section is read and registered on every pass, so slot 1 follows whichever
            // image section the current section returns. A null section or a null image section
            // leaves the avatar values at zero or null.
            CircleImageViewSection imageSection = null;
            if (section != null) {
                imageSection = section.getImageSection();
            }
            updateRegistration(1, imageSection);
            // Each group below is read only when its mask has a bit set. For example, an
            // imageSource change (0x20) matches only 0x63, so only the image URL and the icon font
            // path are refreshed.
            if ((dirtyFlags & 0x63L) != 0L && imageSection != null) {
                iconFontPath = imageSection.getIconFontPath();
            }
            else {
                iconFontPath = 0;
            }
            if ((dirtyFlags & 0x4bL) != 0L && imageSection != null) {
                progressValue = imageSection.getProgressValue();
            }
            if ((dirtyFlags & 0x63L) != 0L && imageSection != null) {
                imageSource = imageSection.getImageSource();
            }
            else {
                imageSource = null;
            }
            if ((dirtyFlags & 0x4bL) != 0L && imageSection != null) {
                iconText = imageSection.getIconText();
            }
            // Icon text color, progress bar color and view state share mask 0x57, so a change to
            // either iconTextColor (0x4) or progressBarColor (0x10) rereads and reapplies all
            // three.
            if ((dirtyFlags & 0x57L) != 0L && imageSection != null) {
                iconTextColor = imageSection.getIconTextColor();
                progressBarColor = imageSection.getProgressBarColor();
                viewState = imageSection.getViewState();
            }
            else {
                viewState = 0;
                progressBarColor = 0;
                iconTextColor = 0;
            }
        }
        else {
            fullName = null;
            imageSource = null;
            iconText = null;
            progressValue = 0f;
            iconTextColor = 0;
            contentLayoutMargin = 0f;
            dividerVisibility = 0;
            contentLayout2Margin = 0f;
            actionClickable = false;
            backgroundColor = 0;
            viewState = 0;
            modified = false;
            progressBarColor = 0;
            iconFontPath = 0;
        }
        // All views driven by the section itself are applied together, under the same 0x41 mask
        // used to read their values.
        if ((dirtyFlags & 0x41L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(contentLayout2, contentLayout2Margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(contentLayout2, contentLayout2Margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(contentLayout, contentLayoutMargin);
            divider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, fullName);
            // setOnClick attaches clickListener and makes the button clickable only when
            // actionClickable is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(actionButton, clickListener, actionClickable);
            SwipeRevealBinding.setLockDrag(swipeLayout, modified);
            frameLayout.setBackgroundColor(backgroundColor);
        }
        // The avatar setters use the same masks as the reads above, so each setter runs only in a
        // pass where its values were read.
        if ((dirtyFlags & 0x57L) != 0L) {
            CircleImageViewBindings.setShowState(avatarImage, viewState);
            avatarImage.setProgressBarColor(progressBarColor);
            CircleImageViewBindings.setTextColor(avatarImage, iconTextColor);
        }
        if ((dirtyFlags & 0x4bL) != 0L) {
            CircleImageViewBindings.setProgressValue(avatarImage, progressValue);
        }
        if ((dirtyFlags & 0x4bL) != 0L) {
            CircleImageViewBindings.setText(avatarImage, iconText);
        }
        // The image URL and icon font path both follow mask 0x63: a replaced or wholly changed
        // image section, an imageSource change, a section change or a full rebind.
        if ((dirtyFlags & 0x63L) != 0L) {
            CircleImageViewBindings.setImageUrl(avatarImage, imageSource);
        }
        if ((dirtyFlags & 0x63L) != 0L) {
            avatarImage.setIconFontPath(iconFontPath);
        }
    }
}
