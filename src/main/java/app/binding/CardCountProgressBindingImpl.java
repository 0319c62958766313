/*
 * Shows a CardCountProgressSection in a constraint layout holding two text views and a circle
 * image, and keeps them current as the section changes. setSection registers the section in
 * observable slot 0 and marks it dirty. Property notifications arrive through onFieldChange and
 * onChangeSection, which set one dirty bit per field id. executeBindings, run after requestRebind,
 * takes and clears the bits under the lock, calls only the getters those bits need and updates
 * only the views they guard. invalidateAll forces a full pass, and the constructor triggers it
 * once.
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
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.cardview.CardCountProgressSection;

/**
 * Dirty bits: 0x1 for a replaced section or field CODE_0; 0x2 for CODE_126, 0x4 for CODE_127, 0x8
 * for CODE_159, 0x10 for CODE_149 and 0x20 for CODE_17; 0x40 for invalidateAll. Each view property
 * is guarded by 0x41 plus its own bit. For example, 0x49 = 0x40|0x8|0x1 guards the countText text.
 */
public class CardCountProgressBindingImpl extends CardCountProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CardCountProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's four bound views into an array indexed 0 to 3, which
        // the private constructor unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardCountProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers, which matches the slot 0
        // used by setSection and onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (CircleImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Marks every view property dirty so the first pass writes all of them, with nulls, false
        // and zero when no section has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x40 alone passes every guard mask in
            // executeBindings, so any earlier bits add nothing.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the CODE_41 id is handled; returning false for any other id tells the caller this
        // binding has no such variable.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((CardCountProgressSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSection((CardCountProgressSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(CardCountProgressSection Section, int fieldId) {
        // Each recognised field id maps to one bit and returns true, so a rebind is scheduled; an
        // unknown id returns false and leaves the flags alone.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_126) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_127) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_159) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_149) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_17) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a notification arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The section is read once into a local so every getter below works on the same object
        // even if setSection runs meanwhile.
        CardCountProgressSection section = this.section;

        String sectionCount = null;
        String sectionTitle = null;
        int sectionTitleColor = 0;
        String sectionDescriptionLabel = null;
        boolean descriptionLabel = false;
        int sectionIcon = 0;

        // 0x7f covers every bit that onChangeSection, setSection and invalidateAll can set, so
        // nothing is read when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The title colour depends only on isCanCreateCard: true gives textGrayColor, and
            // false, or a null section, gives fupsRed.
            if ((dirtyFlags & 0x61L) != 0) {

                if (section != null) {
                    descriptionLabel = section.isCanCreateCard();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= descriptionLabel ? 0x100L : 0x80L;
                }

                // read descriptionLabel ? @color/textGrayColor : @color/fupsRed
                sectionTitleColor = ViewDataBinding.getColorFromResource(this.titleText, descriptionLabel ? R.color.textGrayColor:R.color.fupsRed);
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (section != null) {
                    // getTitle() is shown in countText, not titleText; getSubTitle() below fills titleText.
                    sectionTitle = section.getTitle();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (section != null) {
                    sectionDescriptionLabel = section.getSubTitle();
                }
            }
            // getProgressValue is an int sent to the circle image as its progress; a null section
            // sends 0.
            if ((dirtyFlags & 0x45L) != 0) {

                if (section != null) {
                    sectionIcon = section.getProgressValue();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (section != null) {
                    // getProgressTitle() is a String shown as text on the circle image, next to the
                    // getProgressValue() progress value.
                    sectionCount = section.getProgressTitle();
                }

            }
        }

        // Example: a CODE_149 notification sets only 0x10, so 0x10 & 0x51 is nonzero here while
        // the other four guards below are zero, and only the titleText text is rewritten.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionDescriptionLabel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.titleText.setTextColor(sectionTitleColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, sectionTitle);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            CircleImageViewBindings.setText(this.iconImage, sectionCount);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            CircleImageViewBindings.setProgressValue(this.iconImage, sectionIcon);
        }
    }

    public void setSection(@Nullable CardCountProgressSection Section) {
        // Slot 0 now observes the new section, so its later property changes reach onFieldChange.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            // 0x1 is in every guard mask, so replacing the section rewrites all five view
            // properties.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself are told of the change under the CODE_41 id before the
        // rebind is requested.
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }


    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
