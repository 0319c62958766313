/*
 * Binds a person detail row from one section object. executeBindings derives the horizontal
 * padding and the background color of the root layout from two section flags and pushes four of
 * the section's values into three text views and a money amount view. setSection and whole-object
 * changes to the registered section set bit 1, and invalidateAll sets bit 2. Either bit rebinds
 * everything, because the only mask used is 0b11.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.PersonDetailSection;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class PersonDetailSectionBinding extends PersonDetailBinding {

    /**
     * There are no includes, and only the icon in slot 5 is found by resource id. Slots 1 to 4 are
     * the bound views, reached through binding tags.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.personDetailSectionIcon, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // bits: 1 section, 2 all
    private long dirtyFlags = -1L;

    public PersonDetailSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    /**
     * The 1 is the single local observable field: the section, registered as field 0 in
     * setSection.
     */
    private PersonDetailSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[3]
                , (IconView) bindings[5]
                , (FupsTextView) bindings[1]
                , (MoneyAmountTextView) bindings[2]
                , (FupsTextView) bindings[4]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags mapBindings used to locate these views.
        rootLayout.setTag(null);
        nameText.setTag(null);
        phoneText.setTag(null);
        balanceText.setTag(null);
        emailText.setTag(null);

        setRootTag(root);
        // invalidate all property
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        switch (i) {
            case 0:
                return onSectionChanged((PersonDetailSection) o, j);
        }
        return false;
    }

    /**
     * Only variable id 41 is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        boolean variableSet = true;
        if (41 == i) {
            setSection((PersonDetailSection) o);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 2 is the all-bit. Assigning it replaces the initial -1 and still satisfies the 0b11
     * mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setSection call during
        // binding queues another pass instead of being lost.
        long previousFlag;
        synchronized (this) {
            previousFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean section_isVertical = false;
        boolean section_hasRightContent = false;
        int rootLayoutBackgroundBackgroundColor = 0;
        float sectionDescriptionLinePaddingPadding = 0;
        MoneyInterface sectionRightContent = null;
        String section_description = null;
        String sectionTitle = null;
        String section_actionText = null;
        PersonDetailSection section = mPersonDetail;

        if ((0b11L & previousFlag) != 0) {
            // With a null section every value stays at its default. That gives one_dp padding and
            // a colorPrimaryBackground background, since section_hasRightContent stays false, and
            // passes null to every text and to the money view.
            if (section != null) {
                section_isVertical = section.getAddPadding();
                sectionTitle = section.getTitle();
                section_description = section.getDescription();
                section_actionText = section.getActionText();
                // section_hasRightContent is the negation of isFilledBackground(). A filled
                // section therefore gets colorPrimaryBackground, and an unfilled one gets a
                // transparent background.
                section_hasRightContent = !section.isFilledBackground();
                sectionRightContent = section.getMoney();
            }

            if ((0b11L & previousFlag) != 0) {
                previousFlag |= (section_isVertical) ? 0b100000L : 0b10000L;
                previousFlag |= (section_hasRightContent) ? 0b1000L : 0b100L;
            }

            // getAddPadding() true selects the page_margin_dp dimension, otherwise one_dp. The
            // value is applied to both start and end padding below.
            sectionDescriptionLinePaddingPadding = (section_isVertical) ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);
            rootLayoutBackgroundBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, (section_hasRightContent) ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        if ((0b11L & previousFlag) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundBackgroundColor);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionDescriptionLinePaddingPadding);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionDescriptionLinePaddingPadding);

            // The values are crossed between views: nameText shows the description, phoneText the
            // title, balanceText the money value and emailText the action text.
            FupsTextViewBindings.applyTextStyle(this.nameText, section_description, 0, 0, 0,
                                                0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            TextViewBindingAdapter.setText(this.phoneText, sectionTitle);
            MoneyAmountTextBinding.setMoney(this.balanceText, sectionRightContent);
            FupsTextViewBindings.applyTextStyle(this.emailText, section_actionText, 0, 0, 0,
                                                0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }
    /**
     * updateRegistration(0, …) moves the observer to the new section (null drops it), so later
     * whole-object changes arrive through onSectionChanged. After storing the section and setting
     * bit 1, this notifies id 41 and requests a rebind.
     */
    public void setSection(@Nullable PersonDetailSection Section) {
        updateRegistration(0, Section);
        this.mPersonDetail = Section;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Only property id 0, a whole-object change, marks the section dirty and triggers a rebind.
     * Specific property ids return false.
     */
    private boolean onSectionChanged(PersonDetailSection section, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b1L;
                }
                return true;
        }
        return false;
    }
}
