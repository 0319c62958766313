/*
 * Keeps a row of an icon, a title and a subtitle in step with an observable
 * IconAndTextViewSection. Property-change callbacks from the section arrive in onFieldChange,
 * which sets one bit per property in mDirtyFlags. setSection and invalidateAll set broader bits
 * and ask for a rebind. executeBindings then takes and clears the bits under the object lock,
 * reads only the section values those bits need, and pushes them to the root layout, the icon view
 * and the two text views. Taps on the root layout are forwarded to the currently bound section
 * through onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.IconViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection;

/**
 * Acts as its own click handler, so the root layout's listener routes each tap to whichever
 * section is bound at the moment of the tap.
 */
public class IconAndTextViewSectionBinding extends IconAndTextBinding  implements BindingClickListener.ClickHandler {

    /**
     * A null value for both tells mapBindings there are no included layouts and no extra views to
     * collect by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;
    // one bit per observed section property, 0x200 for the one-time listener setup
    private long mDirtyFlags = -1;

    // listeners
    private final View.OnClickListener mCallback1;

    public IconAndTextViewSectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns four views, and the private constructor casts slots 0 to 3 in order
        // to the root layout, the icon view, the title and the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent , root, 4, sIncludes, sViewsWithIds));
    }
    private IconAndTextViewSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the section, is ever
        // registered.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (IconView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // The tags are cleared once the views are found, and setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // mCallback1 must exist before this call. invalidateAll sets only 0x200, and the first
        // pass both attaches the listener and refreshes every view group, because every mask below
        // includes 0x200.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the slot that setSection registers through updateRegistration. Any other slot
        // reports no change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionField((IconAndTextViewSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSectionField(IconAndTextViewSection Section, int fieldId) {
        // BR._all marks the whole section as changed. Bit 0x1 is in every mask below, so
        // every view group is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconSize) {
            // Each named property maps to one bit, from 0x2 up to 0x100. Returning true tells the
            // base class that the change matters and a rebind is needed.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.iconFontFamily) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconColor) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.textSize) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.textFontFamily) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.textSpanned) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties this row does not display return false, so changes to them never trigger a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids leave variableSet false, so the caller can tell that this layout
        // does not use that variable.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((IconAndTextViewSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(IconAndTextViewSection Section) {
        // The observer moves from the previous section to the new one in slot 0 before the field
        // is replaced, so later callbacks come only from the bound section.
        updateRegistration(0, Section);
        this.section = Section;
        // Bit 0x1 appears in every mask, so a new section refreshes every view group. It does not
        // reattach the click listener, which needs 0x200.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself learn that its section changed, and requestRebind then
        // schedules a binding pass instead of binding at once.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        IconAndTextViewSection Section = this.section;
        // is IconAndTextViewSection null?
        boolean Section_Null = Section != null;
        if (Section_Null) {
            // A tap with no section bound is ignored; otherwise both the tapped view and the
            // section itself are passed to dispatchSelect.
            Section.dispatchSelect(callbackArg, Section);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x200 alone is enough because every mask tests it, and
            // it is the only bit that also attaches the click listener.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // field change flags
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IconAndTextViewSection section = this.section;
        String sectionIcon = null;
        float iconSizeScaled = 0.0F;
        float rootPadding;
        CharSequence sectionTextSpanned;
        int sectionTextColor;
        int sectionIconFontFamily;
        int sectionIconColor;
        int sectionIconMarginEnd;
        int sectionMinCellHeight;
        float sectionIconSize;
        int sectionWidth;
        int sectionHeight;
        int sectionMinCellWidth;
        int rootBackgroundColor;
        float sectionTextSize;
        int sectionTextFontFamily;
        // 0x3ff covers every bit that can be set; with none set, no getter is called and every
        // local falls back to its default. Example: only iconColor changed, so dirtyFlags is 0x8.
        // Then 0x8 & 0x209 is nonzero, so getIconColor is read, while 0x8 & 0x201 is zero, so the
        // layout group is skipped and only iconView.setTextColor runs below.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each value is read only when its own bit, 0x1 or 0x200 is set. A null section yields
            // 0, null or false instead.
            if ((dirtyFlags & 0x281L) != 0 && section != null) {
                // read section.textColor
                sectionTextColor = section.getTextColor();
            } else {
                sectionTextColor = 0;
            }
            if ((dirtyFlags & 0x205L) != 0 && section != null) {
                // read section.iconFontFamily
                sectionIconFontFamily = section.getIconFontFamily();
            } else {
                sectionIconFontFamily = 0;
            }
            // read section.textSize
            sectionTextSize = (dirtyFlags & 0x221L) != 0 && section != null ? section.getTextSize() : 0.0F;
            // The layout values have no bit of their own, so they are read only for a new section,
            // a BR._all change or a full rebind.
            long dirtyFlagsSection = dirtyFlags & 0x201L;
            if (dirtyFlagsSection != 0) {
                boolean sectionHidden;
                boolean sectionExpanded;
                if (section != null) {
                    // read section.iconMarginEnd
                    sectionIconMarginEnd = section.getIconMarginEnd();
                    // read section.minCellHeight
                    sectionMinCellHeight = section.getMinCellHeight();
                    // read section.width
                    sectionWidth = section.getWidth();
                    // read section.isHidden()
                    sectionHidden = section.isHidden();
                    // read section.isExpanded()
                    sectionExpanded = section.isExpanded();
                    // read section.height
                    sectionHeight = section.getHeight();
                    // read section.minCellWidth
                    sectionMinCellWidth = section.getMinCellWidth();
                } else {
                    sectionIconMarginEnd = 0;
                    sectionMinCellHeight = 0;
                    sectionWidth = 0;
                    sectionHidden = false;
                    sectionExpanded = false;
                    sectionHeight = 0;
                    sectionMinCellWidth = 0;
                }
                if (dirtyFlagsSection != 0) {
                    dirtyFlags |= sectionHidden ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x201L) != 0) {
                    dirtyFlags |= sectionExpanded ? 0x800L : 0x400L;
                }
                // section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                rootPadding = this.rootLayout.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // section.expanded ? @color/transparent : @color/colorPrimaryBackground
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, sectionExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            } else {
                rootPadding = 0.0F;
                rootBackgroundColor = 0;
                sectionIconMarginEnd = 0;
                sectionMinCellHeight = 0;
                sectionWidth = 0;
                sectionHeight = 0;
                sectionMinCellWidth = 0;
            }
            // read section.textSpanned
            sectionTextSpanned = (dirtyFlags & 0x301L) != 0 && section != null ? section.getTextSpanned() : null;
            if ((dirtyFlags & 0x209L) != 0 && section != null) {
                // read section.iconColor
                sectionIconColor = section.getIconColor();
            } else {
                sectionIconColor = 0;
            }
            // sectionIcon keeps its initial null when the section is null, so setText below then
            // receives null for the icon.
            if ((dirtyFlags & 0x211L) != 0 && section != null) {
                // read section.icon
                sectionIcon = section.getIcon();
            }
            // iconSizeScaled first holds the raw size, which sectionIconSize keeps as the glyph's
            // text size. For example, an icon size of 20 gives a 22 by 22 box.
            if ((dirtyFlags & 0x203L) != 0) {
                if (section != null) {
                    // read section.iconSize
                    iconSizeScaled = section.getIconSize();
                }
                sectionIconSize = iconSizeScaled;
                // the icon view box is 10% larger than the glyph size
                iconSizeScaled = 1.1F * iconSizeScaled;
            } else {
                sectionIconSize = 0.0F;
            }
            if ((dirtyFlags & 0x241L) != 0 && section != null) {
                // read section.textFontFamily
                sectionTextFontFamily = section.getTextFontFamily();
            } else {
                sectionTextFontFamily = 0;
            }
        } else {
            sectionIcon = null;
            sectionTextSpanned = null;
            iconSizeScaled = 0.0F;
            sectionIconSize = 0.0F;
            rootPadding = 0.0F;
            sectionTextSize = 0.0F;
            rootBackgroundColor = 0;
            sectionMinCellWidth = 0;
            sectionMinCellHeight = 0;
            sectionWidth = 0;
            sectionHeight = 0;
            sectionIconMarginEnd = 0;
            sectionIconFontFamily = 0;
            sectionIconColor = 0;
            sectionTextFontFamily = 0;
            sectionTextColor = 0;
        }
        // Only invalidateAll sets 0x200, so the listener is attached on a full rebind and not on
        // every section change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        // The title's left margin comes from iconMarginEnd, and the root's padding and margins are
        // all set together in this one group.
        if ((dirtyFlags & 0x201L) != 0) {
            this.rootLayout.setBackgroundColor(rootBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, sectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, sectionMinCellHeight);
            ViewLayoutBindings.setLeftMargin(this.rootLayout, sectionWidth);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout, sectionHeight);
            ViewLayoutBindings.setLeftMargin(this.titleText, sectionIconMarginEnd);
        }
        // The box size and the glyph size both come from the same iconSize reading, so they always
        // change together.
        if ((dirtyFlags & 0x203L) != 0) {
            ViewLayoutBindings.setWidthPx(this.iconView, iconSizeScaled);
            ViewLayoutBindings.setHeightPx(this.iconView, iconSizeScaled);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.iconView, sectionIconSize);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            IconViewBindings.setIconFontPath(this.iconView, sectionIconFontFamily);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.iconView.setTextColor(sectionIconColor);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, sectionIcon);
        }
        // Text size and typeface apply to both the title and the subtitle, while colour and
        // spanned text go to the subtitle only.
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, sectionTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitleText, sectionTextSize);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            ViewLayoutBindings.setTypefaceStyle(this.titleText, sectionTextFontFamily);
            ViewLayoutBindings.setTypefaceStyle(this.subtitleText, sectionTextFontFamily);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.subtitleText.setTextColor(sectionTextColor);
        }
        // With a null section and bit 0x1 or 0x200 set, null is passed as the subtitle text.
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sectionTextSpanned);
        }
    }
}
