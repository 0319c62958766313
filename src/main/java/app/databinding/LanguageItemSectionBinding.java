/*
 * Binds one language-list entry to a ConstraintLayout row holding a check box, a divider and a
 * text view, reading all values from the inherited item field. setSection stores the entry,
 * observes it for whole-object changes and marks bit 0x1; invalidateAll, called from the
 * constructor, marks 0x2 so the first pass also attaches click listeners. executeBindings
 * snapshots and clears the dirty bits under the lock, sets listeners on 0x2, then applies padding,
 * sizes, checked state, divider visibility and text styling when either bit is set. Taps on the
 * row or on the text both call the entry's didSelect callback with the view and the entry.
 */
package app.databinding;

import com.cyvorix.fups.R;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;

public class LanguageItemSectionBinding extends LanguageItemBinding implements BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener sectionClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    public LanguageItemSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: root at 0, language text at 1, check box at 2 and divider at 3, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LanguageItemSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, filled with the entry by setSection.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[2]
            , (android.view.View) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.languageText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 reach onClick; both ids lead to didSelect.
        sectionClickListener = new BindingClickListener(this, 1);
        secondaryClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 still passes the 0x3 test, so the entry
                // is rebound anyway.
                mDirtyFlags = 0x2L;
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
        // Only variable id 41 is accepted; any other id returns false and changes nothing.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.language.LanguageItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(final com.cyvorix.model.poko.language.LanguageItemSection Section) {
        // Moves the slot-0 observer to the new entry so only its change notices reach
        // onFieldChange.
        updateRegistration(0, Section);
        this.item = Section;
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
                return onChangeSection((com.cyvorix.model.poko.language.LanguageItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.model.poko.language.LanguageItemSection Section, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Single-property changes return false and cause no rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvorix.model.poko.language.LanguageItemSection section = item;
        boolean sectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> sectionDidSelect = null;
        // Both ids act alike: with a non-null entry and non-null didSelect, the callback gets the
        // tapped view and the entry itself, so it can tell which language was picked; otherwise
        // the tap is ignored.
        switch(sourceId) {
            case 1: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
                    sectionDidSelect = section.getDidSelect();
                    if (sectionDidSelect != null) {
                        sectionDidSelect.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 2: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
                    sectionDidSelect = section.getDidSelect();
                    if (sectionDidSelect != null) {
                        sectionDidSelect.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setSection during this pass sets 0x1 again and
        // is bound in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.model.poko.language.LanguageItemSection section = item;
        float rootLayoutMargin = 0f;
        int SectionMinCellWidth = 0;
        int SectionTextColor = 0;
        float SectionTextFontSize = 0f;
        int SectionTextFont = 0;
        int SectionMinHeight = 0;
        int dividerVisibility = 0;
        int SectionWidth = 0;
        int SectionHeight = 0;
        int sectionTextAlignment = 0;
        boolean SectionIsSelected = false;
        java.lang.String SectionLanguageName = null;

        // Either a new entry (0x1) or a full invalidate (0x2) requires reading every value again.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean SectionShowDivider = false;
            boolean SectionHasPageMargin = false;
            // With a null entry all numbers stay 0, the box unchecked, the text null, the divider
            // hidden and padding one_dp.
            if ((section) != (null)) {
                SectionTextColor = section.getTextColor();
                SectionTextFontSize = section.getTextSize();
                SectionIsSelected = section.isSelected();
                SectionLanguageName = section.getLanguageName();
                SectionMinHeight = section.getMinCellHeight();
                SectionShowDivider = section.getShowDivider();
                SectionWidth = section.getWidth();
                SectionHasPageMargin = section.isHidden();
                sectionTextAlignment = section.getTitleAlignment();
                SectionHeight = section.getHeight();
                SectionMinCellWidth = section.getMinCellWidth();
                SectionTextFont = section.getTextFont();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionShowDivider ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionHasPageMargin ? 0x8L : 0x4L;
            }
            // The divider is shown only when getShowDivider() is true, otherwise it is GONE and
            // takes no space.
            dividerVisibility = SectionShowDivider ? 0 : 8;
            // isHidden() true selects page_margin_dp, otherwise one_dp, applied as start and end
            // padding.
            rootLayoutMargin = rootLayout.getResources().getDimension(SectionHasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
        }

        // Listeners go on before the data and only on a full invalidate, since the listener
        // objects never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(sectionClickListener);
            this.languageText.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMargin);
            // Minimum and fixed sizes from the entry are passed on unchanged; with a null entry
            // all four are 0.
            ViewLayoutBindings.setMinCellWidth(this.rootLayout, SectionMinCellWidth);
            ViewLayoutBindings.setMinCellHeight(this.rootLayout, SectionMinHeight);
            ViewLayoutBindings.setWidth(this.rootLayout, SectionWidth);
            ViewLayoutBindings.setHeight(this.rootLayout, SectionHeight);
            // The check box mirrors isSelected(), so a selected entry shows checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, SectionIsSelected);
            this.divider.setVisibility(dividerVisibility);
            this.languageText.setTextColor(SectionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.languageText, SectionTextFontSize);
            ViewLayoutBindings.setTypefaceStyle(this.languageText, SectionTextFont);
            // The name is set after colour, size and typeface; every other style option is zero or
            // false.
            FupsTextViewBindings.applyTextStyle(this.languageText, SectionLanguageName, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // View.setTextAlignment exists only from API 17, so on older platforms the entry's
            // alignment is not applied.
            if (getBuildSdkInt() >= 17) {
                this.languageText.setTextAlignment(sectionTextAlignment);
            }
        }
    }
}
