/*
 * Pushes a GameTitleSection onto a button, two text views and the root layout's side padding.
 * Setters and change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose masks match.
 * Bit 0x1 marks a new or wholly changed section, 0x2 a change of field 122, and 0x4 a full refresh
 * from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.controller.wallet.epin.GameTitleSection;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class GameTitleSectionBindingImpl extends GameTitleSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1;

    public GameTitleSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: slot 0 is the root layout, and slots 1 to 3 are the title,
        // description and button that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the only variable id this layout accepts; any other id returns false and stores
        // nothing.
        if (41 == variableId) {
            setGameTitleSection((GameTitleSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameTitleSection((GameTitleSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGameTitleSection(GameTitleSection gameTitleSection, int fieldId) {
        // Field 0 means the whole section changed. Field 122 sets its own bit so that only the
        // description is refreshed. Any other field returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGameTitleSection(GameTitleSection gameTitleSection) {
        // Registers the section in listener slot 0 so its later changes reach onFieldChange. The
        // bit is set under the lock because executeBindings reads and clears it there.
        updateRegistration(0, gameTitleSection);
        this.mGameTitleSection = gameTitleSection;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives during the rebind
        // sets fresh bits, which the next pass picks up.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameTitleSection gameTitleSection = this.mGameTitleSection;
        String gameTitleSectionButtonText = null;
        String gameTitleSectionTotalText = null;
        float rootLayoutMarginDimension = 0f;
        String gameTitleSectionPriceText = null;
        boolean gameTitleSectionIsHidden = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 is a new section or a full refresh. With a null section the texts stay null
            // and hidden stays false, so the padding falls back to one_dp.
            if ((dirtyFlags & 0x5L) != 0) {
                if (gameTitleSection != null) {
                    gameTitleSectionIsHidden = gameTitleSection.isHidden();
                    gameTitleSectionButtonText = gameTitleSection.getButtonText();
                    gameTitleSectionTotalText = gameTitleSection.getTotalText();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (gameTitleSectionIsHidden) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // A hidden section gets page_margin_dp on both sides; otherwise both sides get
                // one_dp.
                rootLayoutMarginDimension = rootLayout.getResources().getDimension(gameTitleSectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            // Mask 0x7 also includes bit 0x2, so a change of field 122 alone re-reads only the
            // price text. For example, dirtyFlags 0x2 skips the 0x5 block and updates only the
            // description.
            if (gameTitleSection != null) {
                gameTitleSectionPriceText = gameTitleSection.getPriceText();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setTitleKey(gameTitleSectionButtonText);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMarginDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMarginDimension);
            FupsTextViewBindings.applyTextStyle(this.titleText, gameTitleSectionTotalText, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, gameTitleSectionPriceText);
        }
    }

    private GameTitleSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FupsButton) bindings[3]
            , (TextView) bindings[2]
            , (FupsTextView) bindings[1]
        );
        // Clears the tags the layout used to locate these views.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so that the first pass fills every view.
        invalidateAll();
    }
}
