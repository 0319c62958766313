/*
 * Keeps a swipe modal header layout in step with a HeaderSection: root margins, padding and
 * background, a background view, a back button, title and subtitle texts, and a divider. A new
 * section, or a change the section reports as BR._all, sets bit 0x1. executeBindings() then
 * rereads every section property and rewrites every bound view in one pass. The back button's
 * listener is attached only on a full rebind and routes clicks to onClick. onClick looks up the
 * click action on whichever section is current at the moment of the click.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;

public class SwipeModalHeaderBinding extends HeaderBinding implements BindingClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four edge guidelines have ids but no bound expressions. They fill slots 6 to 9,
        // after the root in slot 0 and the five bound views in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderTopEdge, 6);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderBottomEdge, 7);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderStartEdge, 8);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderEndEdge, 9);
    }

    // 0x1: header section, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Root from slot 0; it receives the section's margins, padding and background.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Built once in the constructor with source id 1, so the same listener serves every section
     * later set; onClick ignores the id.
     */
    private final View.OnClickListener mCallback;


    public SwipeModalHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SwipeModalHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the section in slot 0.
        super(bindingComponent, root, 1
                , (View) bindings[5] // View
                , (Guideline) bindings[8] // Guideline
                , (IconButton) bindings[4] // IconButton
                , (Guideline) bindings[6] // Guideline
                , (Guideline) bindings[9] // Guideline
                , (FupsTextView) bindings[3] // FupsTextView
                , (FupsTextView) bindings[2] // FupsTextView
                , (Guideline) bindings[7] // Guideline
                , (View) bindings[1] // View
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root and the five bound views have their lookup tags cleared; setRootTag ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.backgroundView.setTag(null);
        this.backButton.setTag(null);
        this.headerTitleText.setTag(null);
        this.headerSubtitleText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, because the first pass sets 0x2 and
        // attaches it to the back button.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is also the only bit that attaches the click listener in executeBindings(). A pass without it
            // leaves the listener as it was.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only BR.section is handled; any other id returns false.
        if (BR.section == variableId) {
            setHeaderSection((HeaderSection) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // Only slot 0 is observed; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSection((HeaderSection) object, fieldId);
        }

        return handled;
    }


    /**
     * Only BR._all marks the section dirty. A change reported for a single property id returns
     * false and triggers no rebind, so the header updates only when the whole object reports a
     * change or a new section is set.
     */
    private boolean onChangeSection(HeaderSection section, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            return true;

        }

        return false;

    }


    @Override
    public void setHeaderSection(HeaderSection headerSection) {

        // Slot 0 must match case 0 in onFieldChange; registering moves observation from the
        // previous section to this one.
        updateRegistration(0, headerSection);

        this.headerSection = headerSection;

        synchronized (this) {

            // 0x1 rewrites every view but not the click listener. onClick reads the section at
            // click time, so the listener does not need to change.
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.section);

        super.requestRebind();

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read at click time, not bind time, so a section set later takes effect without
        // reattaching the listener. A null section or a null action makes the click do nothing.
        HeaderSection headerSection = this.headerSection;

        if (headerSection != null) {

            kotlin.jvm.functions.Function1<View, kotlin.Unit> buttonClickAction = headerSection.getButtonClickAction();

            if (buttonClickAction != null) {

                buttonClickAction.invoke(view);
            }
        }

    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Snapshot and clear under the lock; bits set while this pass runs schedule a later
            // pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        int headerSectionTitleTextColor = 0;

        int headerSectionEndMargin = 0;

        int headerSectionTitleTextAlignment = 0;

        String headerSectionTitle = null;

        int headerSectionButtonTextAlignment = 0;

        int headerSectionSecondaryTextColor = 0;

        float headerSectionSubtitleTextSize = 0;

        Integer headerSectionBackgroundDrawable = null;

        int headerSectionStartMargin = 0;

        int headerSectionTitleStyle = 0;

        String headerSectionSubtitle = null;

        int headerSectionBottomMargin = 0;

        Integer headerSectionBackgroundColor = null;

        int headerSectionSubtitleTextAlignment = 0;

        float headerSectionTitleTextSize = 0;

        int headerSectionTopMargin = 0;

        float headerSectionButtonTextSize = 0;

        int headerSectionSubtitleStyle = 0;

        int backgroundVisibility = 0;

        float rootPadding = 0;

        int dividerVisibility = 0;

        float subtitleTopMargin = 0;

        int buttonVisibility = 0;

        int titleVisibility = 0;

        int subtitleVisibility = 0;


        // With a null section every read is skipped and the defaults apply. The background is
        // INVISIBLE, padding is one_dp, the divider and button are GONE, and title and subtitle
        // stay VISIBLE with null text. Colours, sizes and margins are 0.
        HeaderSection headerSection = this.headerSection;

        if ((0x3L & dirtyFlags) != 0) {

            boolean headerSectionBackgroundVisible = false;

            boolean headerSectionPageMargin = false;

            boolean headerSectionDividerVisible = false;

            boolean headerSectionButtonVisible = false;

            if (headerSection != null) {

                headerSectionTitleTextColor = headerSection.getTitleTextColor();

                headerSectionEndMargin = headerSection.getEndMargin();

                headerSectionBackgroundVisible = headerSection.isBackgroundVisible();

                headerSectionPageMargin = headerSection.isHidden();

                headerSectionTitleTextAlignment = headerSection.getTitleTextAlignment();

                headerSectionTitle = headerSection.getTitle();

                headerSectionButtonTextAlignment = headerSection.getButtonTextAlignment();

                headerSectionSecondaryTextColor = headerSection.getSecondaryTextColor();

                headerSectionSubtitleTextSize = headerSection.getSubtitleTextSize();

                headerSectionBackgroundDrawable = headerSection.getBackgroundDrawable();

                headerSectionStartMargin = headerSection.getStartMargin();

                headerSectionTitleStyle = headerSection.getTitleStyle();

                headerSectionDividerVisible = headerSection.isDividerVisible();

                headerSectionSubtitle = headerSection.getSubtitle();

                headerSectionButtonVisible = headerSection.isButtonVisible();

                headerSectionBottomMargin = headerSection.getBottomMargin();

                headerSectionBackgroundColor = headerSection.getBackgroundColor();

                headerSectionSubtitleTextAlignment = headerSection.getSubtitleTextAlignment();

                headerSectionTitleTextSize = headerSection.getTitleTextSize();

                headerSectionTopMargin = headerSection.getTopMargin();

                headerSectionButtonTextSize = headerSection.getButtonTextSize();

                headerSectionSubtitleStyle = headerSection.getSubtitleStyle();

            }

            dirtyFlags |= headerSectionBackgroundVisible ? 0x8L : 0x4L;

            dirtyFlags |= headerSectionPageMargin ? 0x20L : 0x10L;

            dirtyFlags |= headerSectionDividerVisible ? (0x800L | 0x2000L) : (0x400L | 0x1000L);

            dirtyFlags |= headerSectionButtonVisible ? 0x80L : 0x40L;

            // INVISIBLE keeps the background view's space in the layout, whereas the divider and
            // button below use GONE and give their space up.
            backgroundVisibility = headerSectionBackgroundVisible ? View.VISIBLE : View.INVISIBLE;

            // The padding choice follows isHidden(): true selects page_margin_dp and false selects
            // one_dp. The same value goes to both start and end padding.
            rootPadding = rootLayout.getResources().getDimension(
                    headerSectionPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);

            dividerVisibility = headerSectionDividerVisible ? View.VISIBLE : View.GONE;

            // The subtitle's top margin is swipeTitleMargin when the divider shows and one_dp
            // otherwise, read through the subtitle's own resources.
            subtitleTopMargin = headerSubtitleText.getResources().getDimension(
                    headerSectionDividerVisible ? R.dimen.swipeTitleMargin : R.dimen.one_dp);

            buttonVisibility = headerSectionButtonVisible ? View.VISIBLE : View.GONE;

            // Only a non-null empty title is hidden. Example: an empty title gives true and GONE,
            // while a null title gives false and stays VISIBLE with no text. The subtitle follows
            // the same rule.
            boolean headerSectionTitleEmpty = headerSectionTitle != null && headerSectionTitle.isEmpty();

            dirtyFlags |= headerSectionTitleEmpty ? 0x8000L : 0x4000L;

            boolean headerSectionSubtitleEmpty = headerSectionSubtitle != null && headerSectionSubtitle.isEmpty();

            dirtyFlags |= headerSectionSubtitleEmpty ? 0x200L : 0x100L;

            subtitleVisibility = headerSectionSubtitleEmpty ? View.GONE : View.VISIBLE;

            titleVisibility = headerSectionTitleEmpty ? View.GONE : View.VISIBLE;

        }

        // Same mask as the read block, so the views are written only after their values have just
        // been read.
        if ((3L & dirtyFlags) != 0) {

            ViewLayoutBindings.setBottomMargin(this.rootLayout, headerSectionBottomMargin);

            ViewLayoutBindings.setTopMargin(this.rootLayout, headerSectionTopMargin);

            ViewLayoutBindings.setLeftMargin(this.rootLayout, headerSectionStartMargin);

            ViewLayoutBindings.setRightMargin(this.rootLayout, headerSectionEndMargin);

            ViewLayoutBindings.setBackgroundColor(this.rootLayout, headerSectionBackgroundColor);

            ViewLayoutBindings.setBackgroundResource(this.rootLayout, headerSectionBackgroundDrawable);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootPadding);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootPadding);

            this.backgroundView.setVisibility(backgroundVisibility);

            this.backButton.setTextColor(headerSectionSecondaryTextColor);

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.backButton, headerSectionButtonTextSize);

            this.backButton.setVisibility(buttonVisibility);

            ViewLayoutBindings.setTypefaceStyle(this.headerTitleText, headerSectionTitleStyle);

            this.headerTitleText.setTextColor(headerSectionTitleTextColor);

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.headerTitleText, headerSectionTitleTextSize);

            this.headerTitleText.setVisibility(titleVisibility);

            // Every style argument is zero or false, so only the text varies between passes; the
            // subtitle call below works the same way.
            FupsTextViewBindings.applyTextStyle(this.headerTitleText, headerSectionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

            ViewLayoutBindings.setTopMargin(this.headerSubtitleText, subtitleTopMargin);

            ViewLayoutBindings.setTypefaceStyle(this.headerSubtitleText, headerSectionSubtitleStyle);

            this.headerSubtitleText.setTextColor(headerSectionSecondaryTextColor);

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.headerSubtitleText, headerSectionSubtitleTextSize);

            this.headerSubtitleText.setVisibility(subtitleVisibility);

            FupsTextViewBindings.applyTextStyle(this.headerSubtitleText, headerSectionSubtitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

            this.dividerView.setVisibility(dividerVisibility);

            // text alignment needs API 17
            if (ViewDataBinding.getBuildSdkInt() >= 17) {

                this.backButton.setTextAlignment(headerSectionButtonTextAlignment);

                this.headerTitleText.setTextAlignment(headerSectionTitleTextAlignment);

                this.headerSubtitleText.setTextAlignment(headerSectionSubtitleTextAlignment);

            }

        }

        // setHeaderSection sets only 0x1, so replacing the section never reaches this line.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback);

        }

    }


}
