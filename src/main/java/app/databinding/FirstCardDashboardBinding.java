/*
 * Binds a FirstCardCreateDashboardSection to a card made of a root ConstraintLayout, a title text,
 * a description text and a CircleBadgeImageView. setSection (or setVariable with id 41) stores the
 * section, registers it as observable slot 0 and schedules a rebind. executeBindings then reads
 * the section and its nested circle badge section, which it registers as slot 1, and pushes their
 * values into the views. Change callbacks arrive through onFieldChange and set bits in
 * mDirtyFlags, so each pass refreshes only the view groups whose mask overlaps those bits. A tap
 * on the root goes through onClick to whatever click function the current section holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;
import com.cyvorix.section.carddashboard.FirstCardCreateDashboardSection;

public class FirstCardDashboardBinding extends FirstCardCreateBinding implements BindingClickListener.ClickHandler {

    /**
     * No included layouts and no id-mapped views, so mapBindings locates all four views from their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The card's root view; it receives the background color, the horizontal padding and the click
     * listener.
     */
    private final ConstraintLayout mRoot;
    /**
     * One listener created with callback id 1; it forwards taps to onClick on this binding.
     */
    private final View.OnClickListener mCallback;
    // Starts fully dirty until the first binding pass
    private long mDirtyFlags = -1L;


    /**
     * mapBindings fills a four-slot array: slot 0 is the root, 1 the badge image, 2 the title and
     * 3 the description, as the casts in the private constructor show.
     */
    public FirstCardDashboardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FirstCardDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the section and 1 for its circle badge
        // section.
        super(bindingComponent, root, 2
            , (FupsTextView) bindings[3]
            , (CircleBadgeImageView) bindings[1]
            , (FupsTextView) bindings[2]
            );
        // Clears the tags on the mapped views now that mapBindings has located them.
        this.descText.setTag(null);
        this.badgeImage.setTag(null);
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        mCallback = new BindingClickListener(this, 1);
        // Runs last, after the views and the listener exist, so the first pass finds everything it
        // touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 still rebinds everything, because every mask in
                // executeBindings contains it (for example 0x10 & 0x11 = 0x10), and 0x10 is also
                // the only bit that installs the root click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 41 is accepted; every other id returns false so the caller knows this layout has
        // no such variable.
        if (41 == variableId) {
            setSection((FirstCardCreateDashboardSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(FirstCardCreateDashboardSection Section) {
        // Moves the slot 0 change listener to the new section so its property changes reach
        // onSectionChanged; a null section only drops the old registration.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new section refreshes all views but does not
            // re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        // Schedules executeBindings instead of running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section registered in setSection; slot 1 is the circle badge section
        // registered during executeBindings. Returning true tells the base binding a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((FirstCardCreateDashboardSection) object, fieldId);
            case 1 :
                return onResponseChanged((CircleBadgeImageViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(FirstCardCreateDashboardSection Section, int fieldId) {
        // Field 0 means the whole object changed and is treated like a new section. Field 29 sets
        // 0x2, which only the badge masks 0x13, 0x17 and 0x1b contain, so the title, description
        // and root are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(CircleBadgeImageViewSection Response, int fieldId) {
        // Each badge property has its own bit: 0x2 for a whole-object change, 0x4 for field 5,
        // which feeds the badge icon text (mask 0x17), and 0x8 for field 79, which feeds the icon
        // text (mask 0x1b).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FirstCardCreateDashboardSection section = this.section;
        int iconTextColor = 0;
        String sectionTitle;
        float margin;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> onCircleBadgeClick;
        int titleTypefaceStyle;
        String sectionDescription;
        int backgroundColor;
        boolean badgeIconVisible;
        int descriptionTypefaceStyle;
        String badgeIconText;
        float descriptionTextSize;
        float titleTextSize;
        int titleTextColor;
        int descriptionTextColor;
        String iconText;
        // Worked example: only 0x4 is dirty. 0x1f passes, 0x11 fails so the text and root values
        // stay zero and are not applied, 0x13 fails, 0x17 passes, so setBadgeIconText is the only
        // call that runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                boolean pageMargin;
                boolean primaryBackground;
                // A null section yields nulls, zeros and false, which then blank the texts and set
                // the background color to 0.
                if (section != null) {
                    titleTypefaceStyle = section.getTitleTypefaceStyle();
                    sectionDescription = section.getDescription();
                    descriptionTypefaceStyle = section.getDescriptionTypefaceStyle();
                    descriptionTextSize = section.getDescriptionTextSize();
                    sectionTitle = section.getTitle();
                    pageMargin = section.isHidden();
                    titleTextSize = section.getTitleTextSize();
                    titleTextColor = section.getTitleTextColor();
                    primaryBackground = section.isPrimaryBackground();
                    descriptionTextColor = section.getDescriptionTextColor();
                } else {
                    sectionDescription = null;
                    sectionTitle = null;
                    titleTypefaceStyle = 0;
                    descriptionTypefaceStyle = 0;
                    descriptionTextSize = 0f;
                    pageMargin = false;
                    titleTextSize = 0f;
                    titleTextColor = 0;
                    primaryBackground = false;
                    descriptionTextColor = 0;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= pageMargin ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= primaryBackground ? 0x40L : 0x20L;
                }
                // pageMargin picks page_margin_dp, otherwise one_dp. The same value is then passed
                // to both ViewBindingAdapter calls on the root.
                margin = this.mRoot.getResources().getDimension(pageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // The primary or secondary background color is looked up through the root view
                // each time the section changes.
                backgroundColor = primaryBackground ? ViewDataBinding.getColorFromResource(this.mRoot, R.color.colorPrimaryBackground)
                        : ViewDataBinding.getColorFromResource(this.mRoot, R.color.colorSecondaryBackground);
            } else {
                sectionDescription = null;
                sectionTitle = null;
                titleTypefaceStyle = 0;
                backgroundColor = 0;
                margin = 0f;
                descriptionTypefaceStyle = 0;
                descriptionTextSize = 0f;
                titleTextSize = 0f;
                titleTextColor = 0;
                descriptionTextColor = 0;
            }
            // Read and re-registered on every pass that gets this far, so slot 1 always follows
            // the badge section of the current section; with no section, null is registered and
            // the old listener is removed.
            CircleBadgeImageViewSection circleBadgeSection = (section != null) ? section.getCircleBadgeSection() : null;
            updateRegistration(1, circleBadgeSection);
            // iconTextColor keeps its starting 0 when the badge section is null, so the badge text
            // color is set to 0 rather than left as it was.
            if ((dirtyFlags & 0x13L) != 0 && circleBadgeSection != null) {
                iconTextColor = circleBadgeSection.getIconTextColor();
                onCircleBadgeClick = circleBadgeSection.getOnCircleBadgeClick();
                badgeIconVisible = circleBadgeSection.isBadgeIconVisible();
            } else {
                onCircleBadgeClick = null;
                badgeIconVisible = false;
            }
            // Each badge value is read only when a bit in its own mask is set; otherwise it stays
            // null and is not applied either.
            badgeIconText = ((dirtyFlags & 0x17L) != 0 && circleBadgeSection != null) ? circleBadgeSection.getBadgeIconText() : null;
            iconText = ((dirtyFlags & 0x1bL) != 0 && circleBadgeSection != null) ? circleBadgeSection.getIconText() : null;
        } else {
            onCircleBadgeClick = null;
            iconText = null;
            sectionTitle = null;
            badgeIconText = null;
            sectionDescription = null;
            descriptionTextSize = 0f;
            titleTextSize = 0f;
            badgeIconVisible = false;
            descriptionTypefaceStyle = 0;
            descriptionTextColor = 0;
            titleTypefaceStyle = 0;
            titleTextColor = 0;
            backgroundColor = 0;
            margin = 0f;
        }

        // Typeface style, color and size are set before applyTextStyle, which receives the text
        // with zero or false for every other argument.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewLayoutBindings.setTypefaceStyle(this.descText, descriptionTypefaceStyle);
            this.descText.setTextColor(descriptionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.descText, descriptionTextSize);
            FupsTextViewBindings.applyTextStyle(this.descText, sectionDescription, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, titleTypefaceStyle);
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.mRoot.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRoot, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRoot, margin);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Click function, badge visibility and icon color share mask 0x13, so they update
            // together when the section, the whole badge object or section field 29 changes.
            CircleBadgeImageViewBindingAdapters.setCircleBadgeOnClick(this.badgeImage, onCircleBadgeClick);
            this.badgeImage.setBadgeIconVisibility(badgeIconVisible);
            this.badgeImage.setIconTextColor(iconTextColor);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.badgeImage, badgeIconText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, iconText);
        }
        // Bit 0x10 comes only from the starting -1 or from invalidateAll, so the listener is
        // attached once and not on section changes; onClick reads the section at tap time instead.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mRoot.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Taps after setSection go to the new section's function; with no section or no function
        // the tap is ignored. sourceId is not checked because only one callback, id 1, exists.
        FirstCardCreateDashboardSection section = this.section;
        if (section != null) {
            kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnClick = section.getOnClick();
            if (sectionOnClick != null) {
                sectionOnClick.invoke(callbackArg_0);
            }
        }
    }
}
