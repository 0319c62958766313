/*
 * Binds a BankIbanItemSection to a row made of a root ConstraintLayout, a text view and an image
 * view. Setters and observed property changes only set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings later takes and clears those bits and writes only the targets
 * whose mask matches. setSection registers the section as observed field 0, so its later
 * institutionName and logo notifications arrive through onFieldChange as narrower bits than a
 * whole new section.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection;

public class BankIbanItemBindingImpl extends BankIbanItemBinding {
    /**
     * Both this and sViewsWithIds are null, so mapBindings collects only the views tagged for
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root layout; executeBindings sets its start and end padding.
     */
    private final ConstraintLayout mboundView0;

    // Dirty bits: 0x1 section, 0x2 institution name, 0x4 logo, 0x8 full rebind.
    private long mDirtyFlags = -1;

    public BankIbanItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 3 is the number of views mapped: index 0 is the root layout, 1 the text view and 2
        // the image view, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BankIbanItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        // One local observable field is declared. Its id 0 is the only case handled in onFieldChange.
        super(bindingComponent, root, 1,
                (android.widget.ImageView) bindings[2], (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
        );
        // Clears each view's tag once the lookup is done.
        this.iconImage.setTag(null);
        this.ibanText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass of executeBindings() writes all three targets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 alone already falls inside every update mask
            // (0xd, 0xb and 0x9).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted and any other id returns false; a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.section == variableId) {
            setSection((BankIbanItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true tells the base class the binding is dirty; only observed field 0, the
        // section, is tracked.
        return switch (localFieldId) {
            case 0 -> onSectionFieldChanged((BankIbanItemSection) object, fieldId);
            default -> false;
        };
    }

    private boolean onSectionFieldChanged(final BankIbanItemSection section, final int fieldId) {
        // BR._all means every property may have changed, so it sets the same 0x1 bit as a new
        // section and all targets are rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.institutionName) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.logo) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BankIbanItemSection section = this.bankIbanSection;
        float boxStartPx = 0f;
        boolean isHidden = false;
        String logo = null;
        String ibanNumber = null;
        // For example, an institutionName change leaves only 0x2: 0x2 & 0xd and 0x2 & 0x9 are 0,
        // while 0x2 & 0xb is 0x2, so only the text is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null section the defaults stand: a null logo, null text and one_dp
                // padding.
                if (section != null) {
                    logo = section.getLogo();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (section != null) {
                    isHidden = section.isHidden();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (isHidden) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= 0x10;
                    }
                }
                // Uses page_margin_dp when hidden and one_dp otherwise; getDimension returns
                // pixels, which go to both start and end padding below.
                boxStartPx = isHidden ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : mboundView0.getResources().getDimension(R.dimen.one_dp);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (section != null) {
                    ibanNumber = section.getInstitutionName();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindings.setImageUrlOrHide(iconImage, logo);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            FupsTextViewBindings.applyTextStyle(ibanText, ibanNumber, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView0, boxStartPx);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(mboundView0, boxStartPx);
        }
    }

    public void setSection(final BankIbanItemSection section) {
        // Registers the section as observed field 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, section);
        // Bit 0x1 falls inside all three update masks, so executeBindings() rewrites the logo, the text and the
        // margin.
        this.bankIbanSection = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its section variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
