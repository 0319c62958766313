/*
 * Binds one dashboard wallet or virtual-card item to a ConstraintLayout row with six child views,
 * reading every shown value from the inherited item field. setSection stores the item, watches it
 * for whole-object change notices and marks bit 0x1 dirty, while invalidateAll marks bit 0x2; the
 * constructor calls invalidateAll, so the first pass binds both data and click listeners.
 * executeBindings takes and clears the dirty bits under the object lock, then pushes texts,
 * visibilities, padding and background when 0x1 or 0x2 is set, and attaches listeners only on 0x2.
 * Both click listeners lead through onClick to the item's onViewClick callback.
 */
package app.databinding;

import com.cyvorix.fups.R;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

public class DashboardVirtualCardWalletSectionBinding extends app.databinding.DashboardVirtualCardWalletBinding implements BindingClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings has no included layouts or id-only views to resolve for this
     * layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built with source ids 1 and 2, which reach onClick as sourceId; both ids end in the same
     * callback.
     */
    private final android.view.View.OnClickListener cardClickListener;
    private final android.view.View.OnClickListener walletClickListener;

    public DashboardVirtualCardWalletSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The seven-slot array holds the root at index 0 and the six child views at 1 to 6,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DashboardVirtualCardWalletSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can watch; setSection registers the
        // item in slot 0.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[4]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[6]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[5]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        cardClickListener = new BindingClickListener(this, 1);
        walletClickListener = new BindingClickListener(this, 2);
        // Schedules the first pass with bit 0x2, so executeBindings fills the views and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so item data is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(final com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection Section) {
        // Moves the slot-0 observer to the new item, so notices from the old item stop and
        // onFieldChange hears from the new one.
        updateRegistration(0, Section);
        this.item = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 41 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, declared by the constructor and filled by setSection.
                return onChangeSection((com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection Section, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to single properties return false and cause no rebind; only a whole-object
        // notice marks the item dirty.
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection section = item;
        boolean sectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionOnViewClick = null;
        // Both ids act alike: with a non-null item and a non-null onViewClick, the tapped view is
        // passed to that callback; otherwise the tap is ignored. A tap on the activate button (id
        // 2) and one on the row (id 1) reach the same function.
        switch(sourceId) {
            case 1: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
                    sectionOnViewClick = section.getOnViewClick();
                    if (sectionOnViewClick != null) {
                        sectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
                    sectionOnViewClick = section.getOnViewClick();
                    if (sectionOnViewClick != null) {
                        sectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setSection during this pass sets 0x1 again
        // and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection section = item;
        float rootLayoutMargin = 0f;
        java.lang.String SectionActivateButtonTitle = null;
        java.lang.String SectionImageSource = null;
        java.lang.String SectionBalanceText = null;
        java.lang.String SectionSubTitle = null;
        java.lang.String SectionTitle = null;
        int actionButtonVisibility = 0;
        int textViewVisibility = 0;
        int subtitleTextVisibility = 0;
        int rootLayoutBackgroundColor = 0;

        // Bit 0x1 (new item) or 0x2 (full invalidate) both mean every value must be read again
        // from the item.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean SectionIsActivateButtonVisible = false;
            boolean SectionHasPageMargin = false;
            boolean SectionIsExpanded = false;
            // With a null item all flags stay false and all strings null: button hidden, icon and
            // balance shown, subtitle hidden, one_dp padding, secondary background.
            if ((section) != (null)) {
                SectionActivateButtonTitle = section.getActivateButtonTitle();
                SectionImageSource = section.getImageSource();
                SectionBalanceText = section.getBalanceText();
                SectionIsActivateButtonVisible = section.isActivateButtonVisible();
                SectionHasPageMargin = section.isHidden();
                SectionSubTitle = section.getSubTitle();
                SectionTitle = section.getTitle();
                SectionIsExpanded = section.isExpanded();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (SectionIsActivateButtonVisible) {
                    dirtyFlags |= 0x20L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionHasPageMargin ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionIsExpanded ? 0x8L : 0x4L;
            }
            // the activate button replaces the icon and the balance text
            actionButtonVisibility = SectionIsActivateButtonVisible ? 0 : 8;
            // 0 and 8 are View.VISIBLE and View.GONE; when isActivateButtonVisible() is true the
            // button gets 0 while the icon and titleText get 8, and false reverses both.
            textViewVisibility = SectionIsActivateButtonVisible ? 8 : 0;
            // isHidden() true selects page_margin_dp, otherwise one_dp; getDimension gives pixels
            // for the current display, used as both start and end padding.
            rootLayoutMargin = SectionHasPageMargin ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                    : rootLayout.getResources().getDimension(R.dimen.one_dp);
            // Only a null subtitle hides the subtitle view; an empty string still leaves it
            // visible.
            boolean SectionSubTitleMissing = SectionSubTitle == null;
            // An expanded item gets colorPrimaryBackground, any other gets
            // colorSecondaryBackground.
            rootLayoutBackgroundColor = getColorFromResource(rootLayout, SectionIsExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionSubTitleMissing ? 0x200L : 0x100L;
            }
            subtitleTextVisibility = SectionSubTitleMissing ? 8 : 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setTitleKey(SectionActivateButtonTitle);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.iconView.setVisibility(textViewVisibility);
            // The section hands a font glyph (wallet, dual card), drawn as the circle's icon.
            CircleImageViewBindings.setText(this.avatarImage, SectionImageSource);
            // titleText shows the balance string, not the title; the title goes to valueText
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, SectionBalanceText);
            this.titleText.setVisibility(textViewVisibility);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            // Every styling option is zero or false, so only the subtitle text itself comes from
            // the item.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, SectionSubTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, SectionTitle);
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMargin);
        }
        // The listener objects never change, so they are attached only on a full invalidate, not
        // on each item change.
        if ((dirtyFlags & 0x2L) != 0) {
            // The activate button uses id 2 and the row root id 1, though onClick treats both the
            // same.
            this.actionButton.setOnClickListener(walletClickListener);
            this.rootLayout.setOnClickListener(cardClickListener);
        }
    }
}
