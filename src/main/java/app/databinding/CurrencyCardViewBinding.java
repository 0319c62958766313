/*
 * Binds a currency card layout to a currency section and the circle badge section it holds. It
 * fills the icon, name and balance views and sets the container's background and horizontal
 * padding. Two observable registrations feed a six-bit dirty mask: slot 0 for the currency section
 * and slot 1 for its badge section, with each handled property change setting its own bit.
 * executeBindings snapshots the mask and uses a bit mask per output to re-read and reapply only
 * values whose inputs changed. It also re-registers the badge section whenever that section may
 * have been replaced.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class CurrencyCardViewBinding extends CurrencyCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the card view has an id lookup, at slot 4; slots 0 to 3 (container, icon, name and
     * balance text) are filled by mapBindings from their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.currencyCardViewSectionCardView, 4);
    }

    // variables
    private long mDirtyFlags = -1L;

    public CurrencyCardViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CurrencyCardViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 declares the two registration slots, 0 for the currency section and 1 for its badge
        // section.
        super(bindingComponent, root, 2
                , (com.cyvorix.fups.core.view.view.CardViewWithShadow) bindings[4]
                , (com.cyvorix.fups.core.view.view.CircleBadgeImageView) bindings[1]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
        );
        this.currencyIcon.setTag(null);
        this.nameText.setTag(null);
        this.balanceText.setTag(null);
        // The root container is kept here because executeBindings sets its background and padding
        // and reads colors and dimensions through it.
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is the full-invalidation bit and lies inside every mask executeBindings
            // tests, so it forces every value to be re-read and every setter to run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 41 carries the currency section in this layout; other ids return false.
        if (41 == variableId) {
            setCurrencySection((com.cyvorix.model.cardview.CurrencyCardViewSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCurrencySectionChange((com.cyvorix.model.cardview.CurrencyCardViewSection) object, fieldId);
            // Slot 1 is the badge section, registered inside executeBindings rather than by a
            // setter because it is obtained from the currency section.
            case 1:
                return onBadgeSectionChange((com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection) object, fieldId);
        }
        return false;
    }


    private boolean onCurrencySectionChange(com.cyvorix.model.cardview.CurrencyCardViewSection currencySection, int fieldId) {
        // A whole-object change sets 0x1, which every output mask includes. Property 29 sets 0x2,
        // the same bit as a whole badge-section change, so the badge section is re-read and
        // re-registered and its three outputs redrawn. Property 170 sets 0x4, which only the
        // balance mask 0x25 contains.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBadgeSectionChange(com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection badgeSection, int fieldId) {
        // A whole-object change sets 0x2. Property 5 sets 0x8, reaching only the badge-icon-text
        // mask 0x2b, and property 79 sets 0x10, reaching only the icon-text mask 0x33. The
        // background color mask 0x23 is therefore refreshed only on whole-object changes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }



    public void setCurrencySection(com.cyvorix.model.cardview.CurrencyCardViewSection CurrencySection) {
        // Moves slot 0's listener to the new section before storing it in currencyCard; setting
        // 0x1 makes every output be recomputed on the next pass.
        updateRegistration(0, CurrencySection);
        this.currencyCard = CurrencySection;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during binding set bits for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String icurrencySectionBadgeSectionBadgeIconText = null;
        boolean iSectionIsExpanded = false;
        java.lang.String icurrencySectionBadgeSectionIconText = null;
        int icurrencySectionBadgeSectionBackgroundColor = 0;
        boolean iSectionIsHidden = false;
        float dialogCardMargin = 0;
        java.lang.String iSectionTitleKey = null;
        java.lang.String icurrencySectionBalance = null;
        int backgroundColor = 0;
        // variable values
        com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection CircleBadgeImageViewSection = null;
        com.cyvorix.model.cardview.CurrencyCardViewSection CurrencySection = currencyCard;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a property-170 change alone gives mask 0x4. Since 0x4 & 0x25 is nonzero,
            // the balance is re-read here. Since 0x4 & 0x21 and 0x4 & 0x3b are zero, the title,
            // flags and badge values are skipped and those views keep their current state.
            if ((dirtyFlags & 0x25L) != 0) {
                if (CurrencySection != null) {
                    // read currencySection.value
                    icurrencySectionBalance = CurrencySection.getValue();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (CurrencySection != null) {
                    // read Section.isHidden
                    iSectionIsHidden = CurrencySection.isHidden();
                    // read Section.titleKey
                    iSectionTitleKey = CurrencySection.getTitleKey();
                    // read Section.isExpanded
                    iSectionIsExpanded = CurrencySection.isExpanded();
                }
            }
            // If this block runs with a null currency section, the badge section stays null,
            // updateRegistration drops the slot-1 listener, and the badge outputs fall back to
            // null text and color 0.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (CurrencySection != null) {
                    // read currencySection.circleBadgeImageViewSection
                    CircleBadgeImageViewSection = CurrencySection.getCircleBadgeImageViewSection();
                }
                // Registering after every re-read keeps slot 1 on whichever badge section the
                // currency section now holds, so property 5 and 79 notifications come from the
                // current object.
                updateRegistration(1, CircleBadgeImageViewSection);
                if ((dirtyFlags & 0x2bL) != 0) {
                    if (CircleBadgeImageViewSection != null) {
                        // read currencySection.badgeSection.badgeIconText
                        icurrencySectionBadgeSectionBadgeIconText = CircleBadgeImageViewSection.getBadgeIconText();
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (CircleBadgeImageViewSection != null) {
                        // read currencySection.badgeSection.backgroundColor
                        icurrencySectionBadgeSectionBackgroundColor = CircleBadgeImageViewSection.getBackgroundColor();
                    }
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (CircleBadgeImageViewSection != null) {
                        // read currencySection.badgeSection.iconText
                        icurrencySectionBadgeSectionIconText = CircleBadgeImageViewSection.getIconText();
                    }
                }
            }
            // Expanded sections get a transparent container and collapsed ones the primary
            // background color; with no section, isExpanded stays false, giving the primary
            // background.
            if ((dirtyFlags & 0x21L) != 0) {
                // read Section.isExpanded ? @color/transparent : @color/colorPrimaryBackground
                backgroundColor = (iSectionIsExpanded) ? (ViewDataBinding.getColorFromResource(mContainer, R.color.transparent)) : (ViewDataBinding.getColorFromResource(mContainer, R.color.colorPrimaryBackground));
            }
            // Hidden sections get page-margin padding and visible ones one dp; the same value is
            // applied as both start and end padding below.
            if ((dirtyFlags & 0x21L) != 0) {
                // read Section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                dialogCardMargin = (iSectionIsHidden) ? (mContainer.getResources().getDimension(R.dimen.page_margin_dp)) : (mContainer.getResources().getDimension(R.dimen.one_dp));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {
            this.currencyIcon.setAvatarBackgroundColor(icurrencySectionBadgeSectionBackgroundColor);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            app.adapter.CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.currencyIcon, icurrencySectionBadgeSectionBadgeIconText);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            app.adapter.CircleBadgeImageViewBindingAdapters.setIconText(this.currencyIcon, icurrencySectionBadgeSectionIconText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The section's title key is passed as the text argument, with every remaining style
            // argument fixed at zero or false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.nameText, iSectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            this.mContainer.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mContainer, dialogCardMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mContainer, dialogCardMargin);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The balance string from getValue goes through the same text-style adapter with the
            // same fixed arguments and is refreshed only on bits 0x1, 0x4 or 0x20.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.balanceText, icurrencySectionBalance, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }

}
