/*
 * Binds a HeaderSection view model to a header layout with a ConstraintLayout root, a divider
 * view, two FupsTextViews and six guidelines that are mapped but never bound. setHeaderSection
 * registers the section and marks it dirty, and the section is observed only for whole-object
 * notices. executeBindings then reads every property in one go. It rewrites the root's background,
 * padding and margins, the divider's visibility, and both texts' visibility, colour, size, font,
 * key and alignment together. An empty key hides its text view, and a null key leaves it visible.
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
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public class HeaderSectionBinding extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six guideline ids get binding slots 4 to 9 so that mapBindings returns them.
        // executeBindings gives them no values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionHeaderTopEdge, 4);
        sViewsWithIds.put(R.id.sectionHeaderBottomEdge, 5);
        sViewsWithIds.put(R.id.sectionHeaderHorizontalMiddleEdge, 6);
        sViewsWithIds.put(R.id.sectionHeaderVerticalMiddleEdge, 7);
        sViewsWithIds.put(R.id.sectionHeaderStartEdge, 8);
        sViewsWithIds.put(R.id.sectionHeaderEndEdge, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the section was set or notified all; 0x2 means a full rebind. Higher bits are
     * only added to the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;

    public HeaderSectionBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: 0 is the root, 1 and 2 the text views, 3 the divider and 4 to 9 the
        // guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HeaderSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Guideline) bindings[5]
                , (View) bindings[3]
                , (Guideline) bindings[9]
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
                , (Guideline) bindings[4]
                , (Guideline) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.headerTitleText.setTag(null);
        this.headerSubtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone matches the only mask used in executeBindings, so every view is rewritten.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The variable id is section, but the value is handed to setHeaderSection, which stores it
        // in headerSection.
        if (BR.section == variableId) {
            setHeaderSection((HeaderSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((HeaderSection) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all is tracked. A notice for a single property returns false and changes nothing,
     * so a section must notify all or be set again before its new values show.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        HeaderSection section = this.headerSection;

        int subTitleColor = 0;
        String subTitleKey = null;
        int backgroundWidthPx = 0;
        boolean dividerVisbile = false;
        Integer backgroundResource = null;
        boolean sectionHidden = false;
        int subTitleAlignment = 0;
        String titleKey = null;
        int titleAlignment = 0;
        float subTitleSize = 0;
        Integer rootBackgroundColor = null;
        float titleSize = 0;
        int titleColor = 0;
        int subtitleTextFont = 0;
        int backgroundHeightPx = 0;
        int titleTextFont = 0;
        float margin = 0;
        int backgroundBottomMargin = 0;
        int marginRight = 0;
        int dividerVisibility = 0;
        int subTitleKeyVisibility = 0;
        int titleKeyVisibility = 0;


        // Both bits lead to the same full read, so a whole-object notice and a full rebind do the
        // same work.
        if ((0x3L & dirtyFlags) != 0) {

            if (section != null) {
                subTitleColor = section.getSubTitleColor();
                titleKey = section.getTitleKey();
                backgroundBottomMargin = section.getMinCellHeight();
                dividerVisbile = section.getShowDivider();
                backgroundWidthPx = section.getWidth();
                backgroundResource = section.getBackground();
                sectionHidden = section.isHidden();
                subTitleAlignment = section.getSubTitleAlignment();
                subTitleKey = section.getSubTitleKey();
                titleColor = section.getTitleColor();
                titleAlignment = section.getTitleAlignment();
                titleSize = section.getTitleSize();
                rootBackgroundColor = section.getBackgroundColor();
                subTitleSize = section.getSubTitleSize();
                backgroundHeightPx = section.getHeight();
                subtitleTextFont = section.getSubTitleFontFamily();
                marginRight = section.getMinCellWidth();
                titleTextFont = section.getTitleFontFamily();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= dividerVisbile ? 0x20L : 0x10L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sectionHidden ? 0x80L : 0x40L;
            }

            // A missing key counts as not empty, so its view stays visible.
            boolean titleKeyEmpty = false;
            if (titleKey != null) {
                titleKeyEmpty = titleKey.isEmpty();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= titleKeyEmpty ? 0x8L : 0x4L;
            }


            // INVISIBLE rather than GONE keeps the divider's space in the layout while it is not
            // shown.
            if (dividerVisbile) {
                dividerVisibility = View.VISIBLE;
            } else {
                dividerVisibility = View.INVISIBLE;
            }
            // A hidden section gets page_margin_32dp as start and end padding on the root;
            // otherwise it gets one_dp.
            if (sectionHidden) {
                margin = rootLayout.getResources().getDimension(R.dimen.page_margin_32dp);
            } else {
                margin = rootLayout.getResources().getDimension(R.dimen.one_dp);
            }

            boolean subTitleKeyEmpty = false;
            if (subTitleKey != null) {
                subTitleKeyEmpty = subTitleKey.isEmpty();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= subTitleKeyEmpty ? 0x200L : 0x100L;
            }

            // Example: a subTitleKey of "" makes subTitleKeyEmpty true, giving GONE. A null or
            // non-empty key gives VISIBLE.
            if (!subTitleKeyEmpty) {
                subTitleKeyVisibility = View.VISIBLE;
            } else {
                subTitleKeyVisibility = View.GONE;
            }
            if (titleKeyEmpty) {
                titleKeyVisibility = View.GONE;
            } else {
                titleKeyVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values are Integer and stay null when no section is bound. The resource is
            // applied before the colour.
            ViewLayoutBindings.setBackgroundResource(rootLayout, backgroundResource);
            ViewLayoutBindings.setBackgroundColor(rootLayout, rootBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(rootLayout, marginRight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(rootLayout, backgroundBottomMargin);
            ViewLayoutBindings.setLeftMargin(rootLayout, backgroundWidthPx);
            ViewLayoutBindings.setRightMarginDp(rootLayout, backgroundHeightPx);
            // With a null section, dividerVisbile is false, so the divider is INVISIBLE.
            dividerView.setVisibility(dividerVisibility);
            // headerTitleText receives the subtitle key, colour, size, font and alignment. headerSubtitleText
            // receives the title values.
            headerTitleText.setVisibility(subTitleKeyVisibility);
            headerTitleText.setTextColor(subTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(headerTitleText, subTitleSize);
            ViewLayoutBindings.setTypefaceStyle(headerTitleText, subtitleTextFont);
            FupsTextViewBindings.applyTextStyle(headerTitleText, subTitleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            headerSubtitleText.setVisibility(titleKeyVisibility);
            headerSubtitleText.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(headerSubtitleText, titleSize);
            ViewLayoutBindings.setTypefaceStyle(headerSubtitleText, titleTextFont);
            FupsTextViewBindings.applyTextStyle(headerSubtitleText, titleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // setTextAlignment exists only from API 17, so on older platforms both texts keep the
            // alignment from the layout.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                headerTitleText.setTextAlignment(subTitleAlignment);
                headerSubtitleText.setTextAlignment(titleAlignment);
            }
        }

    }

    @Override
    public void setHeaderSection(HeaderSection section) {
        // The change observer moves from the old section to this one, so only the bound section's
        // notices reach onFieldChange.
        updateRegistration(0, section);
        this.headerSection = section;
        synchronized (this) {
            // Bit 0x1 triggers the same full read as a whole-object notice.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
