/*
 * Binds a HeaderSection to a swipe modal header with a title, subtitle, a header view strip and a
 * close button, and routes close-button clicks to the section's onCloseClick function. A section
 * change (bit 1, from setSection or a whole-object notification) and a full invalidation (bit 2)
 * both run one pass. That pass reads every header property and applies margins, background,
 * padding, text style, visibility and alignment. Bit 2 alone also attaches the click listener,
 * which first happens through the constructor's invalidateAll. Clicks read the section at click
 * time, so replacing the section redirects later clicks without attaching the listener again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public class SwipeModalHeaderSectionBinding extends HeaderWithBackArrowBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four edge ids slots 5 to 8, which the constructor casts to Guideline.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderTopEdge, 5);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderBottomEdge, 6);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderStartEdge, 7);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderEndEdge, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with this as handler and id 1, and attached to closeButton by
     * executeBindings.
     */
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public SwipeModalHeaderSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SwipeModalHeaderSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers, not argument positions, decide which view each base-class field receives;
        // slot 0 is the root kept below.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (Guideline) bindings[6]
                , (IconButton) bindings[3]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
                , (Guideline) bindings[5]
        );
        this.headerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((HeaderSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(HeaderSection Section, int fieldId) {
        // Only a whole-object notification dirties the binding; single-property notifications
        // return false and leave the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((HeaderSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // The section is read when the click happens. With no section, or no onCloseClick, the
        // click does nothing. viewId is not checked, and mCallback is the only listener this class
        // creates.
        HeaderSection Section = this.headerSection;
        boolean sectionAndListener = (Section != null);
        if (sectionAndListener) {
            kotlin.jvm.functions.Function1<View, kotlin.Unit> SectionOnClickEvent = Section.getOnCloseClick();
            boolean hasViewAction = (SectionOnClickEvent != null);
            if (hasViewAction) {
                // The Unit returned by the Kotlin function carries no value and is discarded.
                kotlin.Unit unused = SectionOnClickEvent.invoke(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone passes both the mask-3 test and the listener test below.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so changes arriving mid-pass
            // set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // variables
        HeaderSection section = headerSection;
        Integer backgroundResource = null;
        Integer backgroundColor = null;
        float horizontalPadding = 0.0F;
        float subtitleTopMargin = 0.0F;
        float titleTextSize = 0.0F;
        float subtitleTextSize = 0.0F;
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int titleTextColor = 0;
        int textColor = 0;
        int titleTypefaceStyle = 0;
        int subtitleTypefaceStyle = 0;
        int titleTextAlignment = 0;
        int subtitleTextAlignment = 0;
        int closeButtonTextAlignment = 0;
        int headerViewVisibility = 0;
        int closeButtonVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        String title = null;
        String subtitle = null;
        /**
         * Set Section Variables
         */
        if ((dirtyFlags & 3L) != 0L) {
            boolean headerViewVisible = false;
            boolean hasPageMargin = false;
            boolean hasSubtitleMargin = false;
            boolean closeButtonVisible = false;
            // With a null section every value keeps its default: zero margins, colors and sizes,
            // null background and texts, an INVISIBLE header view and a GONE close button.
            if (section != null) {
                titleTextColor = section.getTitleTextColor();
                bottomMargin = section.getBottomMargin();
                headerViewVisible = section.isHeaderViewVisible();
                hasPageMargin = section.hasMargin();
                titleTextAlignment = section.getTitleTextAlignment();
                title = section.getTitle();
                closeButtonTextAlignment = section.getCloseButtonTextAlignment();
                textColor = section.getTextColor();
                subtitleTextSize = section.getSubtitleTextSize();
                backgroundColor = section.getBackgroundColor();
                rightMargin = section.getRightMargin();
                titleTypefaceStyle = section.getTitleTypefaceStyle();
                hasSubtitleMargin = section.hasSubtitleMargin();
                subtitle = section.getSubtitle();
                closeButtonVisible = section.isCloseButtonVisible();
                leftMargin = section.getLeftMargin();
                backgroundResource = section.getBackgroundResource();
                subtitleTextAlignment = section.getSubtitleTextAlignment();
                titleTextSize = section.getTitleTextSize();
                topMargin = section.getTopMargin();
                subtitleTypefaceStyle = section.getSubtitleTypefaceStyle();
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (headerViewVisible) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasPageMargin) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasSubtitleMargin) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (closeButtonVisible) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }
            // The header view hides with INVISIBLE (4) and keeps its space, while the close button
            // below uses GONE (8) and gives its space up.
            if (headerViewVisible) {
                headerViewVisibility = 0;
            }
            else {
                headerViewVisibility = 4;
            }
            // When the flag is false, horizontal padding falls back to one_dp rather than zero;
            // the subtitle top margin falls back the same way.
            if (hasPageMargin) {
                horizontalPadding = this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp);
            }
            else {
                horizontalPadding = this.rootLayout.getResources().getDimension(R.dimen.one_dp);
            }
            if (hasSubtitleMargin) {
                subtitleTopMargin = this.subtitleText.getResources().getDimension(R.dimen.swipeTitleMargin);
            }
            else {
                subtitleTopMargin = this.subtitleText.getResources().getDimension(R.dimen.one_dp);
            }
            if (closeButtonVisible) {
                closeButtonVisibility = 0;
            }
            else {
                closeButtonVisibility = 8;
            }
            // Example: a title of "" gives GONE (8), while a null title counts as not empty and
            // stays VISIBLE with null text; the subtitle follows the same rule.
            boolean isTitleTextListEmpty = title != null ? title.isEmpty() : false;
            if ((dirtyFlags & 3L) != 0L) {
                if (isTitleTextListEmpty) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }
            boolean isSubTitleListEmpty = subtitle != null ? subtitle.isEmpty() : false;
            if ((dirtyFlags & 3L) != 0L) {
                if (isSubTitleListEmpty) {
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 256L;
                }
            }
            if (isTitleTextListEmpty) {
                titleVisibility = 8;
            }
            else {
                titleVisibility = 0;
            }
            if (isSubTitleListEmpty) {
                subtitleVisibility = 8;
            }
            else {
                subtitleVisibility = 0;
            }
        }
        if ((3L & dirtyFlags) != 0L) {
            // Root Layout
            ViewLayoutBindings.setLeftMargin(this.rootLayout, leftMargin);
            ViewLayoutBindings.setTopMargin(this.rootLayout, topMargin);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout, rightMargin);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, bottomMargin);
            // Background resource and color are both set, and either Integer may be null.
            ViewLayoutBindings.setBackgroundResource(this.rootLayout, backgroundResource);
            ViewLayoutBindings.setBackgroundColor(this.rootLayout, backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, horizontalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, horizontalPadding);
            this.headerView.setVisibility(headerViewVisibility);
            // Close Button Element
            this.closeButton.setTextColor(textColor);
            this.closeButton.setVisibility(closeButtonVisibility);
            // Title Text
            ViewLayoutBindings.setTypefaceStyle(this.titleText, titleTypefaceStyle);
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            this.titleText.setVisibility(titleVisibility);
            // applyTextStyle receives the text with every other style argument zero or false;
            // typeface, color and size are set from the section just above.
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // Subtitle Text
            ViewLayoutBindings.setTopMargin(this.subtitleText, subtitleTopMargin);
            ViewLayoutBindings.setTypefaceStyle(this.subtitleText, subtitleTypefaceStyle);
            this.subtitleText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitleText, subtitleTextSize);
            this.subtitleText.setVisibility(subtitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, subtitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // setTextAlignment exists only from API level 17, so on older builds the three
            // alignments are not set.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                // Close Button
                this.closeButton.setTextAlignment(closeButtonTextAlignment);
                // Title Text
                this.titleText.setTextAlignment(titleTextAlignment);
                this.subtitleText.setTextAlignment(subtitleTextAlignment);
            }
        }
        // Only bit 2 attaches the listener, so it is set on the first pass and after invalidateAll
        // but not by setSection; onClick finds the current section itself.
        if ((2L & dirtyFlags) != 0L) {
            this.closeButton.setOnClickListener(this.mCallback);
        }
    }

    public void setSection(HeaderSection Section) {
        // Registering at slot 0 routes this section's whole-object notifications to
        // onChangeSection.
        updateRegistration(0, Section);
        this.headerSection = Section;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

}
