/*
 * Binds a VirtualCardLimitValiditySection to a card item with a title, a validity line, a button
 * and an info icon, and sends taps on the root layout and the info icon to the section's click
 * listener. Setting the section, or a change to one of its observed properties, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, then
 * updates only the views whose mask matches. The section field is shared by the binding pass and
 * the click handler. onClick reads it at each tap, so a tap always runs the current section's
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.VirtualCardLimitValiditySection;

public class ApplyCardItemBinding extends VirtualCardLimitValidityBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six guideline IDs to binding slots 5 to 10 so mapBindings can find these views by
     * ID; slots 0 to 4 hold the views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_topEdge, 5);
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_bottomEdge, 6);
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_horizontal_middleEdge, 7);
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_vertical_middleEdge, 8);
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_startEdge, 9);
        sViewsWithIds.put(R.id.fups_apply_card_item_gdl_endEdge, 10);
    }
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final com.cyvorix.fups.core.view.button.IconButton mboundView2;

    /**
     * Bits: 0x1 means the section was replaced or all its properties changed, 0x2 valid, 0x4
     * validityText, 0x8 actionIcon and 0x10 a full rebind. It starts with every bit set, but the
     * constructor's invalidateAll replaces that with 0x10 before any binding pass.
     */
    private long mDirtyFlags = -1L;
    public ApplyCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots match indices 0 to 10, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ApplyCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which setSection and
        // onFieldChange use for the section.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[4]
            );
        // Clears the tags mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.validityText.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (com.cyvorix.fups.core.view.button.IconButton) bindings[2];
        this.mboundView2.setTag(null);
        this.infoIcon.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 come back as sourceId in onClick; executeBindings attaches id 2 to infoIcon
        // and id 1 to rootLayout.
        mCallback3 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit so the first pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int valType) {
        // Local field 0 is the section; any other id is not observed here, so false means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionField((VirtualCardLimitValiditySection) object, valType);
        }
        return false;
    }
    private boolean onChangeSectionField(VirtualCardLimitValiditySection SectionObj, int fieldId) {
        // Each recognised property sets its own bit and returns true so a rebind is scheduled;
        // unknown property ids return false and change nothing. Example: a change to
        // BR.validityText sets 0x4, which later matches only mask 0x15 and rewrites just
        // validityText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.validityText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.actionIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x10 is in every mask of executeBindings, so
                // it already covers any other pending bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for BR.section, so callers can tell that this layout does not use
        // other variables.
        boolean _flag = false;
        if (BR.section == variableId) {
                setSection((VirtualCardLimitValiditySection) variable);
            _flag = true;
        }
        return _flag;
    }

    public void setSection(VirtualCardLimitValiditySection Section) {
        // Moves the change listener from the previous section to the new one, or drops it for
        // null, so later property changes reach onFieldChange.
        updateRegistration(0, Section);
        this.virtualCardLimitValiditySection = Section;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass re-reads every value that comes from the
            // section.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives
            // during the pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringValValidUntil = null;
        String stringValTitle = null;
        String stringValAction = null;
        String stringValButtonText = null;
        boolean boolValIsValid = false;
        int intValTextTypeface = 0;
        int titleTextColor = 0;
        com.cyvorix.fups.core.viewmodel.VirtualCardLimitValiditySection section = this.virtualCardLimitValiditySection;

        // When section is null the values keep their defaults (null, false, 0), so the texts are
        // cleared and the title gets the not-valid colour.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 matches a full rebind, a replaced section or an actionIcon change.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (section != null) {
                        stringValAction = section.getActionIcon();
                    }
                }
                // Button text, typeface and title have no bit of their own; they are re-read only
                // when the section is replaced or everything is invalidated.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (section != null) {
                        stringValButtonText = section.getButtonText();
                        intValTextTypeface = section.getButtonTypeface();
                        stringValTitle = section.getTitle();
                    }
                }
                // 0x13 covers the valid flag: valid false gives coolGrey and true gives fupsGreen,
                // resolved through titleText.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (section != null) {
                        boolValIsValid = section.isValid();
                    }
                    dirtyFlags |= boolValIsValid ? 0x40L : 0x20L;
                    titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, boolValIsValid ? R.color.fupsGreen : R.color.coolGrey);
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (section != null) {
                        stringValValidUntil = section.getValidityText();
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            app.adapter.FupsTextViewBindings.applyTextStyle(this.validityText, stringValValidUntil, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, stringValTitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValButtonText);
            app.adapter.ViewLayoutBindings.setTypefaceStyle(this.mboundView2, intValTextTypeface);
        }
        // Listeners are attached only on a full rebind because they read the section at tap time,
        // so replacing the section needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback4);
            this.infoIcon.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoIcon, stringValAction);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // section
        com.cyvorix.fups.core.viewmodel.VirtualCardLimitValiditySection section = this.virtualCardLimitValiditySection;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section.onClickListener
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionOnClickListener = null;
        sectionJavaLangObjectNull = (section) != (null);

        switch(sourceId) {
            // sourceId 2 is the info icon and 1 the root layout; both run the same section
            // listener with the tapped view, and a null section or listener makes the tap do
            // nothing.
            case 2: {
                if (sectionJavaLangObjectNull) {
                    sectionOnClickListener = section.getOnClickListener();

                    boolean sectionOnClickListenerJavaLangObjectNull = false;
                    sectionOnClickListenerJavaLangObjectNull = (sectionOnClickListener) != (null);
                    if (sectionOnClickListenerJavaLangObjectNull) {
                        sectionOnClickListener.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 1: {
                if (sectionJavaLangObjectNull) {
                    sectionOnClickListener = section.getOnClickListener();

                    boolean sectionOnClickListenerJavaLangObjectNull = false;
                    sectionOnClickListenerJavaLangObjectNull = (sectionOnClickListener) != (null);
                    if (sectionOnClickListenerJavaLangObjectNull) {
                        sectionOnClickListener.invoke(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
