/*
 * Drives an image-with-footer ConstraintLayout from a DrawableImageSection. A section arrives
 * through setSection or setVariable, is registered for notifications under local id 0, and marks
 * dirty bit 1; whole-object notifications set the same bit through onSectionChanged, and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, derives
 * root padding, root colour, label visibility and the image inputs, and writes them to the image,
 * label and root together. dirtyFlags is shared state, touched only while synchronized on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection;

public class DrawableImageSectionBindingImpl
        extends DrawableImageSectionBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The guideline is only looked up by id, landing in slot 3 of the four views mapBindings
        // returns.
        viewsWithIds.put( R.id.fups_virtual_card_imageview_item_gdl_vertical_middleEdge, 3);
    }
    private final ConstraintLayout root;
    /**
     * Bit 1 marks a new or changed section and bit 2 a full refresh; the constructor's
     * invalidateAll replaces this -1 with 2.
     */
    private long dirtyFlags = -1L;

    public DrawableImageSectionBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(
                _bindingComponent,
                _root,
                DrawableImageSectionBindingImpl.mapBindings(
                        _bindingComponent,
                        _root,
                        4,
                        includes,
                        viewsWithIds));
    }

    @Override
    public boolean setVariable(int _fieldIndex, Object _fieldObject) {
        boolean _fieldReturn;
        // Any id other than BR.section is refused with false and leaves the binding unchanged.
        if (BR.section == _fieldIndex) {
            setSection((DrawableImageSection) _fieldObject);
            _fieldReturn = true;
        } else {
            _fieldReturn = false;
        }
        return _fieldReturn;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has cleared the flags.
            return dirtyFlags != 0;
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
        String _imageSource = null;
        String _footerTitleKey = null;
        Integer _imageSourceResId = null;
        int _rootColor = 0;
        int _labelVisibility = 0;
        float _dimenBindingValue0 = 0f;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock lets a notification that arrives during binding schedule a
            // fresh pass.
            this.dirtyFlags = 0;
        }
        DrawableImageSection _section = mSection;
        long _and0 = dirtyFlags & 3;
        // Bits 1 and 2 share this single test, so any change recomputes and rewrites all views.
        if (_and0 != 0L) {
            boolean _hidden = false;
            boolean _expanded = false;
            if (_section != null) {
                _hidden = _section.isHidden();
                _imageSource = _section.getImageSource();
                _expanded = _section.isExpanded();
                _imageSourceResId = _section.getImageSourceResId();
                _footerTitleKey = _section.getFooterTitleKey();
            }
            if (_and0 != 0L) {
                // The bits from 4 to 128 go only into the local copy and do not change which views
                // are written.
                if (_hidden) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0L) {
                if (_expanded) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // A hidden section pads the root start and end with page_margin_dp, any other with
            // one_dp.
            _dimenBindingValue0 = _hidden
                    ? root.getResources().getDimension(R.dimen.page_margin_dp)
                    : root.getResources().getDimension(R.dimen.one_dp);
            // An expanded section makes the root transparent; otherwise the root uses
            // colorPrimaryBackground.
            _rootColor = _expanded ? getColorFromResource(root, R.color.transparent) : getColorFromResource(root, R.color.colorPrimaryBackground);
            // A null footer counts as not empty, so the label stays visible and applyTextStyle
            // receives null.
            boolean _footerEmpty = _footerTitleKey != null ? _footerTitleKey.isEmpty() : false;
            if ((dirtyFlags & 3) != 0L) {
                if (_footerEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // An empty footer string gives GONE and anything else gives VISIBLE, so a section with
            // footer "" shows no label.
            _labelVisibility = _footerEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0L) {
            // The resource id and the image source string are both applied every pass, in that
            // order, with nulls passed through.
            ImageViewBindings.setImageResource(this.mImage, _imageSourceResId);
            ImageViewBindings.setImageUrlOrHide(this.mImage, _imageSource);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.root, _dimenBindingValue0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.root, _dimenBindingValue0);
            this.root.setBackgroundColor(_rootColor);
            this.mLabel.setVisibility(_labelVisibility);
            // All style numbers are 0 and all style booleans false, so only the footer text
            // varies.
            FupsTextViewBindings.applyTextStyle(this.mLabel, _footerTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false );
        }
    }

    public void setSection(DrawableImageSection _section) {
        // Registration comes first so the new section's notifications route through onFieldChange.
        updateRegistration(0, _section);
        mSection = _section;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private DrawableImageSectionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent,
                _root,
                1,
                (Guideline) _bindings[3],
                (AppCompatImageView) _bindings[1],
                (FupsTextView) _bindings[2]);
        this.mImage.setTag(null);
        // The root layout is not a field of the parent binding, so it is kept here from slot 0.
        this.root = (ConstraintLayout) _bindings[0];
        this.root.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(_root);
        // Runs last, after every view field is assigned, so the first pass can write to all of
        // them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId,
                                     Object _fieldObject, int _fieldId) {
        switch (_localFieldId) {
            case 0:
                return onSectionChanged((DrawableImageSection) _fieldObject, _fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(DrawableImageSection _producer,
                                      int _fieldId) {
        // Only a whole-object notification (BR._all) marks the section dirty; other ids return
        // false.
        if (_fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
