/*
 * Renders one legal-limit level row by copying values from a section object into the root layout,
 * three text views and a divider. setSection, or setVariable with id 41, stores the section,
 * registers it as observed field 0, sets bit 1 and asks for a rebind; whole-object notifications
 * from the section come back through onFieldChange and onSectionChanged and set the same bit.
 * executeBindings then takes and clears the flags under the lock and, when bit 1 or 2 is set,
 * recomputes every view value from the section at once. A null section yields null texts, text
 * color 0, one_dp padding, a visible divider, a visible limit text and the primary background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.LegalLimitLevelItemSection;

/**
 * Binds a LegalLimitLevelItemSection and has no handler. Bit 1 is the section, bit 2 is the full
 * rebind from invalidateAll(), and mask 3 covers both.
 */
public class LegalLimitLevelItemBindingImpl extends LegalLimitLevelItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public LegalLimitLevelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 is the root, and 1 to 4 are the text views and the divider passed to super.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LegalLimitLevelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[3], (FupsTextView) bindings[2], (TextView) bindings[1], (View) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags are cleared once mapBindings has located the views by them.
        this.mboundView0.setTag((Object) null);
        this.levelText.setTag((Object) null);
        this.limitText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.divider.setTag((Object) null);
        setRootTag(root);
        // Schedules a first full pass, so the views are filled even if setSection is never called.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the section dirty; other field ids return false.
     */
    private boolean onSectionChanged(LegalLimitLevelItemSection section, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 2, replacing pending bits. Since 2 is inside mask 3, every view is still rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int rootLayoutBgColor;
        int limitTextVisibility;
        int levelTextVisibility;
        int dividerVisibility;
        int levelTextColor;
        boolean isReadd;
        // Initialised so margin is always assigned. It is applied only under mask 3, where one of
        // the branches below sets it.
        float margin = 0.0f;
        String limit_text;
        CharSequence description;
        synchronized (this) {
            // Copies and clears under the lock, so a setSection made during the pass sets bit 1
            // again and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        isReadd = false;
        // The field is read once into a local, so the whole pass uses one section even if
        // setSection replaces it meanwhile.
        LegalLimitLevelItemSection legalLimitLevelItemSection = legalLimitLevel;
        String level_text = null;
        if ((dirtyFlags & 3) != 0) {
            boolean isSeparateLine;
            boolean show_level_bg_color;

            if (legalLimitLevelItemSection != null) {
                level_text = legalLimitLevelItemSection.getLevelText();
                isSeparateLine = legalLimitLevelItemSection.isSeparateLine();

                limit_text = legalLimitLevelItemSection.getLimitText();
                levelTextColor = legalLimitLevelItemSection.getLevelTextColor();
                description = legalLimitLevelItemSection.getDescription();
                show_level_bg_color = legalLimitLevelItemSection.isHidden();
                isReadd = legalLimitLevelItemSection.isAlternateBackground();
            } else {
                levelTextColor = 0;
                isSeparateLine = false;
                show_level_bg_color = false;
                description = null;
                limit_text = null;
            }

            // These blocks only mark on the local copy which way each condition went: 0x8 or 0x4
            // for separate line, 0x20 or 0x10 for hidden, 0x200 or 0x100 for alternate background;
            // only mask 3 is tested later.
            if ((dirtyFlags & 3) != 0) {
                if (isSeparateLine) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }

            if ((dirtyFlags & 3) != 0) {
                if (show_level_bg_color) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }

            if ((dirtyFlags & 3) != 0) {
                if (isReadd) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }

            // Only null counts as missing, so an empty level text still shows levelText and hides
            // limitText.
            boolean hasLevelText = level_text != null;
            // 8 is View.GONE and 0 is View.VISIBLE, so a separate line hides the divider.
            dividerVisibility = isSeparateLine ? 8 : 0;

            if (show_level_bg_color) {
                // getDimension returns pixels as a float; the same value becomes both start and
                // end padding, so a hidden section gets page_margin_dp on each side.
                margin = this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                margin = this.mboundView0.getResources().getDimension(R.dimen.one_dp);
            }

            // Alternate items get the transparent color; all others get the primary background.
            if (isReadd) {
                rootLayoutBgColor = getColorFromResource(this.mboundView0, R.color.transparent);
            } else {
                rootLayoutBgColor = getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground);
            }

            if ((dirtyFlags & 3) != 0) {
                if (hasLevelText) {
                    dirtyFlags = dirtyFlags | 0x80 | 0x800;
                } else {
                    dirtyFlags = dirtyFlags | 0x40 | 0x400;
                }
            }
            // The level text and the limit text are shown alternatively
            levelTextVisibility = hasLevelText ? 0 : 8;
            limitTextVisibility = hasLevelText ? 8 : 0;
        } else {
            // These placeholders are never applied, because the apply block below tests the same
            // mask 3 that was false here.
            description = null;
            limit_text = null;
            limitTextVisibility = 0;
            levelTextColor = 0;
            rootLayoutBgColor = 0;
            dividerVisibility = 0;
            levelTextVisibility = 0;
        }
        // Either bit rewrites every view; no view is updated on its own.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setBackgroundColor(rootLayoutBgColor);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, margin);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, margin);
            this.levelText.setVisibility(levelTextVisibility);
            TextViewBindingAdapter.setText(this.levelText, level_text);
            // With a null section the color is 0, which as an ARGB value is fully transparent.
            this.levelText.setTextColor(levelTextColor);
            this.limitText.setVisibility(limitTextVisibility);
            FupsTextViewBindings.applyTextStyle(this.limitText, limit_text, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            this.divider.setVisibility(dividerVisibility);
        }
    }

    /**
     * Registers the section as observed field 0 so its notifications reach onFieldChange.
     */
    public void setSection(LegalLimitLevelItemSection section) {
        updateRegistration(0, section);
        this.legalLimitLevel = section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding that variable 41 changed; requestRebind then
        // schedules the pass that reads the new section.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Only variable id 41 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (41 == variableId) {
            setSection((LegalLimitLevelItemSection) variable);
        } else {
            // An unknown id leaves the flags and the stored section untouched.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only observed field, registered by setSection; its notifications
                // are forwarded with their fieldId.
                return onSectionChanged((LegalLimitLevelItemSection) object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Both are null: there are no included layouts and no id-only views, so mapBindings finds
        // every view in slots 0 to 4 by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
