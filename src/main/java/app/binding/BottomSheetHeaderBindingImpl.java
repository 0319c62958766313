/*
 * Binds a bottom sheet header. A BottomSheetHeaderSection supplies the title and subtitle texts,
 * colors, sizes, font styles, alignments, spacing, divider visibility and both button labels.
 * setSection or setVariable stores the section, observes it at slot 0 and sets dirty bit 0x1; a
 * whole-object change reported by the section sets the same bit, and invalidateAll sets 0x2.
 * executeBindings reads and applies everything when either bit is set, and attaches the two button
 * click listeners only on a full rebind. A tap on either button reaches onClick, which calls the
 * section's onClickEvent with the tapped view.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public class BottomSheetHeaderBindingImpl extends BottomSheetHeaderBinding implements BindingClickListener.ClickHandler {

    /**
     * Assigned null in the static block at the end of the class: no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Click listeners for the left button (source 1) and the right button (source 2). Both are
     * built in the constructor and attached only when bit 0x2 is set.
     */
    @Nullable
    private final View.OnClickListener startClickListener;
    @Nullable
    private final View.OnClickListener endClickListener;
    // Bit 0: section changed, bit 1: full rebind requested
    private long mDirtyFlags;

    public BottomSheetHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 6 come from the layout's binding tags and 7 to 10 are the edge
        // guidelines from sViewsWithIds. The static block fills sViewsWithIds when the class is
        // initialized, before any instance is built.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change marks the section dirty; any other field id returns false and
     * causes no rebind.
     */
    private boolean onChangeSection(BottomSheetHeaderSection section, int fieldId) {
        boolean handled = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any variable other than the section returns false, so the caller knows it was not taken.
        boolean handled;
        if (BR.section == variableId) {
            setSection((BottomSheetHeaderSection) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Both header buttons forward the click to the section's click handler
    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 is the left button's listener and 2 the right one's, as built in the
        // constructor, and any other id is ignored. A null section or a null onClickEvent makes
        // the tap do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                HeaderSection headerSection = this.mSection;
                if (headerSection != null) {
                    kotlin.jvm.functions.Function1<View, kotlin.Unit> onClickEvent = headerSection.getOnClickEvent();
                    if (onClickEvent != null) {
                        onClickEvent.invoke(view);
                    }
                }
            }
        } else {
            HeaderSection headerSection = this.mSection;
            if (headerSection != null) {
                kotlin.jvm.functions.Function1<View, kotlin.Unit> onClickEvent = headerSection.getOnClickEvent();
                if (onClickEvent != null) {
                    onClickEvent.invoke(view);
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit, which does no harm because 0x2
            // alone applies every value and also attaches the listeners.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BottomSheetHeaderSection section = this.mSection;
        Integer backgroundColor = null;
        float rootPadding = 0.0F;
        String leftButtonText = null;
        String title = null;
        String rightButtonText = null;
        String subtitle = null;
        int titleColor = 0;
        int titleAlignment = 0;
        int buttonTextAlignment = 0;
        int secondaryTextColor = 0;
        float subtitleSize = 0.0F;
        int bottomSpacing = 0;
        int titleFontStyle = 0;
        int topSpacing = 0;
        int subtitleAlignment = 0;
        float titleSize = 0.0F;
        float leftButtonTextSize = 0.0F;
        int subtitleFontStyle = 0;
        int dividerVisibility = 0;
        int bottomDividerVisibility = 0;
        float subtitleTopMargin = 0.0F;
        int leftButtonVisibility = 0;
        int rightButtonVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        // With a null section the values keep their defaults, and the derived ones come out as:
        // top divider INVISIBLE, bottom divider GONE, buttons, title and subtitle VISIBLE, one_dp
        // root padding and one_dp subtitle top margin.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean showDivider = false;
            boolean showPageMargin = false;
            boolean showBottomDivider = false;
            if (section != null) {
                titleColor = section.getTitleColor();
                showDivider = section.getShowDivider();
                showPageMargin = section.getShowPageMargin();
                titleAlignment = section.getTitleAlignment();
                title = section.getTitle();
                buttonTextAlignment = section.getButtonTextAlignment();
                secondaryTextColor = section.getSecondaryTextColor();
                subtitleSize = section.getSubTitleSize();
                backgroundColor = section.getBackgroundColor();
                bottomSpacing = section.getBottomSpacing();
                titleFontStyle = section.getTitleFontStyle();
                showBottomDivider = section.getShowBottomDivider();
                rightButtonText = section.getRightButtonText();
                leftButtonText = section.getLeftButtonText();
                subtitle = section.getSubtitle();
                topSpacing = section.getTopSpacing();
                subtitleAlignment = section.getSubTitleAlignment();
                titleSize = section.getTitleSize();
                leftButtonTextSize = section.getLeftButtonTextSize();
                subtitleFontStyle = section.getSubtitleFontStyle();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showDivider ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showPageMargin ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showBottomDivider) {
                    dirtyFlags |= 0x2000L | 0x8000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x4000L;
                }
            }

            // INVISIBLE, unlike GONE, keeps the top divider's space in the layout while it is
            // hidden.
            dividerVisibility = showDivider ? View.VISIBLE : View.INVISIBLE;

            Resources resources;
            int paddingRes;
            // page_margin_dp when the section asks for page margins, one_dp otherwise. The value
            // pads both the start and the end of the root layout.
            if (showPageMargin) {
                resources = this.rootLayout.getResources();
                paddingRes = R.dimen.page_margin_dp;
            } else {
                resources = this.rootLayout.getResources();
                paddingRes = R.dimen.one_dp;
            }
            rootPadding = resources.getDimension(paddingRes);
            // A shown bottom divider also pushes the subtitle down by swipeTitleMargin instead of
            // one_dp.
            bottomDividerVisibility = showBottomDivider ? View.VISIBLE : View.GONE;
            subtitleTopMargin = subtitleText.getResources().getDimension(showBottomDivider ?
                    R.dimen.swipeTitleMargin : R.dimen.one_dp);

            // Only an empty string counts as empty. A null title leaves isTitleEmpty false, so the
            // view stays VISIBLE with no text.
            boolean isTitleEmpty = false;
            if (title != null) {
                isTitleEmpty = title.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isTitleEmpty ? 0x20000L : 0x10000L;
            }

            boolean isRightButtonTextEmpty = false;
            if (rightButtonText != null) {
                isRightButtonTextEmpty = rightButtonText.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isRightButtonTextEmpty ? 0x80L : 0x40L;
            }

            boolean isLeftButtonTextEmpty = false;
            if (leftButtonText != null) {
                isLeftButtonTextEmpty = leftButtonText.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isLeftButtonTextEmpty ? 0x200L : 0x100L;
            }

            boolean isSubtitleEmpty = false;
            if (subtitle != null) {
                isSubtitleEmpty = subtitle.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isSubtitleEmpty ? 0x800L : 0x400L;
            }

            // Empty button labels give INVISIBLE, keeping the buttons' space, while an empty title
            // or subtitle gives GONE. For example, a subtitle of "" removes the subtitle view from
            // the layout, but a right button text of "" only hides the button.
            rightButtonVisibility = isRightButtonTextEmpty ? View.INVISIBLE : View.VISIBLE;
            leftButtonVisibility = isLeftButtonTextEmpty ? View.INVISIBLE : View.VISIBLE;
            titleVisibility = isTitleEmpty ? View.GONE : View.VISIBLE;
            subtitleVisibility = isSubtitleEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every value is reapplied whenever bit 0x1 or 0x2 is set. Both buttons and the
            // subtitle share secondaryTextColor, and only the left button gets a text size.
            ViewLayoutBindings.setTopMargin(this.rootLayout, topSpacing);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, bottomSpacing);
            ViewLayoutBindings.setBackgroundColor(this.rootLayout, backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootPadding);
            this.topDivider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, leftButtonText);
            this.leftButton.setTextColor(secondaryTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.leftButton, leftButtonTextSize);
            this.leftButton.setVisibility(leftButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, rightButtonText);
            this.rightButton.setTextColor(secondaryTextColor);
            this.rightButton.setVisibility(rightButtonVisibility);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, titleFontStyle);
            this.titleText.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, titleSize);
            this.titleText.setVisibility(titleVisibility);
            // The title's visibility, color and size are set first; applyTextStyle then receives
            // the title text with every other argument at zero or false.
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            ViewLayoutBindings.setTopMargin(this.subtitleText, subtitleTopMargin);
            ViewLayoutBindings.setTypefaceStyle(this.subtitleText, subtitleFontStyle);
            this.subtitleText.setTextColor(secondaryTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitleText, subtitleSize);
            this.subtitleText.setVisibility(subtitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, subtitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.bottomDivider.setVisibility(bottomDividerVisibility);
            // setTextAlignment exists only from API 17, so on older builds the four alignment
            // values are read but not applied.
            if (getBuildSdkInt() >= 17) {
                this.leftButton.setTextAlignment(buttonTextAlignment);
                this.rightButton.setTextAlignment(buttonTextAlignment);
                this.titleText.setTextAlignment(titleAlignment);
                this.subtitleText.setTextAlignment(subtitleAlignment);
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind (bit 0x2), which the constructor starts through invalidateAll; a plain section
        // change leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(this.startClickListener);
            this.rightButton.setOnClickListener(this.endClickListener);
        }
    }

    /**
     * Registering slot 0 first moves listening from any previous section to the new one. Bit 0x1
     * and requestRebind then schedule executeBindings, and notifyPropertyChanged reports the new
     * section to observers of this binding.
     */
    public void setSection(@Nullable BottomSheetHeaderSection section) {
        this.updateRegistration(0, section);
        this.mSection = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private BottomSheetHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed slots, the section alone; each cast
        // fixes the view type expected in that array slot.
        super(bindingComponent, root, 1, (View) bindings[6], (Guideline) bindings[8], (Guideline) bindings[10], (IconButton) bindings[2], (IconButton) bindings[5], (Guideline) bindings[9], (FupsTextView) bindings[4], (FupsTextView) bindings[3], (Guideline) bindings[7], (View) bindings[1]);
        // -1 marks every bit pending until invalidateAll below replaces it with 0x2.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bottomDivider.setTag(null);
        this.setRootTag(root);
        // The ids 1 and 2 are what onClick receives as sourceId for the left and right buttons.
        // Both listeners must exist before invalidateAll, because the pass it schedules attaches
        // them.
        this.startClickListener = new BindingClickListener(this, 1);
        this.endClickListener = new BindingClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeSection((BottomSheetHeaderSection) object, fieldId);
            default:
                return false;
        }
    }

    static {
        // The static block runs when the class is initialized, so these maps exist before the
        // public constructor passes them to mapBindings, even though the block comes last.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderTopEdge, 7);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderBottomEdge, 8);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderStartEdge, 9);
        sViewsWithIds.put(R.id.sectionSwipeModalHeaderEndEdge, 10);
    }
}
