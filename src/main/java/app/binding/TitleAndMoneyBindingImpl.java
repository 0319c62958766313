/*
 * Binds a title-and-money section to a three-view layout: a root constraint layout, a title text
 * and an amount text. The root's horizontal padding depends on the section's gone flag, the title
 * is styled through a shared adapter, and the amount shows the money's display format. setSection
 * and observable property changes set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and recomputes only the values whose bits are
 * set. Bit 0x1 means the whole section changed, 0x2 the title, 0x4 the money and 0x8 a full
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection;

public class TitleAndMoneyBindingImpl extends TitleAndMoneyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views

    private final ConstraintLayout rootLayout;


    /**
     * The initial -1 keeps everything pending until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long dirtyFlags = -1L;

    public TitleAndMoneyBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only BR.section is accepted; any other id returns false, so the caller knows this layout has
     * no such variable. A value of the wrong type fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TitleAndMoneySection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so changes arriving during this pass
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String sectionMoneyFormatDisplay = null;
        boolean sectionIsGone = false;
        float jDynamicMargin = 0.0f;
        String sectionTitleFormatTitle = null;
        TitleAndMoneySection section = this.titleAndMoneySection;
        MoneyInterface sectionMoney = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The masks combine trigger bits: 0x9 is section-or-full, 0xb adds title, and 0xd adds
            // money. For example, a title-only change leaves 0x2, so only 0xb matches and just the
            // title text is restyled; isGone and money are not read.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (section != null) {
                        // read section.isGone
                        sectionIsGone = section.isGone();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(sectionIsGone) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Gone sections get page_margin_dp padding on both sides and visible ones get
                    // zero_dp. With a null section, isGone stays false and the padding is zero.
                    jDynamicMargin = sectionIsGone ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.zero_dp);
            }


                if ((dirtyFlags & 0xbL) != 0) {

                        if (section != null) {
                            // read section.title
                            sectionTitleFormatTitle = section.getTitle();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (section != null) {
                            // read section.money
                            sectionMoney = section.getMoney();
                        }


                        // A null section or null money leaves the display string null, and that
                        // null is passed to setText.
                        if (sectionMoney != null) {
                            // read section.money.formatDisplay()
                            sectionMoneyFormatDisplay = sectionMoney.formatDisplay();
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, jDynamicMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, jDynamicMargin);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, sectionMoneyFormatDisplay);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitleFormatTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }

    /**
     * Registers the new section in observable slot 0 so its property notifications reach
     * onFieldChange, replacing any earlier registration. It then marks bit 0x1 and asks for a
     * rebind, so every view is refreshed on the next pass.
     */
    public void setSection(TitleAndMoneySection Section) {
        updateRegistration(0, Section);
        this.titleAndMoneySection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((TitleAndMoneySection) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSectionChanged(TitleAndMoneySection Section, int fieldId) {
        // BR._all means any property may have changed. Returning true tells the base class to
        // schedule a rebind, while an unhandled id returns false and schedules none.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.money) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private TitleAndMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // One observable slot is reserved, matching the single updateRegistration index used by
        // setSection.
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
