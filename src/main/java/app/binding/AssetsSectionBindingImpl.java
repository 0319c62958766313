/*
 * Keeps a row of one icon and four texts in step with an AssetsSection view model. The first
 * nested section feeds one pair of texts with a title key and a formatted money value, and the
 * second nested section feeds the other pair. Whether onViewClick is set decides the icon's
 * visibility and two right margins. The section and its two nested sections are observed in
 * registration slots 0, 1 and 2, and their change callbacks only OR bits into mDirtyFlags.
 * executeBindings later takes and clears those bits and touches only the views whose bits are set,
 * with the first, full pass also attaching the six click listeners.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

/**
 * Binds an AssetsSection to a row of an icon and four texts. Dirty bits: 0x1 means the section was
 * replaced or sent an _all change. 0x2 means section onIconClick or firstSection _all. 0x4 means
 * section onViewClick or secondSection _all. 0x8 and 0x10 are firstSection titleKey and
 * moneyValue. 0x20 and 0x40 are secondSection titleKey and moneyValue. 0x80 is a full rebind.
 */
public class AssetsSectionBindingImpl extends AssetsSectionBinding implements BindingClickListener.ClickHandler {

    /**
     * Both static tables are null: the layout has no included layouts and no views found by id
     * alone, so mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public AssetsSectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of views mapBindings collects, so the bindings array has indexes 0 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AssetsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the count of observable slots used with updateRegistration (0 section, 1 first
        // section, 2 second section); index 0 of the array is the root ConstraintLayout.
        super(bindingComponent, root, 3
            , (com.cyvorix.fups.core.view.view.IconView) bindings[5]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view, now that the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.trailingText.setTag(null);
        // Links the root view back to this binding so the data binding library can return it for
        // that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Each listener carries its own id so onClick can tell the sources apart; which view gets
        // which id is decided in executeBindings.
        mCallback6 = new BindingClickListener(this, 6);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80, so the first
        // executeBindings is a full rebind, including the listener hookup that only 0x80 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x80 alone already selects every
                // block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observed change until executeBindings takes and clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the section variable belongs to this layout; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.text.AssetsSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.text.AssetsSection Section) {
        // Moves observation in slot 0 to the new section, so changes on the previous one no longer
        // reach onFieldChange; passing null stops observing.
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // Only schedules executeBindings; the views change on the next pass, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; true tells the base class a rebind
        // is needed, while false for an unknown slot or field leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.text.AssetsSection) object, fieldId);
            case 1 :
                return onChangeSectionFirstSection((com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection) object, fieldId);
            case 2 :
                return onChangeSectionSecondSection((com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.text.AssetsSection object, int fieldId) {
        // An _all change sets the same bit as replacing the section, so every part that depends on
        // the section is re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.onViewClick) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.onIconClick) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionFirstSection(com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection object, int fieldId) {
        // firstSection _all shares bit 0x2 with the section's onIconClick, so either one re-reads
        // the first section's title and money.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.moneyValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleKey) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionSecondSection(com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection object, int fieldId) {
        // secondSection _all shares bit 0x4 with onViewClick, so it also recomputes the icon
        // visibility and both margins, not only the second section's texts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.moneyValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleKey) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
        float trailingTextMargin = 0f;
        float secondaryTextMargin = 0f;
        int iconVisibility = 0;
        // Stays 0, which equals View.VISIBLE, unless an empty title key sets it to GONE below.
        int primaryTextVisibility = 0;
        int secondaryTextVisibility = 0;
        java.lang.String sectionFirstSectionTitleKey = null;
        java.lang.String sectionFirstSectionMoneyValueFormattedText = null;
        java.lang.String sectionSecondSectionTitleKey = null;
        java.lang.String sectionSecondSectionMoneyValueFormattedText = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // Mask 0x85 (section replaced or _all, bit 0x4, full rebind) selects the
                // icon-and-margin group. For example, a non-null onViewClick gives a VISIBLE icon
                // and the normal_margin_10dp dimension on the secondary and trailing texts, while
                // null gives GONE and zero_dp.
                if ((dirtyFlags & 0x85L) != 0) {
                    // read section.onViewClick != null
                    boolean sectionOnViewClickNotNull = (section != null ? section.getOnViewClick() : null) != null;
                    if ((dirtyFlags & 0x85L) != 0) {
                            if (sectionOnViewClickNotNull) {
                                    dirtyFlags |= 0x800L | 0x2000L | 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L | 0x1000L | 0x10000L;
                            }
                    }

                    // read section.onViewClick != null ? @dimen/normal_margin_10dp : @dimen/zero_dp
                    trailingTextMargin = this.trailingText.getResources().getDimension(sectionOnViewClickNotNull ? R.dimen.normal_margin_10dp : R.dimen.zero_dp);
                    iconVisibility = sectionOnViewClickNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                    // getDimension returns the resource value already converted to pixels for the
                    // current display.
                    secondaryTextMargin = this.secondaryText.getResources().getDimension(sectionOnViewClickNotNull ? R.dimen.normal_margin_10dp : R.dimen.zero_dp);
                }

                // Mask 0x9b covers anything that can change the first section's texts: section
                // replacement (0x1), bit 0x2, its titleKey (0x8), its moneyValue (0x10) or a full
                // rebind.
                if ((dirtyFlags & 0x9bL) != 0) {
                    com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection sectionFirstSection = null;
                    if (section != null) {
                        // read section.firstSection
                        sectionFirstSection = section.getFirstSection();
                    }
                    // Re-subscribes slot 1 to whatever first section the current section holds, so
                    // a replaced nested object is observed and the old one dropped; a null section
                    // or first section leaves slot 1 unobserved.
                    updateRegistration(1, sectionFirstSection);

                    if ((dirtyFlags & 0x93L) != 0) {
                        com.cyvorix.fups.core.model.simple.MoneyInterface sectionFirstSectionMoneyValue = null;
                        if (sectionFirstSection != null) {
                            // read section.firstSection.moneyValue
                            sectionFirstSectionMoneyValue = sectionFirstSection.getMoneyValue();
                        }
                        // A null moneyValue leaves the formatted text null, and the secondary text
                        // is then hidden; for example, a first section with no money shows only
                        // its title.
                        if (sectionFirstSectionMoneyValue != null) {
                            // read section.firstSection.moneyValue.formattedText
                            sectionFirstSectionMoneyValueFormattedText = sectionFirstSectionMoneyValue.formatDisplay();
                        }
                        if ((dirtyFlags & 0x93L) != 0) {
                                if (sectionFirstSectionMoneyValue != null) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                        }

                        // read section.firstSection.moneyValue != null ? View.VISIBLE : View.GONE
                        secondaryTextVisibility = (sectionFirstSectionMoneyValue != null) ? android.view.View.VISIBLE : android.view.View.GONE;
                    }

                    // Mask 0x8b leaves out the money bit 0x10, so a change to the money alone does
                    // not restyle the primary text.
                    if ((dirtyFlags & 0x8bL) != 0) {
                        if (sectionFirstSection != null) {
                            // read section.firstSection.titleKey
                            sectionFirstSectionTitleKey = sectionFirstSection.getTitleKey();
                        }
                        // A null title key counts as not empty, so the primary text stays VISIBLE
                        // and receives null; only an empty string hides it.
                        boolean sectionFirstSectionTitleKeyEmpty = false;
                        if (sectionFirstSectionTitleKey != null) {
                            sectionFirstSectionTitleKeyEmpty = sectionFirstSectionTitleKey.isEmpty();
                        }
                        if ((dirtyFlags & 0x8bL) != 0) {
                                if (sectionFirstSectionTitleKeyEmpty) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                        }

                        // an empty title key hides the primary text
                        if (sectionFirstSectionTitleKeyEmpty) {
                            primaryTextVisibility = android.view.View.GONE;
                        }
                    }
                }

                // Mask 0xe5 mirrors the first-section group for the second section: section
                // replacement, bit 0x4, titleKey 0x20, moneyValue 0x40 or a full rebind.
                if ((dirtyFlags & 0xe5L) != 0) {
                    com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection sectionSecondSection = null;
                    if (section != null) {
                        // read section.secondSection
                        sectionSecondSection = section.getSecondSection();
                    }
                    // Keeps slot 2 on the current second section, the same way slot 1 follows the
                    // first.
                    updateRegistration(2, sectionSecondSection);

                    if ((dirtyFlags & 0xc5L) != 0) {
                        com.cyvorix.fups.core.model.simple.MoneyInterface sectionSecondSectionMoneyValue = null;
                        if (sectionSecondSection != null) {
                            // read section.secondSection.moneyValue
                            sectionSecondSectionMoneyValue = sectionSecondSection.getMoneyValue();
                        }
                        // Unlike the first section, a null money value here only blanks the
                        // trailing text; the trailing text's visibility is never changed.
                        if (sectionSecondSectionMoneyValue != null) {
                            // read section.secondSection.moneyValue.formattedText
                            sectionSecondSectionMoneyValueFormattedText = sectionSecondSectionMoneyValue.formatDisplay();
                        }
                    }

                    // With a null section or second section the key stays null, and the tertiary
                    // text is restyled with null.
                    if ((dirtyFlags & 0xa5L) != 0 && sectionSecondSection != null) {
                        // read section.secondSection.titleKey
                        sectionSecondSectionTitleKey = sectionSecondSection.getTitleKey();
                    }
                }
            }
        // Listeners are attached only on a full rebind because the six BindingClickListener
        // objects are final and never replaced; they read the section only when a click happens.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.icon.setOnClickListener(mCallback6);
            this.primaryText.setOnClickListener(mCallback4);
            this.secondaryText.setOnClickListener(mCallback5);
            this.tertiaryText.setOnClickListener(mCallback2);
            this.trailingText.setOnClickListener(mCallback3);
        }
        // Icon visibility and both margins refresh on bits 0x85: section replaced, its onViewClick
        // changed or full rebind.
        if ((dirtyFlags & 0x85L) != 0) {
        this.icon.setVisibility(iconVisibility);
        app.adapter.ViewLayoutBindings.setRightMarginDp(this.secondaryText, secondaryTextMargin);
        app.adapter.ViewLayoutBindings.setRightMarginDp(this.trailingText, trailingTextMargin);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
        this.primaryText.setVisibility(primaryTextVisibility);
        // Every style argument except the title key is zero or false, so only the key varies
        // between passes.
        app.adapter.FupsTextViewBindings.applyTextStyle(this.primaryText, sectionFirstSectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x93L) != 0) {
        // Set under the same mask 0x93 as the money text, so visibility and text always come from
        // the same moneyValue read.
        this.secondaryText.setVisibility(secondaryTextVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, sectionFirstSectionMoneyValueFormattedText);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
        app.adapter.FupsTextViewBindings.applyTextStyle(this.tertiaryText, sectionSecondSectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
        // Guarded by 0xc5, so a change to the second title alone (0x20) does not reset the
        // trailing text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailingText, sectionSecondSectionMoneyValueFormattedText);
        }
    }
    // every clickable view forwards to the section's view click callback
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each BindingClickListener in the constructor: 1 root, 2
        // tertiary, 3 trailing, 4 primary, 5 secondary, 6 icon, and all six branches do the same
        // work.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    // onViewClick is read at click time, so a callback set after binding is used
                    // before the next executeBindings; a null section or callback makes the click
                    // do nothing.
                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.cyvorix.fups.core.viewmodel.text.AssetsSection section = mSection;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.onViewClick
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnViewClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionReadSectionOnViewClick = section.getOnViewClick();
                    if (sectionReadSectionOnViewClick != null) {
                        sectionReadSectionOnViewClick.invoke(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
