/*
 * Binds a user profile row: a name, a status line and a CircleBadgeImageView driven by a nested
 * CircleBadgeImageViewSection. The outer section is observed as local field 0 and its badge
 * section as field 1. Each observable callback ORs a property bit into mDirtyFlags, and
 * executeBindings turns those bits into targeted view updates. The badge section is fetched from
 * the outer section and re-registered on every pass that touches it, so replacing the badge object
 * moves the observer to the new one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.UserProfileSection;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;

public class UserProfileBindingImpl
        extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, one per bound view; sViewsWithIds is null because there are no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the profile section, slot 1 for its badge section.
        super(bindingComponent, root, 2
                , (CircleBadgeImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (FupsTextView) bindings[3]
        );
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((UserProfileSection) object, fieldId);
            case 1 :
                return onChangeBadgeSection((CircleBadgeImageViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(UserProfileSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.badgeSection) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeSection(CircleBadgeImageViewSection BadgeSection, int fieldId) {
        // Bits 0x10 to 0x80 each drive one avatar setter. Other badge properties refresh only
        // through 0x2 or a whole-section change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.badgeImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.badgeIconText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only section is a variable here; the badge section is reached through it and is never
        // set directly.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((UserProfileSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 lies in every mask in executeBindings, so a full invalidation rebinds every
            // view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so changes that arrive mid-bind set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        float avatarViewStrokeWidth = 0;
        int avatarViewBadgeStrokeColor = 0;
        int rootLayoutBackgroundColor = 0;
        String sectionName = null;
        String sectionStatus = null;
        int badgeSectionImageShowState = 0;
        int badgeSectionIconTextColor = 0;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> badgeSectionBadgeClickListener = null;
        float badgeSectionIconTextSize = 0;
        boolean badgeSectionHighlightEnabled = false;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> badgeSectionClickListener = null;
        boolean badgeSectionBadgeIconVisible = false;
        boolean badgeSectionBadgeHighlightEnabled = false;
        int badgeSectionAvatarBackgroundColor = 0;
        int badgeSectionBadgeShowState = 0;
        String badgeSectionImage = null;
        String badgeSectionBadgeImage = null;
        String badgeSectionBadgeIconText = null;
        String badgeSectionIconText = null;

        UserProfileSection section = this.section;
        // 0x1ff is the union of all nine bits; each inner block then checks its own narrower mask.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x101L) != 0) {
                boolean sectionHasStroke = false;
                boolean sectionPrimaryBackground = false;
                if (section != null) {
                    // section.hasStroke()
                    sectionHasStroke = section.hasStroke();
                    // section.isPrimaryBackground()
                    sectionPrimaryBackground = section.isPrimaryBackground();
                }
                // Stroke and background follow only section-level flags (0x101), never the badge
                // section.
                if ((dirtyFlags & 0x101L) != 0) {
                    if (sectionHasStroke) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    if (sectionPrimaryBackground) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // Stroke width is one_dp with a stroke and zero_dp without; a null section gives
                // zero_dp.
                if (sectionHasStroke) {
                    // read avatarView.getResources().getDimension(R.dimen.one_dp)
                    avatarViewStrokeWidth = avatarView.getResources().getDimension(R.dimen.one_dp);
                }
                else {
                    // read avatarView.getResources().getDimension(R.dimen.zero_dp)
                    avatarViewStrokeWidth = avatarView.getResources().getDimension(R.dimen.zero_dp);
                }
                // The badge stroke takes the same primary or secondary background colour that the
                // root layout gets below, so the ring always matches the row background.
                if (sectionPrimaryBackground) {
                    // read R.color.colorPrimaryBackground
                    avatarViewBadgeStrokeColor = ViewDataBinding.getColorFromResource(avatarView, R.color.colorPrimaryBackground);
                }
                else {
                    // read R.color.colorSecondaryBackground
                    avatarViewBadgeStrokeColor = ViewDataBinding.getColorFromResource(avatarView, R.color.colorSecondaryBackground);
                }
                if (sectionPrimaryBackground) {
                    // read R.color.colorPrimaryBackground
                    rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground);
                }
                else {
                    // read R.color.colorSecondaryBackground
                    rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, R.color.colorSecondaryBackground);
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if((section) != null) {
                    // section.getName()
                    sectionName = section.getName();
                }
            }
            // 0x1f3 covers the section bits and every badge bit; only name and status changes
            // (0x4, 0x8) skip re-fetching the badge section.
            if ((dirtyFlags & 0x1f3L) != 0) {
                CircleBadgeImageViewSection badgeSection = null;
                if((section) != null) {
                    // section.getBadgeSection()
                    badgeSection = section.getBadgeSection();
                }
                // Re-registered each time the badge is fetched, so a new badge object replaces the
                // old observer in slot 1. A null badge, or a null section, leaves nothing observed
                // there.
                updateRegistration(1, badgeSection);
                // These ten properties have no bit of their own, so they refresh only when the
                // badge object or the whole section changes (0x103).
                if ((dirtyFlags & 0x103L) != 0) {
                    if((badgeSection) != null) {
                        badgeSectionImageShowState = badgeSection.getImageShowState();
                        badgeSectionIconTextColor = badgeSection.getIconTextColor();
                        badgeSectionBadgeClickListener = badgeSection.getBadgeClickListener();
                        badgeSectionIconTextSize = badgeSection.getIconTextSize();
                        badgeSectionHighlightEnabled = badgeSection.getHighlightEnable();
                        badgeSectionClickListener = badgeSection.getClickListener();
                        badgeSectionBadgeIconVisible = badgeSection.isBadgeIconVisible();
                        badgeSectionBadgeHighlightEnabled = badgeSection.getBadgeHighlightEnable();
                        badgeSectionAvatarBackgroundColor = badgeSection.getAvatarBackgroundColor();
                        badgeSectionBadgeShowState = badgeSection.getBadgeShowState();
                    }
                }
                // Example: a badge image change sets 0x20. The mask 0x123 matches, so below only
                // setCircleImage runs and the 0x103 block is skipped.
                if ((dirtyFlags & 0x123L) != 0) {
                    if((badgeSection) != null) {
                        // badgeSection.getImage()
                        badgeSectionImage = badgeSection.getImage();
                    }
                }
                if ((dirtyFlags & 0x143L) != 0) {
                    if((badgeSection) != null) {
                        // badgeSection.getBadgeImage()
                        badgeSectionBadgeImage = badgeSection.getBadgeImage();
                    }
                }
                if ((dirtyFlags & 0x183L) != 0) {
                    if((badgeSection) != null) {
                        // badgeSection.getBadgeIconText()
                        badgeSectionBadgeIconText = badgeSection.getBadgeIconText();
                    }
                }
                if ((dirtyFlags & 0x113L) != 0) {
                    if((badgeSection) != null) {
                        // badgeSection.getIconText()
                        badgeSectionIconText = badgeSection.getIconText();
                    }
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if((section) != null) {
                    // section.getStatus()
                    sectionStatus = section.getStatus();
                }
            }
        }
        // With a null badge section these setters receive the defaults: null listeners, zero
        // colours, sizes and show states, and false flags.
        if ((dirtyFlags & 0x103L) != 0) {
            CircleBadgeImageViewBindingAdapters.setCircleBadgeOnClick(this.avatarView, badgeSectionClickListener);
            this.avatarView.setAvatarBackgroundColor(badgeSectionAvatarBackgroundColor);
            CircleBadgeImageViewBindingAdapters.setImageViewShowState(this.avatarView, badgeSectionImageShowState);
            this.avatarView.setIconTextColor(badgeSectionIconTextColor);
            CircleBadgeImageViewBindingAdapters.setIconTextSize(this.avatarView, badgeSectionIconTextSize);
            CircleBadgeImageViewBindingAdapters.setBadgeShowState(this.avatarView, badgeSectionBadgeShowState);
            this.avatarView.setBadgeIconVisibility(badgeSectionBadgeIconVisible);
            CircleBadgeImageViewBindingAdapters.setBadgeOnClickListener(this.avatarView, badgeSectionBadgeClickListener);
            this.avatarView.setBadgeHighlightEnable(badgeSectionBadgeHighlightEnabled);
            this.avatarView.setHighlightEnable(badgeSectionHighlightEnabled);
        }
        // Stroke width, badge stroke colour and row background are applied together, so they
        // always change in the same pass.
        if ((dirtyFlags & 0x101L) != 0) {
            this.avatarView.setStrokeWidth(avatarViewStrokeWidth);
            this.avatarView.setBadgeStrokeColor(avatarViewBadgeStrokeColor);
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            CircleBadgeImageViewBindingAdapters.setIconText(this.avatarView, badgeSectionIconText);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            CircleBadgeImageViewBindingAdapters.setCircleImage(this.avatarView, badgeSectionImage);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            CircleBadgeImageViewBindingAdapters.setBadgeImage(this.avatarView, badgeSectionBadgeImage);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.avatarView, badgeSectionBadgeIconText);
        }
        // Name and status depend only on the outer section (0x105, 0x109) and never on the badge.
        if ((dirtyFlags & 0x105L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, sectionName);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.statusView,sectionStatus, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f,false, false, false, false);
        }
    }
    public void setSection(UserProfileSection section) {
        // Registers the new section in slot 0; the badge's registration in slot 1 is refreshed on
        // the next executeBindings.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
