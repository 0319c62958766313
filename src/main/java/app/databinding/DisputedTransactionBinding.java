/*
 * Binds a DisputedTransactionItemSection and the WalletTransactionResponse it returns to one
 * transaction row with a badge image, title, subtitle, date, amount, divider and icon container.
 * Two slots are observed: slot 0 is the section, and slot 1 is the response, which executeBindings
 * registers again each time it reads it from the section. Dirty flags 0 to 3 mean a section
 * change, a response change, a section field-6 change and a full refresh. executeBindings groups
 * its writes by mask, so a response change rewrites only the texts and the amount, and a field-6
 * change rewrites only the badge visibility and padding. A click on the root layout reaches
 * onClick, which passes the clicked view and the current section to the section's
 * getOnItemSelected callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.MoneyAmountTextBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection;

/**
 * The class implements ClickHandler so that the BindingClickListener built in the constructor can
 * send clicks back to onClick.
 */
public class DisputedTransactionBinding extends DisputedTransactionItemBinding implements BindingClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * There is one listener per binding, set on rootLayout only during a full-refresh pass.
     */
    private final android.view.View.OnClickListener mCallback1;

    public DisputedTransactionBinding(DataBindingComponent bindingComponent, View root) {
        // The views are collected into an array of eight slots, 0 to 7, for the private
        // constructor to cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DisputedTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the section and 1 for its response.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.cyvorix.fups.core.view.view.CircleBadgeImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.badgeImage.setTag(null);
        this.dateText.setTag(null);
        this.divider.setTag(null);
        this.iconContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll requests the first pass that attaches it;
        // onClick ignores the int argument.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 3 alone is the full refresh that every executeBindings() mask includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 41 is taken, the same id that setSection announces; any other id returns false.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection Section) {
        // setSection registers only slot 0; slot 1 for the response is set in executeBindings when
        // the section is read.
        updateRegistration(0, Section);
        this.disputedTransactionItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes events from the section and slot 1 routes events from the response; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((DisputedTransactionItemSection) object, fieldId);
            case 1 :
                return onResponseChanged((com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(DisputedTransactionItemSection Section, int fieldId) {
        // fieldId 0 sets flag 0, which matches the 0x9, 0xb and 0xd masks and so reruns every
        // section-driven block.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse Response, int fieldId) {
        // A response fieldId 0 sets flag 1, which only mask 0xb contains: the title, subtitle,
        // date and amount are read again and the section visuals stay as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a bit set during the pass starts another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionBgColor = 0;
        WalletTransactionResponse response = null;
        java.lang.String responseTitle = null;
        // A single read of the field keeps the whole pass on one section.
        com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection section = disputedTransactionItem;
        boolean sectionShowBage = false;
        boolean sectionDividerHidden = false;
        boolean sectionPageMargin = false;
        boolean sectionExpanded = false;
        java.lang.String responseDateText = null;
        int sectionAvatarColor = 0;
        int sectionImageViewShowState = 0;
        int dividerVisibility = 0;
        MoneyInterface responseAmount = null;
        float iconContainerMargin = 0;
        float badgeImageMargin = 0;
        java.lang.String sectionIcon = null;
        java.lang.String responseTitleText = null;
        java.lang.String sectionIconText = null;
        java.lang.String sectionCircleImage = null;

        // Mask 0x9 is flag 0 (section) | flag 3 (full refresh from invalidateAll).
        if ((dirtyFlags & 0x9L) != 0) {

                if (section != null) {
                    sectionIcon = section.getIconText();
                    sectionCircleImage = section.getTitle();
                    sectionIconText = section.getDescription();
                    sectionDividerHidden = section.isHideLine();
                    sectionImageViewShowState = section.getMaxLines();
                    sectionPageMargin = section.isHidden();
                    // getBadgeCount feeds setAvatarBackgroundColor, and getMaxLines feeds
                    // setImageViewShowState.
                    sectionAvatarColor = section.getBadgeCount();
                    sectionExpanded = section.isExpanded();
                }
            if((dirtyFlags & 0x9L) != 0) {
                // isHideLine true hides the divider with GONE; false, or a null section, leaves it
                // VISIBLE.
                if(sectionDividerHidden) {
                        dirtyFlags |= 0x200L;
                    dividerVisibility = android.view.View.GONE;
                }
                else {
                        dirtyFlags |= 0x100L;
                    dividerVisibility = android.view.View.VISIBLE;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // isHidden picks page_margin_dp over one_dp as the start and end padding of
                // iconContainer.
                if(sectionPageMargin) {
                        dirtyFlags |= 0x20L;
                    iconContainerMargin = this.iconContainer.getResources().getDimension(R.dimen.page_margin_dp);
                }
                else {
                        dirtyFlags |= 0x10L;
                    iconContainerMargin = this.iconContainer.getResources().getDimension(R.dimen.one_dp);
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(sectionExpanded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // isExpanded true gives colorPrimaryBackground; false, or a null section, gives
                // colorSecondaryBackground.
                sectionBgColor = ViewDataBinding.getColorFromResource(this.iconContainer, ((sectionExpanded) ? (R.color.colorPrimaryBackground) : (R.color.colorSecondaryBackground)));
        }
        // Mask 0xd is flags 0, 2 and 3, so this block is the only one that a field-6 change
        // reaches.
        if ((dirtyFlags & 0xdL) != 0) {

                if (section != null) {
                    sectionShowBage = section.isFlagged();
                }
            if((dirtyFlags & 0xdL) != 0) {
                // isFlagged true shows the badge with one_dp padding; false, or a null section,
                // hides it with small_margin padding.
                if(sectionShowBage) {
                        dirtyFlags |= 0x800L;
                    badgeImageMargin = this.badgeImage.getResources().getDimension(R.dimen.one_dp);
                }
                else {
                        dirtyFlags |= 0x400L;
                    badgeImageMargin = this.badgeImage.getResources().getDimension(R.dimen.small_margin);
                }
            }
        }
        // Mask 0xb holds flag 1, so a change on the response alone still reads it again through
        // the section.
        if ((dirtyFlags & 0xbL) != 0) {

                if (section != null) {
                    response = section.getWalletTransactionResponse();
                }
                // Registering slot 1 on every pass moves observation to whatever response the
                // section returns now, and it is called with null when the section or its response
                // is null.
                updateRegistration(1, response);

                if (response != null) {
                    responseTitle = response.getTitle();
                    responseDateText = response.getTransactionDateText();
                    responseAmount = response.getTransactionMoney();
                    responseTitleText = response.getSubTitle();
                }
        }
        // Only the full-refresh flag attaches the listener, first through the constructor's invalidateAll().
        // The listener reads the section at click time, so a new section needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null response, the amount and all three texts are set to null.
            MoneyAmountTextBinding.setMoney(this.amountText, responseAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, responseDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, responseTitleText);
            this.subtitleText.setText(responseTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, responseTitle);
        }
        // Mask 0x9 leaves out flags 1 and 2, so a change on the response or on field 6 alone skips
        // the badge, divider and container writes.
        if ((dirtyFlags & 0x9L) != 0) {

            this.badgeImage.setAvatarBackgroundColor(sectionAvatarColor);
            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, sectionIcon);
            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.badgeImage, sectionIconText);
            CircleBadgeImageViewBindingAdapters.setCircleImage(this.badgeImage, sectionCircleImage);
            CircleBadgeImageViewBindingAdapters.setImageViewShowState(this.badgeImage, sectionImageViewShowState);
            this.divider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.iconContainer, iconContainerMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.iconContainer, iconContainerMargin);
            this.iconContainer.setBackgroundColor(sectionBgColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.badgeImage.setBadgeIconVisibility(sectionShowBage);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.badgeImage, badgeImageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.badgeImage, badgeImageMargin);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View mCallback1Arg1) {
        // Section != null
        boolean sectionJavaLangObjectNull = false;
        com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection section = disputedTransactionItem;

        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnClick = section.getOnItemSelected();
            if ((sectionOnClick) != (null)) {
                sectionOnClick.invoke(mCallback1Arg1, section);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Section
        flag 1 (0x2L): response
        flag 2 (0x4L): Section badge icon visibility
        flag 3 (0x8L): null
    flag mapping end*/
}
