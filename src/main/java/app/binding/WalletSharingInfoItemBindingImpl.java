/*
 * Binds a WalletSharingInfoItemSection to a list row: a name, a circular avatar with its size,
 * image, icon text, state and stroke, a divider, a share text, a status label, a money amount, and
 * the row's margins, padding and clicks. setSection and an _all notification from the observed
 * section set bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears these bits
 * and, when either is set, reads every section property and writes it to the views; the click
 * listener is attached only when 0x2 is set. Clicks reach onClick through mCallback6, which calls
 * the section's didSelect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.enums.ShareAcceptStatus;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection;
import kotlin.Unit;

/**
 * Implements ClickHandler so the BindingClickListener built in the constructor can send container
 * clicks to onClick.
 */
public class WalletSharingInfoItemBindingImpl extends WalletSharingInfoItemBinding
        implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, mapBindings finds all 7 slots by their tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks a section change and 0x2 a full rebind; the -1 start value marks everything
     * dirty until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout container;

    // listener
    private final android.view.View.OnClickListener mCallback6;
    public WalletSharingInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots, 0 to 6, which are the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private boolean onSectionFieldChanged(WalletSharingInfoItemSection section, int fieldId) {
        // Only _all is handled: it sets 0x1 and returns true to request a rebind. Any other field
        // id returns false, so a notification about a single property does not refresh the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the section variable is accepted; other ids return false, and a value of the wrong
        // type makes the cast throw ClassCastException.
        if (BR.section == variableId) {
            setSection((WalletSharingInfoItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int code, View view) {
        // localize variables for thread safety
        WalletSharingInfoItemSection section = this.section;

        // With no section or no didSelect the click is dropped; otherwise didSelect gets the
        // clicked view, and the section as its DataTransferObject.
        if (section != null) {
            // section.didSelect
            Function2<View, DataTransferObject, Unit> sectionDidSelect = section.getDidSelect();

            if (sectionDidSelect != null) {
                sectionDidSelect.invoke(view, section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both the 0x3 mask for values and the 0x2 mask for the listener,
                // so it stands for every bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock shared with the setters, so bits set during
        // this pass start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionMoneyVISIBLEGONE = 0;
        java.lang.String sectionIconFontText = null;
        java.lang.String sectionImageSource = null;
        int sectionMinCellHeight = 0;
        int sectionAvatarBackgroundColor = 0;
        int sectionHideLineVISIBLEGONE = 0;
        java.lang.String sectionSpentText = null;
        java.lang.String sectionFullName = null;
        int sectionViewState = 0;
        boolean sectionHasStroke = false;
        int sectionShareAcceptStatusVISIBLEGONE = 0;
        int sectionAvatarPictureWidth = 0;
        int sectionAvatarPictureHeight = 0;
        int sectionMinCellWidth = 0;
        int shareAcceptStatusColor = 0;
        java.lang.String shareAcceptStatusLabel = null;
        java.lang.String sectionMoneyFormatDisplay = null;
        float sectionPaddingDimension = 0.000000f;
        WalletSharingInfoItemSection section = this.section;
        // Either bit makes the pass read every property. A null section keeps the defaults: amount
        // gone, divider visible, status and share texts gone, one_dp padding, zero margins and
        // avatar sizes, and null texts.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean sectionShowMoney = false;
            boolean sectionHideLine = false;
            boolean sectionAddPadding = false;
            MoneyInterface sectionMoney = null;
            ShareAcceptStatus sectionShareAcceptStatus = null;

                    if (section != null) {
                        // read section.showMoney
                        sectionShowMoney = section.getShowMoney();
                        // read section.iconFontText
                        sectionIconFontText = section.getIconFontText();
                        // read section.imageSource
                        sectionImageSource = section.getImageSource();
                        // read section.minCellHeight
                        sectionMinCellHeight = section.getMinCellHeight();
                        // read section.avatarBackgroundColor
                        sectionAvatarBackgroundColor = section.getAvatarBackgroundColor();
                        // read section.hideLine
                        sectionHideLine = section.getHideLine();
                        // read section.spentText
                        sectionSpentText = section.getSpentText();
                        // read section.money
                        sectionMoney = section.getMoney();
                        // read section.fullName
                        sectionFullName = section.getFullName();
                        // read section.viewState
                        sectionViewState = section.getViewState();
                        // read section.addPadding
                        sectionAddPadding = section.getAddPadding();
                        // read section.hasStroke
                        sectionHasStroke = section.getHasStroke();
                        // read section.shareAcceptStatus
                        sectionShareAcceptStatus = section.getShareAcceptStatus();
                        // read section.avatarPictureWidth
                        sectionAvatarPictureWidth = section.getAvatarPictureWidth();
                        // read section.avatarPictureHeight
                        sectionAvatarPictureHeight = section.getAvatarPictureHeight();
                        // read section.minCellWidth
                        sectionMinCellWidth = section.getMinCellWidth();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionShowMoney) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHideLine) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionAddPadding) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read section.showMoney ? View.VISIBLE : View.GONE
                    sectionMoneyVISIBLEGONE = sectionShowMoney ? View.VISIBLE : View.GONE;
                    // read section.hideLine ? View.GONE : View.VISIBLE
                    sectionHideLineVISIBLEGONE = sectionHideLine ? View.GONE : View.VISIBLE;
                    // read section.addPadding ? @dimen/page_margin_dp : @dimen/one_dp
                    sectionPaddingDimension = this.container.getResources().getDimension(sectionAddPadding ? R.dimen.page_margin_dp : R.dimen.one_dp);
                    // A non-null status shows both shareText and statusText and supplies
                    // statusText's label and color; with no status both texts are GONE, the color
                    // stays 0 and the label stays null.
                    boolean sectionHasShareAcceptStatus = sectionShareAcceptStatus != null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHasShareAcceptStatus) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read section.money.formatDisplay()
                    sectionMoneyFormatDisplay = sectionMoney != null ? sectionMoney.formatDisplay() : null;

                if(sectionShareAcceptStatus != null) {
                        // read section.shareAcceptStatus.getLabel()
                        shareAcceptStatusLabel = sectionShareAcceptStatus.getLabel();
                        // read section.shareAcceptStatus.getColor()
                        shareAcceptStatusColor = sectionShareAcceptStatus.getColor();
                }

                    // read section.shareAcceptStatus != null ? View.VISIBLE : View.GONE
                    sectionShareAcceptStatusVISIBLEGONE = sectionHasShareAcceptStatus ? View.VISIBLE : View.GONE;
        }
        // The click listener does not depend on the section, so it is set only on a full rebind,
        // which the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The section keeps marginTop in minCellHeight and marginBottom in minCellWidth.
            ViewLayoutBindings.setTopMargin(this.container, sectionMinCellHeight);
            ViewLayoutBindings.setBottomMargin(this.container, sectionMinCellWidth);
            // addPadding picks page_margin_dp for start and end padding, otherwise one_dp, read in
            // pixels through getDimension.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, sectionPaddingDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, sectionPaddingDimension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionFullName);
            ViewLayoutBindings.setWidth(this.avatarView, sectionAvatarPictureWidth);
            ViewLayoutBindings.setMarginParamsHeight(this.avatarView, sectionAvatarPictureHeight);
            // The image source, icon text, view state and stroke flag are all passed on each
            // refresh, each as null, 0 or false when the section is null.
            CircleImageViewBindings.setImageUrl(this.avatarView, sectionImageSource);
            CircleImageViewBindings.setText(this.avatarView, sectionIconFontText);
            CircleImageViewBindings.setShowState(this.avatarView, sectionViewState);
            CircleImageViewBindings.setHasStrokeMargin(this.avatarView, sectionHasStroke);
            this.avatarView.setAvatarBackgroundColor(sectionAvatarBackgroundColor);
            // hideLine works in reverse: true makes the divider GONE, false makes it VISIBLE.
            this.divider.setVisibility(sectionHideLineVISIBLEGONE);
            // shareText's visibility follows shareAcceptStatus rather than spentText, so spentText
            // is shown only while a status is present.
            this.shareText.setVisibility(sectionShareAcceptStatusVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, sectionSpentText);
            this.statusText.setVisibility(sectionShareAcceptStatusVISIBLEGONE);
            // With no status this passes color 0 and a null label, but the view is already GONE.
            this.statusText.setTextColor(shareAcceptStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, shareAcceptStatusLabel);
            // showMoney true shows amountText. Its text is money.formatDisplay(), or null when the
            // section has no money, so showMoney true with null money leaves a visible amount with
            // no text.
            this.amountText.setVisibility(sectionMoneyVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, sectionMoneyFormatDisplay);
        }
    }

    public void setSection(@Nullable WalletSharingInfoItemSection section) {
        // Registers the section as observed local field 0 in place of any earlier one, so its _all
        // notifications reach onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private WalletSharingInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 1 is the number of observed local fields. The casts decide which mapped slot
            // becomes which view in the base class, with slot 1 the CircleImageView and slot 6 a
            // plain View.
            super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (CircleImageView) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
        );
        // Slot 0 is the root container, which this class binds directly for margins, padding and
        // clicks.
        this.container = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.avatarView.setTag(null);
        this.divider.setTag(null);
        this.shareText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new BindingClickListener(this, 1);
        // A full rebind at construction makes the first pass bind everything, including the click
        // listener created just above with the fixed source id 1, which onClick ignores.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the section from setSection; any other id reports no change.
                return onSectionFieldChanged((WalletSharingInfoItemSection) object, fieldId);
        }
        return false;
    }


}
