/*
 * Binds one row of a regular money transfer history list to a
 * RegularMoneyTransferHistoryItemSection. setSection observes the section in slot 0 and sets bit
 * 0x1, invalidateAll sets 0x2, and a whole-object change on the section sets 0x1 again. When
 * either bit is set, executeBindings reads the section once. It derives the side padding and
 * background colour from the section's hidden and highlighted flags, then writes the texts, the
 * avatar and the date colour into the six views.
 */
package app.databinding;

import android.view.View;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;

import com.cyvorix.fups.R;

public class RegularMoneyTransferHistoryItemBindingImpl extends RegularMoneyTransferHistoryItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all six views are found through their binding tags, in slots 0 to
        // 5 of the array that mapBindings returns.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RegularMoneyTransferHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegularMoneyTransferHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and the section takes it. The view arguments are
        // positional.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[5]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and 0x1 is the section bit, so executeBindings
                // tests both with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 41 is accepted, and it stores the section. Any other id returns false.
        if (41 == variableId) {
            setSection((com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection Section) {
        // Observation in slot 0 moves to the new section before the field is replaced, so the old
        // section's notifications stop reaching onFieldChange.
        updateRegistration(0, Section);
        this.regularMoneyTransferHistoryItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection Section, int fieldId) {
        // Only field id 0, a whole-object change, triggers a rebind. Single-property notifications
        // are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float rootLayoutPadding = 0.0F;
        int rootLayoutBackgroundColor = 0;
        boolean sectionPageMargin = false;
        boolean sectionHighlighted = false;
        int sectionDateColor = 0;
        int sectionFallbackColor = 0;
        java.lang.String sectionImageUrl = null;
        java.lang.String sectionFallbackText = null;
        java.lang.String sectionDate = null;
        java.lang.String sectionAmount = null;
        java.lang.String sectionHeadline = null;
        java.lang.String sectionTitle = null;
        com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection Section = regularMoneyTransferHistoryItem;
        if ((dirtyFlags&0x3L) != 0) {
            // With a null section every value stays at its default. Texts and the image URL are
            // null, and colours are 0, which is fully transparent as an ARGB int. Side padding is
            // one_dp and the background is the secondary one.
            if (Section != null) {
                    sectionDateColor = Section.getDateColor();
                    sectionImageUrl = Section.getImageUrl();
                    sectionFallbackText = Section.getFallbackText();
                    sectionDate = Section.getDate();
                    sectionAmount = Section.getAmount();
                    sectionHeadline = Section.getHeadline();
                    sectionFallbackColor = Section.getFallbackColor();
                    sectionTitle = Section.getTitle();
                    // isHidden() feeds the padding choice: true gives page_margin_dp on both
                    // sides, and false gives one_dp.
                    sectionPageMargin = Section.isHidden();
                    sectionHighlighted = Section.isHighlighted();
            }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionPageMargin) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHighlighted) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // getDimension already converts the size to pixels and returns it as a float,
                // matching the padding adapters' parameter.
                rootLayoutPadding = ((sectionPageMargin) ? (rootLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (rootLayout.getResources().getDimension(R.dimen.one_dp)));
                // A highlighted section gets colorPrimaryBackground and any other section gets
                // colorSecondaryBackground, both resolved through the root view.
                rootLayoutBackgroundColor = ((sectionHighlighted) ? (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground)) : (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.colorSecondaryBackground)));
        }

        if((dirtyFlags&0x3L) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            // Start and end padding share one value, so the row is inset symmetrically.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutPadding);
            // Only the text argument varies. Every style argument is a fixed zero or false for all
            // four text views.
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionHeadline, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // The avatar receives the fallback text, image URL and fallback text colour on every
            // pass, including null and 0 when the section is null.
            CircleImageViewBindings.setText(this.avatarImage, sectionFallbackText);
            CircleImageViewBindings.setImageUrl(this.avatarImage, sectionImageUrl);
            CircleImageViewBindings.setTextColor(this.avatarImage, sectionFallbackColor);
            FupsTextViewBindings.applyTextStyle(this.amountText, sectionAmount, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // The date colour is passed straight to setTextColor, so the section supplies a colour
            // int, not a resource id.
            this.dateText.setTextColor(sectionDateColor);
            FupsTextViewBindings.applyTextStyle(this.dateText, sectionDate, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.statusText, sectionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }

}
