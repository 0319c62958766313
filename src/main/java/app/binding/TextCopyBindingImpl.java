/*
 * Binds a TextCopySection to a layout with a root ConstraintLayout, a CircleImageView showing icon
 * text and a FupsTextView showing the section text, and forwards clicks on the icon to the
 * section's copy callback. dirtyFlags uses bit 0x1 for a new section or a whole-section change and
 * bit 0x2 for a full invalidation. executeBindings takes and clears them and rewrites every bound
 * value when either bit is set. The click listener is attached only on a full invalidation, since
 * it is the same object for the whole life of the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.copy.TextCopySection;

public class TextCopyBindingImpl extends TextCopyBinding implements BindingClickListener.ClickHandler {

    private final ConstraintLayout rootLayout;

    /**
     * Routes icon clicks to onClick through BindingClickListener with source id 1.
     */
    private final View.OnClickListener clickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    private static final IncludedLayouts sNoIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public TextCopyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three views: index 0 the root, 1 the value text and 2 the icon, which
        // the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sNoIncludes, sViewsWithIds));
    }

    private TextCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the section; the icon and the text view are handed to the
        // parent in that order.
        super(bindingComponent, root, 1, (CircleImageView) bindings[2], (FupsTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public @Override
    void invalidateAll() {
        synchronized (this) {
            // 0x2 passes both the value mask 0x3 and the listener mask 0x2, so the first pass
            // binds everything and attaches the click listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public @Override
    boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    public @Override
    boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TextCopySection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(TextCopySection section) {
        // Moves the slot-0 observer to the new section, so its notifications reach onFieldChange.
        updateRegistration(0, section);

        this.textCopySection = section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TextCopySection) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the binding dirty; a notification for a single property
     * returns false, so the views keep their old values until the whole section is reported
     * changed or replaced.
     */
    private boolean onChangeSection(TextCopySection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change made during this pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String section_text = null;
        int rootLayout_backgroundColor = 0;
        int section_iconTextColor = 0;
        float rootLayout_margin = 0;
        boolean section_transparentBackground = false;
        boolean section_hasPageMargin = false;
        // With a null section the defaults give one_dp padding, the primary background color, no
        // icon text and null text.
        final TextCopySection section = this.textCopySection;
        java.lang.String section_iconText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (section != null) {
                    // The padding choice follows isHidden(): true selects page_margin_dp and false
                    // selects one_dp.
                    section_hasPageMargin = section.isHidden();
                    section_iconText = section.getIconText();
                    section_iconTextColor = section.getIconTextColor();
                    section_transparentBackground = section.isTransparentBackground();
                    section_text = section.getText();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (section_hasPageMargin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (section_transparentBackground) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            rootLayout_margin = rootLayout.getResources().getDimension(section_hasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
            // Example: a section with transparentBackground true and isHidden() false gets the
            // transparent color and one_dp padding on both sides.
            rootLayout_backgroundColor = ViewDataBinding.getColorFromResource(rootLayout, section_transparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setBackgroundColor(rootLayout_backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayout_margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayout_margin);
            CircleImageViewBindings.setText(this.iconImage, section_iconText);
            CircleImageViewBindings.setTextColor(this.iconImage, section_iconTextColor);
            // Only the text is bound here; every other styling argument is passed as zero or
            // false.
            FupsTextViewBindings.applyTextStyle(this.valueText, section_text, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        // The listener is attached only on a full invalidation, never when only the section
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconImage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View clickSource) {
        // Reads the current section at click time, so after setSection a click goes to the new
        // section's callback; a null section or a null callback makes the click do nothing.
        TextCopySection section = this.textCopySection;

        if (section != null) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnCopyClick = section.getOnCopyClick();

            if (sectionOnCopyClick != null) {
                // The clicked icon view and the section itself, as the DataTransferObject
                // argument, are passed to the callback; the returned Unit is ignored.
                kotlin.Unit clickResult = sectionOnCopyClick.invoke(clickSource, section);
            }
        }
    }
}
