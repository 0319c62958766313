/*
 * Binds an institution account section to a layout: setters and observable change callbacks raise
 * bits in a dirty mask, and each executeBindings() pass snapshots and clears that mask, then
 * rewrites only the views tied to the raised bits. The section's expanded, hidden and account
 * number values drive the root's padding, background and subtitle, while its response supplies the
 * logo, safe IBAN and IBAN name. The response is observed apart from the section, so a change to
 * it refreshes just those three views. Three buttons share one click path to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.section.topup.InstitutionAccountDetailSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import app.callback.BindingClickListener;

public class InstitutionAccountDetailBindingImpl extends InstitutionAccountDetailBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expressions get slots 8 to 14 in the 15-slot array from
     * mapBindings(); slots 0 to 7 hold the root and the views that do carry bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailIbanCopyCard, 8);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailAccountNoCopy, 9);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailTransferPhoneCardLayout, 10);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailTransferPhoneCardView, 11);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailTransferNoteIcon, 12);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailTransferNoteValue, 13);
        sViewsWithIds.put(R.id.sectionInstitutionAccountDetailRecipientName, 14);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mClickListenerTwo;
    /**
     * Each listener is built in the constructor with a fixed source id (1, 2 or 3), which
     * onClick() switches on.
     */
    private final android.view.View.OnClickListener mClickListenerOne;
    private final android.view.View.OnClickListener mClickListenerThree;
    /**
     * The bit meanings are listed in the flag mapping at the end of the class. The field starts as
     * -1 and stays there until the constructor's invalidateAll() call replaces it with flag 3 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * True while any dirty bit is still waiting for executeBindings() to consume it, including the
     * initial -1 before invalidateAll() runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so earlier pending bits are discarded.
            // Nothing is lost, because flag 3 on its own satisfies every check in executeBindings().
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    /**
     * mapBindings() walks the inflated root and returns a 15-slot array whose indexes the private
     * constructor casts into the typed view fields.
     */
    public InstitutionAccountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InstitutionAccountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids that onFieldChange() handles: 0 for the section and 1 for its
        // response.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (FupsTextView) bindings[2]
            , (FupsButton) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (FupsTextView) bindings[6]
            , (FupsButton) bindings[7]
            , (ConstraintLayout) bindings[14]
            , (CircleImageView) bindings[12]
            , (FupsTextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (CardView) bindings[11]
            , (FupsButton) bindings[5]
            , (FupsTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.balanceText.setTag(null);
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListenerTwo = new BindingClickListener(this, 2);
        mClickListenerOne = new BindingClickListener(this, 1);
        mClickListenerThree = new BindingClickListener(this, 3);
        // invalidate all
        invalidateAll();
    }
    /**
     * Routes variable id 41 to setSection() and 66 to setHandler(), and returns false for any
     * other id; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((InstitutionAccountDetailSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Local field 0 is the section registered in setSection() and 1 is the response registered
     * during executeBindings(). A true result means a dirty bit was raised and a rebind is due;
     * any other local field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSection((InstitutionAccountDetailSection) object, fieldId);
            }
            case 1: {
                return onChangeResponse((InstitutionAccountResponse) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only field id 0 marks the section dirty; a change reported with any other field id is
     * ignored and triggers no rebind.
     */
    private boolean onChangeSection(InstitutionAccountDetailSection Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the response; its flag 1 is read only through the 0xb mask, so just the logo,
     * title and balance views are refreshed.
     */
    private boolean onChangeResponse(InstitutionAccountResponse Response, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(InstitutionAccountDetailSection Section) {
        // Moves the slot-0 observer from the previous section to the new one, so changes on the
        // old object no longer reach onChangeSection().
        updateRegistration(0, Section);
        // The field is assigned before flag 0 is raised, so the next executeBindings() pass reads the new
        // section.
        this.accountDetailSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Replacing the handler needs no view work: listeners already attached will call the new one
     * on their next click.
     */
    public void setHandler(HandlerInterface Handler) {
        // No branch in executeBindings() reads flag 2. The handler is only read at click time, in onClick().
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Mask 0xb (flags 0, 1, 3) gates the response-driven views, 0x9 (flags 0, 3) the
     * section-driven views and 0x8 the listeners. Example: setSection() alone gives 0x1, which
     * hits 0xb and 0x9 but not 0x8; a response change gives 0x2, which hits only 0xb.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a change that lands while views are being
        // written raises a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstitutionAccountDetailSection Section = accountDetailSection;
        float sectionExpandedPadding = 0f;
        int sectionBackgroundColor = 0;
        java.lang.String sectionAccountNumber = null;
        java.lang.String responseIbanName;
        java.lang.String responseSafeIban;
        java.lang.String responseInstitutionLogo;

        if ((dirtyFlags & 0xbL) != 0) {
            InstitutionAccountResponse Response;
            if (Section != null) {
                Response = Section.getResponse();
            }
            else {
                Response = null;
            }
            // Runs on every pass through this block, so the slot-1 observer follows whatever
            // response the section returns now; a null section or response passes null.
            updateRegistration(1, Response);
            if (Response != null) {
                responseIbanName = Response.getIbanName();
                responseSafeIban = Response.getSafeIban();
                responseInstitutionLogo = Response.getInstitutionLogo();
            }
            else {
                responseInstitutionLogo = null;
                responseIbanName = null;
                responseSafeIban = null;
            }
            // Entered only for section or invalidate-all changes; when only the response changed,
            // these locals keep their defaults, but the writes that use them are skipped by the
            // same mask.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean sectionExpanded = false;
                boolean sectionHidden;
                if (Section != null) {
                    sectionExpanded = Section.isExpanded();
                    sectionAccountNumber = Section.getAccountNumber();
                    sectionHidden = Section.isHidden();
                }
                else {
                    // A null section counts as not expanded and not hidden, so the root gets the
                    // one_dp padding and the colorPrimaryBackground colour; expanded true switches
                    // the padding to page_margin_dp and hidden true switches the colour to
                    // transparent.
                    sectionHidden = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionHidden) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read section.expanded ? @dimen/page_margin_dp : @dimen/one_dp
                sectionExpandedPadding = this.mboundView0.getResources().getDimension(sectionExpanded ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // read section.hidden ? @color/transparent : @color/colorPrimaryBackground
                sectionBackgroundColor = sectionHidden ? ViewDataBinding.getColorFromResource(this.mboundView0, R.color.transparent) : ViewDataBinding.getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground);
            }
        }
        else {
            // None of these values is used when this branch runs, because every value write below
            // is gated by a mask inside 0xb.
            responseSafeIban = null;
            responseInstitutionLogo = null;
            responseIbanName = null;
            sectionAccountNumber = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setBackgroundColor(sectionBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionExpandedPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionExpandedPadding);
            // The subtitle shows the section's account number; only the text argument varies, and
            // the remaining style arguments are fixed zeros and false.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionAccountNumber, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The title gets the response's safe IBAN and the balance view its IBAN name; when the
            // response is null, all three views receive null.
            ImageViewBindings.setImageUrlOrHide(this.logoImage, responseInstitutionLogo);
            FupsTextViewBindings.applyTextStyle(this.titleText, responseSafeIban, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.balanceText, responseIbanName, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        // Listeners are attached only in the invalidate-all pass; they are fixed objects that read
        // the section and handler at click time, so later section changes need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.primaryButton.setOnClickListener(mClickListenerOne);
            this.actionButton.setOnClickListener(mClickListenerThree);
            this.secondaryButton.setOnClickListener(mClickListenerTwo);
        }
    }

    /**
     * Source ids 1, 2 and 3 take the same path, so the handler can tell the buttons apart only by
     * the view passed in; other ids are ignored.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                InstitutionAccountDetailSection Section = accountDetailSection;
                BaseHandlerInterface handler = this.handler;
                // With no handler set, the click is dropped; the section passed on may be null if
                // none was set.
                if (handler != null) {
                    handler.onItemClick(callbackArg_0, Section);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): section.response
        flag 2 (0x4L): handler
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): section.expanded false
        flag 5 (0x20L): section.expanded true
        flag 6 (0x40L): section.hidden false
        flag 7 (0x80L): section.hidden true
    flag mapping end*/
}
