/*
 * Binds an OperationMenuItemSection to a menu row that has an avatar, a badge, a subtitle, a
 * description, a right-hand value and an action button. setSection, invalidateAll and property
 * notifications from the observed section each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. It reads only the section
 * getters that the set bits call for, then pushes the values to views in groups keyed by the same
 * bits. Taps on the root layout reach onClick through a BindingClickListener, and onClick forwards
 * them to whichever section is current.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

public class OperationMenuItemSectionBinding extends ItemOperationMenuWithAvatarBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression: the four guideline ids go to array slots 9
     * to 12, after the nine bound views in slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderTopEdge, 9);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderBottomEdge, 10);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderStartEdge, 11);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderEndEdge, 12);
    }

    /**
     * A single listener created with source id 1 that calls back into onClick; executeBindings
     * attaches it to the root layout only when bit 32 is set.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 is a whole-section change and bits 2, 4, 8 and 16 are properties 164, 36, 131 and 1.
     * Bit 32 is a full rebind.
     */
    private long mDirtyFlags;

    public OperationMenuItemSectionBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the size of the bindings array: nine tagged views plus the four guidelines.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private OperationMenuItemSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument, 1, is the number of local observable fields; only field 0, the
        // section, is ever registered.
        super(bindingComponent, view, 1, (Guideline) bindings[10], (ConstraintLayout) bindings[0], (FupsTextView) bindings[5], (Guideline) bindings[12], (IconButton) bindings[7], (FupsTextView) bindings[4], (View) bindings[8], (Guideline) bindings[11], (CircleImageView) bindings[1], (View) bindings[2], (FupsTextView) bindings[3], (Guideline) bindings[9], (FupsTextView) bindings[6]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with bit 32 alone.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeView.setTag(null);
        this.badgeText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the pending full rebind has a listener to attach to the
        // root layout.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, by setSection; changes reported for any other slot are
        // treated as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSection((OperationMenuItemSection) object, fieldId);
    }

    // Each observed property of the section sets its own dirty bit.
    private boolean onChangeSection(OperationMenuItemSection operationMenuItemSection, int fieldId) {
        // Property id 0 means the whole object changed. Bit 1 is in every view mask below except
        // the click-listener one. Any id other than 0, 164, 36, 131 and 1 returns false, so the
        // change is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 1) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any set bit, including the full-rebind bit 32, means executeBindings still has work
            // to do.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * sourceId is not checked, because this binding creates only one callback.
     */
    public final void onClick(int sourceId, View callbackArg_0) {
        OperationMenuItemSection item = this.menuItem;
        boolean hasOperationMenuItem = item != null;
        // A click that arrives before a section is set, or after the section is set to null, is
        // dropped.
        if (hasOperationMenuItem) {
            item.performViewClick(callbackArg_0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone is enough: every mask in
            // executeBindings includes it, so every view and the click listener are refreshed.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under the lock means a change that arrives while views are
        // being set goes into a fresh mask and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OperationMenuItemSection data = this.menuItem;
        float marginInDp = 0.0f;
        // Defaults to VISIBLE and is switched to GONE below only when the description is an empty
        // string.
        int descriptionVisibility = 0;
        int backgroundColor;
        int iconType;
        int subtitleVisibility;
        int actionButtonVisibility;
        int rightTitleVisibility;
        String actionIcon;
        int dividerVisibility;
        String rightTitleKey;
        int actionIconColor;
        int titleColor;
        String newTitleKey;
        String iconSource;
        int descriptionColor;
        Bitmap imageSource;
        int rightTitleColor;
        int iconColor;
        String description;
        String titleKey;
        int avatarVisibility;
        // 63 covers all six low bits; if none is set, nothing below reads the section or touches a
        // view.
        if ((63 & dirtyFlags) != 0) {
            // Mask 33 is bit 1 or bit 32. The colour, padding and visibility values have no
            // property bit of their own, so they are recomputed only on a whole-section change or
            // a full rebind.
            if ((dirtyFlags & 33) != 0) {
                boolean isEmpty;
                boolean hasNewTitleKey;
                boolean isShowDivider;
                boolean isHidden;
                boolean isHideActionIcon;
                boolean isExpanded;
                if (data != null) {
                    isEmpty = data.isEmpty();
                    iconType = data.getIconType();
                    hasNewTitleKey = data.hasNewTitleKey();
                    isShowDivider = data.getShowDivider();
                    actionIconColor = data.getActionIconColor();
                    isHidden = data.isHidden();
                    titleColor = data.getTitleColor();
                    newTitleKey = data.getNewTitleKey();
                    isHideActionIcon = data.getHideActionIcon();
                    iconSource = data.getIconSource();
                    descriptionColor = data.getDescriptionColor();
                    imageSource = data.getImageSource();
                    rightTitleColor = data.getRightTitleColor();
                    iconColor = data.getIconColor();
                    isExpanded = data.isExpanded();
                } else {
                    newTitleKey = null;
                    iconSource = null;
                    imageSource = null;
                    isEmpty = false;
                    iconType = 0;
                    hasNewTitleKey = false;
                    isShowDivider = false;
                    actionIconColor = 0;
                    isHidden = false;
                    titleColor = 0;
                    isHideActionIcon = false;
                    descriptionColor = 0;
                    rightTitleColor = 0;
                    iconColor = 0;
                    isExpanded = false;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = isEmpty ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = hasNewTitleKey ? dirtyFlags | 131072 : dirtyFlags | 65536;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = isShowDivider ? dirtyFlags | 128 : dirtyFlags | 64;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = isHidden ? dirtyFlags | 2097152 : dirtyFlags | 1048576;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = isHideActionIcon ? dirtyFlags | 524288 : dirtyFlags | 262144;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = isExpanded ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. An empty section hides both the avatar
                // and the badge view, which share this value.
                avatarVisibility = isEmpty ? 8 : 0;
                subtitleVisibility = hasNewTitleKey ? 0 : 8;
                // 4 is View.INVISIBLE, so a divider that is not shown still keeps its space in the
                // layout.
                dividerVisibility = isShowDivider ? 0 : 4;
                // Hidden rows get the page margin as start and end padding, while other rows get a
                // one-dp inset; getDimension returns the value in pixels.
                marginInDp = this.rootLayout.getResources().getDimension(isHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                actionButtonVisibility = isHideActionIcon ? 8 : 0;
                // Expanded rows drop the secondary background colour and use transparent instead.
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, isExpanded ? R.color.transparent : R.color.colorSecondaryBackground);
            } else {
                newTitleKey = null;
                iconSource = null;
                imageSource = null;
                avatarVisibility = 0;
                iconType = 0;
                subtitleVisibility = 0;
                marginInDp = 0.0f;
                actionButtonVisibility = 0;
                backgroundColor = 0;
                dividerVisibility = 0;
                actionIconColor = 0;
                titleColor = 0;
                descriptionColor = 0;
                rightTitleColor = 0;
                iconColor = 0;
            }
            // Mask 41 adds bit 8 (property 131) to bits 1 and 32, so the right-hand value can be
            // refreshed on its own.
            if ((dirtyFlags & 41) != 0) {
                if (data != null) {
                    rightTitleKey = data.getRightTitleKey();
                } else {
                    rightTitleKey = null;
                }
                // Only an empty string hides the value. A null key gives false here, so the view
                // stays VISIBLE.
                boolean isRightTitleEmpty = rightTitleKey != null ? rightTitleKey.isEmpty() : false;
                if ((dirtyFlags & 41) != 0) {
                    dirtyFlags = isRightTitleEmpty ? dirtyFlags | 32768 : dirtyFlags | 16384;
                }
                rightTitleVisibility = isRightTitleEmpty ? 8 : 0;
            } else {
                rightTitleKey = null;
                rightTitleVisibility = 0;
            }
            // Mask 35 adds bit 2 (property 164), so a change of that property reloads only the
            // title key.
            titleKey = (dirtyFlags & 35) != 0 && data != null ? data.getTitleKey() : null;
            // Mask 37 adds bit 4 (property 36). The same rule as for the right title applies here:
            // an empty string hides the description, while null keeps it visible.
            if ((dirtyFlags & 37) != 0) {
                if (data != null) {
                    description = data.getDescription();
                } else {
                    description = null;
                }
                boolean isDescriptionEmpty = description != null ? description.isEmpty() : false;
                if ((dirtyFlags & 37) != 0) {
                    dirtyFlags = isDescriptionEmpty ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                if (isDescriptionEmpty) {
                    descriptionVisibility = 8;
                }
            } else {
                description = null;
            }
            // Mask 49 adds bit 16 (property 1) for the action button's text.
            actionIcon = (dirtyFlags & 49) != 0 && data != null ? data.getActionIcon() : null;
        } else {
            iconSource = null;
            imageSource = null;
            rightTitleKey = null;
            newTitleKey = null;
            titleKey = null;
            description = null;
            actionIcon = null;
            iconColor = 0;
            avatarVisibility = 0;
            dividerVisibility = 0;
            actionButtonVisibility = 0;
            subtitleVisibility = 0;
            backgroundColor = 0;
            descriptionColor = 0;
            actionIconColor = 0;
            iconType = 0;
            titleColor = 0;
            rightTitleColor = 0;
            descriptionVisibility = 0;
            rightTitleVisibility = 0;
        }
        // Views are written in groups that match the masks above, so a single property change
        // touches only the views that depend on it.
        if ((dirtyFlags & 33) != 0) {
            this.rootLayout.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, marginInDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, marginInDp);
            this.titleText.setTextColor(descriptionColor);
            this.actionButton.setTextColor(actionIconColor);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            // Only the text argument varies in these style calls; every other argument is passed
            // as zero or false.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, newTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            this.divider.setVisibility(dividerVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            // The avatar gets its letter, colour, bitmap and show state from separate adapter
            // calls, all fed from the same read of the section.
            CircleImageViewBindings.setText(this.avatarImage, iconSource);
            CircleImageViewBindings.setTextColor(this.avatarImage, iconColor);
            CircleImageViewBindings.setImageBitmap(this.avatarImage, imageSource);
            CircleImageViewBindings.setShowState(this.avatarImage, iconType);
            this.badgeView.setVisibility(avatarVisibility);
            this.badgeText.setTextColor(titleColor);
            this.valueText.setTextColor(rightTitleColor);
        }
        // The listener is attached only on a full rebind and never needs replacing, because
        // onClick looks up the current section at click time.
        if ((32 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((37 & dirtyFlags) != 0) {
            this.titleText.setVisibility(descriptionVisibility);
            FupsTextViewBindings.applyTextStyle(this.titleText, description, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((49 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionIcon);
        }
        if ((35 & dirtyFlags) != 0) {
            FupsTextViewBindings.applyTextStyle(this.badgeText, titleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 41) != 0) {
            this.valueText.setVisibility(rightTitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.valueText, rightTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }

    public void setSection(OperationMenuItemSection section) {
        // Registers the section as observed field 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, section);
        this.menuItem = section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 41 is the variable id that setVariable accepts for the section.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false; a value that is not a section but arrives under id
        // 41 fails the cast.
        if (41 != variableId) {
            return false;
        }
        setSection((OperationMenuItemSection) variable);
        return true;
    }
}
