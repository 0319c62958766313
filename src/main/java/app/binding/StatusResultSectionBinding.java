/*
 * Renders a StatusResultSection into a card that holds two circle image views and three text
 * views. setSection and onChangeSection set dirty bits, invalidateAll sets 0x8, and
 * executeBindings snapshots and clears the bits, then applies only the groups they select. Bit
 * 0x1, from a new section or the CODE_0 field, or bit 0x8 re-reads nearly every property. The same
 * bits recompute the card's margins, radius, background and padding from isCardViewVisible. Bit
 * 0x2 alone refreshes only the text on archiveImv, and 0x4 alone only the stroke width of both
 * circle views; this binding has no click handling.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class StatusResultSectionBinding extends StatusResultBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only the icon frame layout is looked up by resource id. mapBindings puts it in slot 7 of
        // the eight-slot array, and slots 0 to 6 hold the other views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sectionStatusResultIconFrameLayout, 7);
    }

    private final @NonNull
    androidx.cardview.widget.CardView cardView;
    private final @NonNull
    androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // One bit per bound property; -1 marks everything as changed.
    private long dirtyFlags = -1;

    public StatusResultSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the array mapBindings returns, one slot per view this binding
        // keeps.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private StatusResultSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are cast to CircleImageView, slots 4 to 6 to FupsTextView and slot 7 to
        // the FrameLayout. All six go to the base class in the order written, which for the text
        // views is 5, 6, 4 rather than slot order.
        super(bindingComponent, root, 1, (CircleImageView) bindings[2]
                , (CircleImageView) bindings[3]
                , (FupsTextView) bindings[5]
                , (FupsTextView) bindings[6]
                , (FupsTextView) bindings[4]
                , (FrameLayout) bindings[7]
        );

        // The card comes from slot 0 and the ConstraintLayout from slot 1. Both have their tags
        // cleared like the child views, while the frame layout found through viewsWithIds gets no
        // setTag call.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        this.archiveImv.setTag(null);

        this.badge.setTag(null);

        this.buttonLsr.setTag(null);

        this.bodyIv.setTag(null);

        this.buttonIv.setTag(null);

        setRootTag(root);
        // Sets bit 0x8 only. Masks 0x9, 0xb and 0xd all include that bit, so the first pass binds
        // every property.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 0x8 left by the constructor until the first
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the CODE_41 variable is accepted; any other id returns false and nothing changes.
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.StatusResultSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0, the registered section, is the only slot this binding observes;
                // any other slot returns false.
                return onChangeSection((com.cyvorix.fups.core.viewmodel.StatusResultSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.StatusResultSection Section, int fieldId) {
        // CODE_0 sets 0x1, the same bit as a new section, so everything is rebound. CODE_79 sets
        // 0x2, which only the iconText group (mask 0xb) checks. CODE_148 sets 0x4, which only the
        // strokeWidth group (mask 0xd) checks. Other ids return false.
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_79) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_148) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass instead of dropping it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local starts at its default, so a null section binds 0, false or null to every
        // view: no card style, no icon and no text.
        boolean sectionIconIsNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxSectionStrokeWidth = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionIconTextColor = 0;
        // Reading this.section once keeps the whole pass on one object even if setSection replaces
        // it meanwhile.
        com.cyvorix.fups.core.viewmodel.StatusResultSection section = this.section;
        java.lang.String sectionIconText = null;
        int sectionIconIsNullViewVISIBLEViewGONE = 0;
        java.lang.String sectionSubTitle2 = null;
        float androidxDatabindingViewDataBindingSafeUnboxSectionTextSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionTextFontFamily = 0;
        Drawable sectionIcon = null;
        int sectionBackgroundColor = 0;
        int sectionIconIsNullViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionStrokeColor = 0;
        java.lang.String sectionSubTitle = null;
        java.lang.String sectionText = null;
        int androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2FontFamily = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionColumnSpanU = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionIconFontPathU = 0;
        int sectionIsCardViewVisibleViewColorColorSecondaryBackgroundViewColorTransparent = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2Color = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextColor = 0;
        float androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextFontFamily = 0;
        float androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2S = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSectionRowSpanU = 0;
        boolean sectionSubTitle2JavaLangStringUIsEmpty = false;
        float androidxDatabindingViewDataBindingSafeUnboxSectionIconTextSize1 = 0;
        int sectionSubTitle2IsEmptyViewGONEViewVISIBLE = 0;
        float sectionCardViewVisibilityPaddingView16dpView36dp = 0;
        float sectionCardViewVisibilityRadiusViewNormalMargin12dpViewZeroDp = 0;
        float sectionCardViewVisibilityMarginViewPageMarginDpViewOneDp = 0;

        // Example: a lone strokeWidth change leaves 0x4. That fails 0x9 and 0xb but passes 0xd, so
        // only the two setStrokeWidth calls run and no resources are looked up.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // All of these getters run together under bit 0x1 or 0x8; with a null section they
                // are skipped and every local keeps its default.
                if (section != null) {
                    // read section.iconTextSize
                    androidxDatabindingViewDataBindingSafeUnboxSectionIconTextSize1 = section.getIconTextSize();
                    // read section.textColor
                    androidxDatabindingViewDataBindingSafeUnboxSectionTextColor = section.getTextColor();
                    // read section.iconFontPath
                    androidxDatabindingViewDataBindingSafeUnboxSectionIconFontPathU = section.getIconFontPath();
                    // read section.columnSpan
                    androidxDatabindingViewDataBindingSafeUnboxSectionColumnSpanU = section.getColumnSpan();
                    // read section.strokeColor
                    androidxDatabindingViewDataBindingSafeUnboxSectionStrokeColor = section.getStrokeColor();
                    // read section.subTitle
                    sectionSubTitle = section.getSubTitle();
                    // read section.isCardViewVisible
                    androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible = section.isCardViewVisible();
                    // read section.subTitleTextColor
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextColor = section.getSubTitleTextColor();
                    // read section.backgroundColor
                    sectionBackgroundColor = section.getBackgroundColor();
                    // read section.icon
                    sectionIcon = section.getIcon();
                    // read section.subTitleText2Size
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2S = section.getSubTitleText2Size();
                    // read section.textFontFamily
                    androidxDatabindingViewDataBindingSafeUnboxSectionTextFontFamily = section.getTextFontFamily();
                    // read section.textSize
                    androidxDatabindingViewDataBindingSafeUnboxSectionTextSize = section.getTextSize();
                    // read section.subTitle2
                    sectionSubTitle2 = section.getSubTitle2();
                    // read section.text
                    sectionText = section.getText();
                    // read section.subTitleText2Color
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2Color = section.getSubTitleText2Color();
                    // read section.subTitleTextSize
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextSize = section.getSubTitleTextSize();
                    // read section.iconTextColor
                    androidxDatabindingViewDataBindingSafeUnboxSectionIconTextColor = section.getIconTextColor();
                    // read section.subTitleTextFontFamily
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextFontFamily = section.getSubTitleTextFontFamily();
                    // read section.rowSpan
                    androidxDatabindingViewDataBindingSafeUnboxSectionRowSpanU = section.getRowSpan();
                    // read section.subTitleText2FontFamily
                    androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2FontFamily = section.getSubTitleText2FontFamily();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // isCardViewVisible picks one of two styles. True gives padding_thirtysix padding,
                // a normal_margin_12dp radius, page_margin_dp side margins and
                // colorSecondaryBackground. False, which a null section also gives, yields
                // padding_sixteen, zero_dp, one_dp and transparent. getDimension returns each size
                // in pixels as a float.
                sectionCardViewVisibilityPaddingView16dpView36dp = androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible ? rootLayout.getResources().getDimension(R.dimen.padding_thirtysix)
                        : rootLayout.getResources().getDimension(R.dimen.padding_sixteen);
                sectionCardViewVisibilityRadiusViewNormalMargin12dpViewZeroDp = cardView.getResources().getDimension(androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible ? R.dimen.normal_margin_12dp
                        : R.dimen.zero_dp);
                sectionCardViewVisibilityMarginViewPageMarginDpViewOneDp = androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible ? cardView.getResources().getDimension(R.dimen.page_margin_dp)
                        : cardView.getResources().getDimension(R.dimen.one_dp);
                sectionIsCardViewVisibleViewColorColorSecondaryBackgroundViewColorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(cardView, androidxDatabindingViewDataBindingSafeUnboxSectionIsCardViewVisible ? R.color.colorSecondaryBackground
                        : R.color.transparent);

                if (sectionIcon == null) {
                    sectionIconIsNull = true;
                } else {
                    sectionIconIsNull = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIconIsNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // A null subTitle2 leaves isEmpty false, so bodyIv stays VISIBLE with null text;
                // only an empty string hides it.
                if (sectionSubTitle2 != null) {
                    // read section.subTitle2.isEmpty()
                    sectionSubTitle2JavaLangStringUIsEmpty = sectionSubTitle2.isEmpty();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionSubTitle2JavaLangStringUIsEmpty) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A null icon shows archiveImv and hides badge. A non-null icon does the reverse,
                // and badge then draws that drawable, so one of the two circle views is visible in
                // each case.
                sectionIconIsNullViewGONEViewVISIBLE = sectionIconIsNull ? View.GONE : View.VISIBLE;
                sectionIconIsNullViewVISIBLEViewGONE = sectionIconIsNull ? View.VISIBLE : View.GONE;
                sectionSubTitle2IsEmptyViewGONEViewVISIBLE = sectionSubTitle2JavaLangStringUIsEmpty ? View.GONE : View.VISIBLE;
            }
            // iconText sits outside the 0x9 group so that a CODE_79 change (bit 0x2) can refresh
            // it without repeating the full pass.
            if ((dirtyFlags & 0xbL) != 0) {
                if (section != null) {
                    // read section.iconText
                    sectionIconText = section.getIconText();
                }
            }
            // strokeWidth likewise has its own group, entered for bits 0x1, 0x4 or 0x8.
            if ((dirtyFlags & 0xdL) != 0) {
                if (section != null) {
                    // read section.strokeWidth
                    androidxDatabindingViewDataBindingSafeUnboxSectionStrokeWidth = section.getStrokeWidth();
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // Both side margins get the same value, for example page_margin_dp when the card is
            // shown and one_dp when it is not.
            app.adapter.ViewLayoutBindings.setLeftMargin(this.cardView, sectionCardViewVisibilityMarginViewPageMarginDpViewOneDp);
            app.adapter.ViewLayoutBindings.setRightMarginDp(this.cardView, sectionCardViewVisibilityMarginViewPageMarginDpViewOneDp);
            this.cardView.setRadius(sectionCardViewVisibilityRadiusViewNormalMargin12dpViewZeroDp);
            this.cardView.setCardBackgroundColor(sectionIsCardViewVisibleViewColorColorSecondaryBackgroundViewColorTransparent);
            // ViewBindingAdapter.setPadding applies the single value to all four sides of
            // rootLayout.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, sectionCardViewVisibilityPaddingView16dpView36dp);
            this.archiveImv.setVisibility(sectionIconIsNullViewVISIBLEViewGONE);
            // Both circle views receive the same background colour, rowSpan as height, columnSpan
            // as width and stroke colour. Switching between them on a null or non-null icon
            // therefore keeps size and colours unchanged.
            this.archiveImv.setAvatarBackgroundColor(sectionBackgroundColor);
            app.adapter.ViewLayoutBindings.setHeightDp(this.archiveImv, androidxDatabindingViewDataBindingSafeUnboxSectionRowSpanU);
            app.adapter.ViewLayoutBindings.setWidthDp(this.archiveImv, androidxDatabindingViewDataBindingSafeUnboxSectionColumnSpanU);
            // Icon font path, text colour and text size go only to archiveImv, the view shown when
            // there is no drawable; badge receives the drawable instead.
            this.archiveImv.setIconFontPath(androidxDatabindingViewDataBindingSafeUnboxSectionIconFontPathU);
            app.adapter.CircleImageViewBindings.setTextColor(this.archiveImv, androidxDatabindingViewDataBindingSafeUnboxSectionIconTextColor);
            app.adapter.CircleImageViewBindings.setTextSize(this.archiveImv, androidxDatabindingViewDataBindingSafeUnboxSectionIconTextSize1);
            this.archiveImv.setStrokeColor(androidxDatabindingViewDataBindingSafeUnboxSectionStrokeColor);
            this.badge.setVisibility(sectionIconIsNullViewGONEViewVISIBLE);
            this.badge.setAvatarBackgroundColor(sectionBackgroundColor);
            app.adapter.ViewLayoutBindings.setHeightDp(this.badge, androidxDatabindingViewDataBindingSafeUnboxSectionRowSpanU);
            app.adapter.ViewLayoutBindings.setWidthDp(this.badge, androidxDatabindingViewDataBindingSafeUnboxSectionColumnSpanU);
            app.adapter.CircleImageViewBindings.setImageDrawable(this.badge, sectionIcon);
            this.badge.setStrokeColor(androidxDatabindingViewDataBindingSafeUnboxSectionStrokeColor);
            // Each text view is styled from its own font family, colour and size fields before
            // applyTextStyle sets its text. Every other applyTextStyle argument is a fixed zero or
            // false here.
            app.adapter.ViewLayoutBindings.setTypefaceStyle(this.buttonLsr, androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextFontFamily);
            this.buttonLsr.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.buttonLsr, androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleTextSize);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.buttonLsr, sectionSubTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            // bodyIv is the only text view whose visibility this binding sets; buttonLsr and
            // buttonIv keep whatever visibility they already have.
            this.bodyIv.setVisibility(sectionSubTitle2IsEmptyViewGONEViewVISIBLE);
            app.adapter.ViewLayoutBindings.setTypefaceStyle(this.bodyIv, androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2FontFamily);
            this.bodyIv.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.bodyIv, androidxDatabindingViewDataBindingSafeUnboxSectionSubTitleText2S);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.bodyIv, sectionSubTitle2, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            app.adapter.ViewLayoutBindings.setTypefaceStyle(this.buttonIv, androidxDatabindingViewDataBindingSafeUnboxSectionTextFontFamily);
            this.buttonIv.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSectionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.buttonIv, androidxDatabindingViewDataBindingSafeUnboxSectionTextSize);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.buttonIv, sectionText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        // Runs for bits 0x1, 0x2 or 0x8. The text lands on archiveImv, which is visible only when
        // icon is null.
        if ((dirtyFlags & 0xbL) != 0) {

            app.adapter.CircleImageViewBindings.setText(this.archiveImv, sectionIconText);
        }
        // Runs for bits 0x1, 0x4 or 0x8. Both circle views share one stroke width, which is 0 when
        // the section is null.
        if ((dirtyFlags & 0xdL) != 0) {

            this.archiveImv.setStrokeWidth(androidxDatabindingViewDataBindingSafeUnboxSectionStrokeWidth);
            this.badge.setStrokeWidth(androidxDatabindingViewDataBindingSafeUnboxSectionStrokeWidth);
        }
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.StatusResultSection Section) {
        // Registers the section in observer slot 0, which onFieldChange maps to onChangeSection.
        // Bit 0x1 then makes the next pass re-read every property.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }
}
