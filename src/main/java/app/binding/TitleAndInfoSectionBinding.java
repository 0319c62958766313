/*
 * Binds a TitleAndInfoSection to a two-text row inside a ConstraintLayout. It applies each text's
 * key, color, size, font family and alignment, plus the row's left margin and side padding.
 * setSection registers the section as observable slot 0, sets bit 0x1 and requests a rebind, and a
 * BR._all change reported through onFieldChange sets the same bit. executeBindings snapshots and
 * clears the flags under the lock, reads all section properties once when bit 0x1 or 0x2 is set,
 * then writes every view in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection;

public class TitleAndInfoSectionBinding extends TitleAndInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * There is no id map: slot 0 is the root, and the two text views in slots 1 and 2 are found
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root layout, held here to set its margin and padding and to read dimension resources.
     */
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public TitleAndInfoSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleAndInfoSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used for the section; slots 2 and 1 go to the
        // parent in its own parameter order.
        super(bindingComponent, root, 1, (FupsTextView) bindings[2], (FupsTextView) bindings[1]);
        // Replaced at once by the 0x2 written in invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSection(TitleAndInfoSection section0, int fieldId) {
        // Only a whole-object change marks the section dirty; a single-property notification
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((TitleAndInfoSection) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            // The value must be a TitleAndInfoSection or the cast throws; ids other than
            // BR.section return false.
            setSection((TitleAndInfoSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x2 still falls inside the 0x3 mask, so every value is
            // recomputed.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setSection(TitleAndInfoSection section) {
        // Moves slot 0's registration to the new section, so the previous one stops reporting
        // changes.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy, then clear under the lock; changes made while views are being updated set new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final TitleAndInfoSection section = this.section;

        String titleKeyReadSectionTitleKey = null;
        float dimenResOneDpIsHiddenResPage = 0.0f;
        int infoTextColorReadSectionInfoColor = 0;
        float textSizeInTitleAndInfoSectionText = 0.0f;
        int titleTextColorReadSectionTitleColor = 0;
        String infoKeyReadSectionInfoKey = null;
        int width = 0;
        float titleTextSize = 0.0f;
        int evaluatedVisibilityButtonReadIsHidden9 = 0;
        int titleAlignment = 0;
        int infoAlignment = 0;
        int titleFontFamily = 0;
        int infoFontFamily = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean sectionIsHiddenParseBooleanVisibleBooleanFalse = false;
            boolean titleKeyEmpty = false;

            // With a null section every value keeps its default: null keys, zero colors, sizes,
            // width and alignments, and isHidden false.
            if (section != null) {
                infoTextColorReadSectionInfoColor = section.getInfoColor();
                textSizeInTitleAndInfoSectionText = section.getInfoTextSize();
                titleTextColorReadSectionTitleColor = section.getTitleColor();
                infoKeyReadSectionInfoKey = section.getInfoKey();
                titleKeyReadSectionTitleKey = section.getTitleKey();
                width = section.getWidth();
                titleTextSize = section.getTitleTextSize();
                sectionIsHiddenParseBooleanVisibleBooleanFalse = section.isHidden();
                titleAlignment = section.getTitleAlignment();
                infoAlignment = section.getInfoAlignment();
                titleFontFamily = section.getTitleFontFamily();
                infoFontFamily = section.getInfoFontFamily();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIsHiddenParseBooleanVisibleBooleanFalse) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Hidden sections pad with page_margin_dp and others with one_dp; the same value feeds
            // both the start and end padding.
            dimenResOneDpIsHiddenResPage = sectionIsHiddenParseBooleanVisibleBooleanFalse ? mRoot.getResources().getDimension(R.dimen.page_margin_dp) : mRoot.getResources().getDimension(R.dimen.one_dp);
            // A null titleKey counts as non-empty, so titleText stays VISIBLE; only a non-null
            // empty key makes it GONE.
            if (titleKeyReadSectionTitleKey != null) {
                // read section.titleKey.isEmpty()
                titleKeyEmpty = titleKeyReadSectionTitleKey.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleKeyEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            evaluatedVisibilityButtonReadIsHidden9 = titleKeyEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // section.width is applied as the root's left margin; a null section gives 0.
            ViewLayoutBindings.setLeftMargin(this.mRoot, width);
            ViewBindingAdapter.setPaddingStart(this.mRoot, dimenResOneDpIsHiddenResPage);
            ViewBindingAdapter.setPaddingEnd(this.mRoot, dimenResOneDpIsHiddenResPage);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, titleFontFamily);
            this.titleText.setVisibility(evaluatedVisibilityButtonReadIsHidden9);
            // A color of 0 is fully transparent, which is what a null section produces for both
            // texts.
            this.titleText.setTextColor(titleTextColorReadSectionTitleColor);
            TextViewBindingAdapter.setTextSize(titleText, titleTextSize);
            FupsTextViewBindings.applyTextStyle(titleText, titleKeyReadSectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            ViewLayoutBindings.setTypefaceStyle(this.infoText, infoFontFamily);
            this.infoText.setTextColor(infoTextColorReadSectionInfoColor);
            TextViewBindingAdapter.setTextSize(infoText, textSizeInTitleAndInfoSectionText);
            FupsTextViewBindings.applyTextStyle(infoText, infoKeyReadSectionInfoKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // View.setTextAlignment exists from API 17, so on older devices both texts keep their
            // default alignment.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.titleText.setTextAlignment(titleAlignment);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.infoText.setTextAlignment(infoAlignment);
            }
        }
    }

    /* flag mapping
        0x1L: section
        0x2L: invalidate all
        0x4L / 0x8L: section.isHidden ? page_margin_dp : one_dp
        0x10L / 0x20L: section.titleKey.isEmpty() ? GONE : VISIBLE
    */
}
