/*
 * Binds an upgrade step section to an eight-view layout: a root constraint layout, a card, an
 * index text, an avatar circle, a title, a description, and top and bottom dividers. Every rebind
 * reads all of the section's values at once. The dirty state has only two meaningful bits, 0x1 for
 * a section change and 0x2 for a full invalidation, and executeBindings treats either the same
 * way. setSection registers the section for observable changes and requests a rebind.
 * executeBindings takes and clears the flags under the lock, derives visibilities, colours,
 * padding and margins, then writes them to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeRequiredStepSection;

public class UpgradeRequiredStepBindingImpl extends UpgradeRequiredStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no ID table, mapBindings locates all eight views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views

    private final ConstraintLayout rootLayout;

    private final TextView titleView;

    private final CircleImageView avatarView;

    private final View topDivider;

    private final View bottomDivider;

    /**
     * -1 marks all bindings pending until invalidateAll in the constructor sets the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public UpgradeRequiredStepBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged(
                        (UpgradeRequiredStepSection) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all is handled. A notification for a single property returns false and sets no
     * flag, so views refresh afterwards only if the section reports all properties changed or is
     * set again.
     */
    private boolean onSectionChanged(UpgradeRequiredStepSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.section; other ids return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection(
                    (UpgradeRequiredStepSection) variable);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change made during this pass
        // schedules a new pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String sectionTitle = null;
        String sectionAvatarText = null;
        String sectionStepText = null;
        String sectionIndexText = null;
        int sectionBackgroundColor = 0;
        int sectionIndex = 0;
        int sectionAvatarBackgroundColor = 0;
        boolean sectionIsBottomDivider = false;
        boolean sectionIsTopDivider = false;
        boolean sectionIsGone = false;
        boolean sectionIsDone = false;
        boolean sectionIsCheck = false;
        boolean sectionStepTextIsEmpty = false;
        float rootMargin = 0.0f;
        float titleMargin = 0.0f;
        int rootBackgroundColor = 0;
        int bottomDividerVisibility = 0;
        int topDividerVisibility = 0;
        int avatarVisibility = 0;
        int stepTextVisibility = 0;
        UpgradeRequiredStepSection section = this.upgradeRequiredStepSection;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null section, every value keeps its default. The index text becomes "0",
                // both dividers and the avatar are GONE, and padding uses one_dp. The root takes
                // colorSecondaryBackground, the card colour is 0, and the description stays
                // visible with xx_small_margin under the title.
                if (section != null) {
                    // read section.title
                    sectionTitle = section.getTitle();
                    // read section.avatarText
                    sectionAvatarText = section.getAvatarText();
                    // read section.backgroundColor
                    sectionBackgroundColor = section.getBackgroundColor();
                    // read section.isBottomDivider
                    sectionIsBottomDivider = section.isBottomDivider();
                    // read section.index
                    sectionIndex = section.getIndex();
                    // read section.isTopDivider
                    sectionIsTopDivider = section.isTopDivider();
                    // read section.isGone
                    sectionIsGone = section.isGone();
                    // read section.stepText
                    sectionStepText = section.getStepText();
                    // read section.isDone
                    sectionIsDone = section.isDone();
                    // read section.avatarBackgroundColor
                    sectionAvatarBackgroundColor = section.getAvatarBackgroundColor();
                    // read section.isCheck
                    sectionIsCheck = section.isCheck();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsBottomDivider) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsTopDivider) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsGone) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsDone) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsCheck) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    bottomDividerVisibility = sectionIsBottomDivider ? View.VISIBLE : View.GONE;
                    // String.valueOf gives a plain decimal, so an index of 12 is shown as "12" and
                    // a negative index keeps its minus sign.
                    sectionIndexText = String.valueOf(sectionIndex);
                    topDividerVisibility = sectionIsTopDivider ? View.VISIBLE : View.GONE;
                    // isGone chooses the wider page_margin_dp padding on both sides; otherwise
                    // only one_dp is applied.
                    rootMargin = this.rootLayout.getResources().getDimension(sectionIsGone ? R.dimen.page_margin_dp : R.dimen.one_dp);
                    // Done steps take colorPrimaryBackground and open ones
                    // colorSecondaryBackground, both resolved through the root view's resources.
                    rootBackgroundColor = sectionIsDone ? getColorFromResource(this.rootLayout, R.color.colorPrimaryBackground) : getColorFromResource(this.rootLayout, R.color.colorSecondaryBackground);
                    avatarVisibility = sectionIsCheck ? View.VISIBLE : View.GONE;
                    // read section.stepText.isEmpty()
                    sectionStepTextIsEmpty = sectionStepText != null ? sectionStepText.isEmpty() : false;
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionStepTextIsEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    stepTextVisibility = sectionStepTextIsEmpty ? View.GONE : View.VISIBLE;
                    // Example: a stepText of "" hides the description and gives the title a
                    // small_margin bottom margin, while "Verify" shows the description and uses
                    // xx_small_margin.
                    titleMargin = this.titleText.getResources().getDimension(sectionStepTextIsEmpty ? R.dimen.small_margin : R.dimen.xx_small_margin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together because both flag bits share the 0x3 mask; there is
            // no partial update path.
            this.rootLayout.setBackgroundColor(rootBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootMargin);

            // The index text goes to titleView, while section.title goes to titleText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionIndexText);
            CircleImageViewBindings.setText(this.avatarView, sectionAvatarText);

            // Avatar colour and visibility are applied independently, so a hidden avatar still
            // receives its colour and text, ready for when isCheck becomes true.
            this.avatarView.setAvatarBackgroundColor(sectionAvatarBackgroundColor);
            this.avatarView.setVisibility(avatarVisibility);

            this.topDivider.setVisibility(topDividerVisibility);
            this.bottomDivider.setVisibility(bottomDividerVisibility);

            // The card colour is the raw int from the section, so a value of 0 gives a fully
            // transparent card.
            this.cardView.setCardBackgroundColor(sectionBackgroundColor);
            this.descriptionText.setVisibility(stepTextVisibility);
            FupsTextViewBindings.applyTextStyle(this.descriptionText, sectionStepText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);

            ViewLayoutBindings.setBottomMargin(this.titleText, titleMargin);
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }

    /**
     * updateRegistration(0, ...) swaps the observed object in slot 0, so notifications from an
     * earlier section stop reaching onSectionChanged.
     */
    public void setSection(UpgradeRequiredStepSection Section) {
        updateRegistration(0, Section);
        this.upgradeRequiredStepSection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private UpgradeRequiredStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slots 1, 6 and 7 go to the parent class as the card and two text views; the remaining
        // views are kept in private fields here.
        super(bindingComponent, root, 1
                , (CardView) bindings[1]
                , (FupsTextView) bindings[7]
                , (FupsTextView) bindings[6]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared after lookup, so the tags used for mapping are not
        // left on the views.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.avatarView = (CircleImageView) bindings[3];
        this.avatarView.setTag(null);
        this.topDivider = (View) bindings[4];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[5];
        this.bottomDivider.setTag(null);
        this.cardView.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
