/*
 * Binds a campaign item section model to a card layout. It shows the campaign's title, body, logo,
 * image and coupon code text, pads the root layout, hides the card when the section asks for it,
 * and forwards clicks back to the section's callbacks. A section given through setSection or
 * setVariable is observed as local field 0, and the campaign item read from it is observed as
 * local field 1 on each bind. Setters and change notifications only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * that depend on them. Four click listeners share onClick and are told apart by the id each was
 * built with.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class CampaignItemSectionBinding extends CampaignItemBinding implements app.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by resource id instead; the icon goes into slot 11 of
     * the 12-slot bindings array so the private constructor can pass it to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sectionIconAndTextViewIcon, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView8;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    // Note: this private variable holdings dirty bits for the binding information above
    private long mDirtyFlags = -1;

    /**
     * Maps the inflated view tree into 12 slots, found by binding tag or, for the icon, by the id
     * in sViewsWithIds, then hands the array to the private constructor.
     */
    public CampaignItemSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CampaignItemSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the superclass how many observable fields this binding tracks: the section
        // as id 0 and its campaign item as id 1, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[3]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Each bound view's locating tag is cleared once the view is held in a field.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        this.avatar.setTag(null);
        this.secondaryAvatar.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new app.callback.BindingClickListener(this, 2);
        // Each listener carries the id that onClick switches on: 1 for the card, 2 for the
        // container, 3 for the secondary avatar and 4 for the button, as wired in executeBindings.
        mCallback3 = new app.callback.BindingClickListener(this, 3);
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        mCallback4 = new app.callback.BindingClickListener(this, 4);
        // Runs last so the first bind sees bit 0x4, which both wires the listeners and fills every
        // view, even before any section is set.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Bit 0x4 alone passes every mask in executeBindings (0x4, 0x5 and
     * 0x7), so all views and listeners are refreshed; assigning instead of OR-ing loses nothing
     * because 0x4 already reaches every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit awaits executeBindings, which resets the bits to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the section variable id and routes it through setSection; any other id returns
     * false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the new section as local field 0 so its change events reach onChangeSection, stores
     * it, and sets bit 0x1. Bit 0x1 does not reach the listener block guarded by 0x4, so swapping
     * sections keeps the attached listeners, which read this.section at click time.
     */
    public void setSection(com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the section property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection) object, fieldId);
            case 1 :
                return onChangeResponse((com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse) object, fieldId);
        }
        // Unknown local field ids report no change, so no rebind is requested.
        return false;
    }
    /**
     * Only a notification whose field id equals CODE_0 dirties bit 0x1; any other field id returns
     * false and triggers no rebind.
     */
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection Section, int fieldId) {
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A campaign item notification with field id CODE_0 sets bit 0x2, which re-runs only the work
     * under mask 0x7: texts, images and the coupon and image visibilities, not padding or card
     * visibility.
     */
    private boolean onChangeResponse(com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse response, int fieldId) {
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one section even if setSection runs
        // meanwhile.
        com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection section = this.section;
        com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse response = null;
        java.lang.String responseTitle = null;
        java.lang.String responseLogoUrl = null;
        java.lang.String responseSubtitle = null;
        java.lang.String responseErrorText = null;
        java.lang.String responseRatingAvatarUrl = null;
        boolean responseRatingAvatarVisible = false;
        boolean sectionHasPageMargin = false;
        boolean sectionHidden = false;
        int ratingAvatarVisibility = 0;
        int errorVisibility = 0;
        int cardVisibility = 0;
        float smallMargin = 0;
        float pageMargin = 0;

        // Mask 0x7 covers section set (0x1), campaign item changed (0x2) and full rebind (0x4);
        // for example, flags of 0x2 enter here but give 0x2 & 0x5 = 0 for the section-only block
        // below.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (section != null) {
                        // read section.getCampaignItem()
                        response = section.getCampaignItem();
                    }
            // Re-registers field 1 on every pass, so when the section now returns a different
            // campaign item, or null, that one is observed in place of the old.
            updateRegistration(1, response);


            // With a null section or a null campaign item, every text and URL stays null and both
            // visibilities below resolve to GONE.
            if (response != null) {
                responseTitle = response.getCampaignTitle();
                responseLogoUrl = response.getCampaignLogoUrl();
                responseSubtitle = response.getCampaignBody();
                responseErrorText = response.getCouponCodeText();
                responseRatingAvatarUrl = response.getCampaignImageUrl();
                // The image URL also serves as the visibility test, so a null URL hides the avatar
                // instead of binding nothing into a visible view.
                responseRatingAvatarVisible = response.getCampaignImageUrl() != null;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(responseRatingAvatarVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(responseErrorText != null) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read response.isRatingAvatarVisible() ? View.VISIBLE : View.GONE
                ratingAvatarVisibility = ((responseRatingAvatarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read response.getErrorText() != null ? View.VISIBLE : View.GONE
                errorVisibility = ((responseErrorText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Padding and card visibility depend only on the section, so a change to the campaign
            // item alone (0x2) skips this block.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (section != null) {
                        sectionHasPageMargin = section.isHidden();
                        sectionHidden = section.isHidden();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionHasPageMargin) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionHidden) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read section.hasPageMargin() ? @dimen/small_margin_6dp : @dimen/one_dp
                    smallMargin = this.mboundView0.getResources().getDimension((sectionHasPageMargin) ? (R.dimen.small_margin_6dp) : (R.dimen.one_dp));
                    // read section.hasPageMargin() ? @dimen/page_margin_dp : @dimen/one_dp
                    pageMargin = this.mboundView0.getResources().getDimension((sectionHasPageMargin) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp));
                    // read section.isHidden() ? View.GONE : View.VISIBLE
                    cardVisibility = ((sectionHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees once;
        // they need no rewiring because they fetch the current section when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback4);
            this.card.setOnClickListener(mCallback1);
            this.secondaryAvatar.setOnClickListener(mCallback3);
            this.container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Start and end share one dimension and top and bottom another, so the content is
            // inset symmetrically on each axis.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, smallMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, smallMargin);
            // With no section bound, sectionHidden stays false and the card shows as VISIBLE.
            this.card.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The row holding the coupon code is shown only when the coupon code text is non-null.
            this.mboundView8.setVisibility(errorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, responseTitle);
            app.adapter.ImageViewBindings.setImageUrlOrHide(this.logoImage, responseLogoUrl);
            this.avatar.setVisibility(ratingAvatarVisibility);
            // Visibility is set before the URL reaches the image adapter, so with a null URL the
            // avatar is already GONE.
            app.adapter.CircleImageViewBindings.setImageUrl(this.avatar, responseRatingAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, responseSubtitle);
            // The same coupon code text both fills descriptionText and drives the visibility of
            // mboundView8 above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, responseErrorText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Card (1), container (2) and secondary avatar (3) all go to the section's onItemClick,
        // and the button (4) goes to onButtonClick; each call passes the clicked view and the
        // section itself as the data object.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection section = this.section;
                // With no section bound, or a section without an item callback, the click is
                // dropped.
                if (section != null) {
                    kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> sectionOnItemClick = section.getOnItemClick();
                    if (sectionOnItemClick != null) {
                        sectionOnItemClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection section = this.section;
                if (section != null) {
                    kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> sectionOnItemClick = section.getOnItemClick();
                    if (sectionOnItemClick != null) {
                        sectionOnItemClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection section = this.section;
                if (section != null) {
                    kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> sectionOnItemClick = section.getOnItemClick();
                    if (sectionOnItemClick != null) {
                        sectionOnItemClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection section = this.section;
                // As in the other cases, a missing section or a null button callback makes the
                // click a no-op.
                if (section != null) {
                    kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> sectionOnButtonClick = section.getOnButtonClick();
                    if (sectionOnButtonClick != null) {
                        sectionOnButtonClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
        }
    }
}
