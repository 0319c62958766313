/*
 * Binds a SelectedTransactionItemSection and the WalletTransactionResponse it holds to a
 * transaction row: a badge avatar, a title, a subtitle, an amount, a date and the root's
 * background colour. It observes two objects, the section in slot 0 through setSection and the
 * transaction in slot 1, which executeBindings registers again on each pass that reads the
 * section. Setters and change callbacks only set dirty bits and request a rebind. executeBindings
 * takes and clears the bits, reads the values and writes just the view groups whose mask matches:
 * section fields feed the avatar, texts and background, and transaction fields feed the amount and
 * date.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.viewmodel.transaction.SelectedTransactionItemSection;

import app.adapter.CircleBadgeImageViewBindingAdapters;

public class SelectedTransactionItemBindingImpl extends SelectedTransactionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 6 and 7 are views that have ids but no bound values; mapBindings fills them in
        // so they can be handed to the superclass constructor, and nothing here writes to them.
        sViewsWithIds.put(R.id.sectionSelectedTransactionItemCardView, 6); // CardViewWithShadow
        sViewsWithIds.put(R.id.sectionSelectedTransactionItemCell, 7); // ConstraintLayout
    }

    // 0x1: section, 0x2: transaction, 0x4: rebind everything
    private long mDirtyFlags = -1L;


    public SelectedTransactionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 slots are 0 root, 1 badge image, 2 to 5 the four text views, and 6 to 7 the views
        // with ids only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectedTransactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observation slots: the section in 0 and its transaction in 1.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0] // ConstraintLayout
                , (CardViewWithShadow) bindings[6] // CardViewWithShadow
                , (ConstraintLayout) bindings[7] // ConstraintLayout
                , (CircleBadgeImageView) bindings[1] // CircleBadgeImageView
                , (TextView) bindings[4] // TextView
                , (TextView) bindings[5] // TextView
                , (TextView) bindings[2] // TextView
                , (TextView) bindings[3] // TextView
        );
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass writes every view, replacing the -1L the field started with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks that executeBindings() tests (0x5 and 0x7), so every view is written.
            mDirtyFlags = 0x4L;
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
        boolean handled = false;
        // Only BR.section is handled; any other id returns false and leaves the binding unchanged.
        if (BR.section == variableId) {
            setSection((SelectedTransactionItemSection) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // Slot ids must match the updateRegistration calls: 0 in setSection and 1 in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSection((SelectedTransactionItemSection) object, fieldId);
            case 1:
                return onChangeResponse((WalletTransactionResponse) object, fieldId);
        }

        return handled;
    }


    private boolean onChangeSection(SelectedTransactionItemSection section, int fieldId) {

        // Only whole-object notifications (BR._all) mark the section dirty; single-property
        // notifications return false and trigger nothing.
        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeResponse(WalletTransactionResponse response, int fieldId) {

        // A transaction change sets 0x2, which falls inside mask 0x7 but not 0x5, so only the
        // amount and date are rewritten.
        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            return true;

        }

        return false;

    }


    public void setSection(SelectedTransactionItemSection section) {

        // This replaces the section observer in slot 0; the transaction observer in slot 1 is
        // updated later, in executeBindings.
        updateRegistration(0, section);

        this.selectedTransactionSection = section;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.section);

        super.requestRebind();

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        String sectionTitle = null;

        boolean sectionBadgeIconVisible = false;

        String sectionAvatarText = null;

        String sectionAvatarImage = null;

        String sectionSubtitle = null;

        int sectionAvatarBackgroundColor = 0;

        int sectionTitleTextColor = 0;

        int rootBackgroundColor = 0;

        String transactionAmount = null;

        String transactionDate = null;


        SelectedTransactionItemSection section = this.selectedTransactionSection;

        // Worked example: after setSection the flags are 0x1, both 0x7 and 0x5 match, and every
        // view is written. After only a transaction change the flags are 0x2, 0x5 misses, so the
        // section locals keep their defaults and are not written, while the transaction is read
        // again through section.getTransaction().
        if ((0x7L & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                boolean sectionTransparentBackground = false;

                if (section != null) {

                    sectionTitle = section.getTitle();

                    sectionBadgeIconVisible = section.getBadgeIconVisible();

                    sectionAvatarText = section.getAvatarText();

                    sectionAvatarImage = section.getAvatarImage();

                    sectionSubtitle = section.getSubtitle();

                    sectionAvatarBackgroundColor = section.getAvatarBackgroundColor();

                    sectionTransparentBackground = section.isTransparentBackground();

                    sectionTitleTextColor = section.getTitleTextColor();

                }

                // 0x10 and 0x8 are set on the local copy only to record the branch; both lie
                // outside 0x5 and 0x7, so they do not change which writes run.
                dirtyFlags |= sectionTransparentBackground ? 0x10L : 0x8L;

                // A null section leaves the flag false, so the root gets colorPrimaryBackground
                // rather than transparent.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout,
                        sectionTransparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);

            }

            WalletTransactionResponse sectionTransaction = null;

            if (section != null) {

                sectionTransaction = section.getTransaction();

            }

            // Registering on every pass moves observation to the current transaction, or clears it
            // when the section or its transaction is null, so a replaced transaction no longer
            // triggers rebinds.
            updateRegistration(1, sectionTransaction);

            if (sectionTransaction != null) {

                transactionDate = sectionTransaction.getTransactionDateText();

                // The amount text is the display form produced by the transaction's money value.
                transactionAmount = sectionTransaction.getTransactionMoney().formatDisplay();

            }

        }

        // With a null section the text and image values are null, both colours are 0 and the badge
        // icon is hidden.
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setBackgroundColor(rootBackgroundColor);

            this.badgeImage.setAvatarBackgroundColor(sectionAvatarBackgroundColor);

            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, sectionAvatarText);

            this.badgeImage.setBadgeIconVisibility(sectionBadgeIconVisible);

            CircleBadgeImageViewBindingAdapters.setCircleImage(this.badgeImage, sectionAvatarImage);

            this.titleText.setTextColor(sectionTitleTextColor);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitle);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sectionSubtitle);

        }

        // Mask 0x7 matches a change to either the section or the transaction, because the
        // transaction is always read again from the section.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, transactionAmount);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, transactionDate);

        }

    }


}
