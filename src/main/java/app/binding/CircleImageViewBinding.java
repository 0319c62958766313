/*
 * Binds a CircleImageViewSection to a ConstraintLayout container and a CircleImageView, rewriting
 * only the view properties whose source values changed. setSection and the section's change
 * callbacks (onFieldChange, then onSectionChanged) set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, calls the matching
 * getters and pushes the values into the two views. Bit 1 means a new section or all properties
 * changed, bit 128 comes from invalidateAll, and bits 2 to 64 each track one observable property.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection;

public class CircleImageViewBinding
        extends CircleImageSectionBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-update bits; they start at -1 so every bit is dirty before the first pass. They are
     * only touched inside synchronized blocks, so bits that observers set during a pass are not
     * lost.
     */
    private long dirtyFlags = -1L;

    public CircleImageViewBinding(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings finds 2 bound views in the root and returns them in an array: index 0 is the
        // container and index 1 the image, as the private constructor expects.
        this(
                _bindingComponent,
                _root,
                CircleImageViewBinding.mapBindings(
                        _bindingComponent,
                        _root,
                        2,
                        includes,
                        viewsWithIds));
    }

    @Override
    public boolean setVariable(int _fieldIndex, Object _fieldObject) {
        boolean _fieldReturn;
        // Only the section variable is accepted; any other id returns false and changes nothing.
        if (BR.section == _fieldIndex) {
            setSection((CircleImageViewSection) _fieldObject);
            _fieldReturn = true;
        } else {
            _fieldReturn = false;
        }
        return _fieldReturn;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask in executeBindings (129, 131, 133 and so on), so the next
            // pass rewrites every view property.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // These defaults stay in place when the section is null, so a null section binds zeros,
        // false, and null text and image source.
        String _imageSource = null;
        String _iconText = null;
        float _iconTextSize = 0f;
        float _progress = 0f;
        int _progressBarColor = 0;
        int _progressBarStrokeWidth = 0;
        int _columnSpan = 0;
        int _rowSpan = 0;
        int _strokeColor = 0;
        int _strokeWidth = 0;
        int _viewState = 0;
        int _imageDrawable = 0;
        int _iconTextColor = 0;
        int _iconFontPath = 0;
        int _avatarBackgroundColor = 0;
        int _containerColor = 0;
        boolean _hasStrokeMargin = false;
        long dirtyFlags;
        // Copy and clear the bits in one locked step; bits set after this point stay for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleImageViewSection _section = mSection;
        if ((dirtyFlags & 255) != 0L) {
            // 129 is 128 | 1. Properties without a notification bit of their own are re-read only
            // when the section is replaced, fully changed or invalidated.
            long _and0 = dirtyFlags & 129;
            if (_and0 != 0L) {
                boolean _expanded = false;
                if (_section != null) {
                    _iconTextSize = _section.getIconTextSize();
                    _progressBarColor = _section.getProgressBarColor();
                    _hasStrokeMargin = _section.getHasStrokeMargin();
                    _columnSpan = _section.getColumnSpan();
                    _strokeColor = _section.getStrokeColor();
                    _viewState = _section.getViewState();
                    _imageDrawable = _section.getImageDrawable();
                    _iconTextColor = _section.getIconTextColor();
                    _avatarBackgroundColor = _section.getBackgroundColor();
                    _expanded = _section.isExpanded();
                    _rowSpan = _section.getRowSpan();
                }
                if (_and0 != 0L) {
                    if (_expanded) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // With a null section _expanded stays false, so the container gets
                // colorPrimaryBackground; an expanded section gets a transparent container.
                _containerColor = getColorFromResource(mContainer,
                        _expanded ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            // Each later block pairs one property bit with 128 and 1, for example 131 = 128 | 2 |
            // 1 for iconFontPath. A BR.progress change sets only 32, so only the 161 block (128 |
            // 32 | 1) calls getProgress, and only setProgressValue runs below.
            if ((dirtyFlags & 131) != 0L && _section != null) {
                _iconFontPath = _section.getIconFontPath();
            }
            if ((dirtyFlags & 133) != 0L && _section != null) {
                _iconText = _section.getIconText();
            }
            if ((dirtyFlags & 137) != 0L && _section != null) {
                _imageSource = _section.getImageSource();
            }
            if ((dirtyFlags & 193) != 0L && _section != null) {
                _strokeWidth = _section.getStrokeWidth();
            }
            if ((dirtyFlags & 145) != 0L && _section != null) {
                _progressBarStrokeWidth = _section.getProgressBarStrokeWidthPx();
            }
            if ((dirtyFlags & 161) != 0L && _section != null) {
                _progress = _section.getProgress();
            }
        }
        // The apply phase reuses the read-phase masks, so each setter gets a value read in this
        // same pass.
        if ((dirtyFlags & 129) != 0L) {
            CircleImageViewBindings.setImageResourceId(this.mImage, _imageDrawable);
            this.mImage.setAvatarBackgroundColor(_avatarBackgroundColor);
            ViewLayoutBindings.setHeightDp(this.mImage, _rowSpan);
            ViewLayoutBindings.setWidthDp(this.mImage, _columnSpan);
            CircleImageViewBindings.setHasStrokeMargin(this.mImage, _hasStrokeMargin);
            CircleImageViewBindings.setTextColor(this.mImage, _iconTextColor);
            CircleImageViewBindings.setTextSize(this.mImage, _iconTextSize);
            this.mImage.setProgressBarColor(_progressBarColor);
            this.mImage.setStrokeColor(_strokeColor);
            CircleImageViewBindings.setShowState(this.mImage, _viewState);
            this.mContainer.setBackgroundColor(_containerColor);
        }
        if ((dirtyFlags & 131) != 0L) {
            this.mImage.setIconFontPath(_iconFontPath);
        }
        if ((dirtyFlags & 133) != 0L) {
            CircleImageViewBindings.setText(this.mImage, _iconText);
        }
        if ((dirtyFlags & 137) != 0L) {
            CircleImageViewBindings.setImageUrl(this.mImage, _imageSource);
        }
        if ((dirtyFlags & 145) != 0L) {
            this.mImage.setProgressBarStrokeWidth(_progressBarStrokeWidth);
        }
        if ((dirtyFlags & 161) != 0L) {
            CircleImageViewBindings.setProgressValue(this.mImage, _progress);
        }
        if ((dirtyFlags & 193) != 0L) {
            this.mImage.setStrokeWidth(_strokeWidth);
        }
    }

    public void setSection(CircleImageViewSection _section) {
        // Moves observer slot 0 to the new section, so its property changes reach onFieldChange
        // with local id 0; bit 1 then makes the next pass re-read every property.
        updateRegistration(0, _section);
        mSection = _section;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    /**
     * Passes one local observable slot and the mapped image and container to the superclass,
     * clears their tags, and ends with invalidateAll so the first pass binds everything.
     */
    private CircleImageViewBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent,
                _root,
                1,
                (CircleImageView) _bindings[1],
                (ConstraintLayout) _bindings[0]);
        this.mImage.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId,
                                     Object _fieldObject, int _fieldId) {
        // Slot 0 holds the only observed object, the section registered in setSection.
        switch (_localFieldId) {
            case 0:
                return onSectionChanged((CircleImageViewSection) _fieldObject, _fieldId);
        }
        return false;
    }

    // Flag 1 re-binds everything; each other flag re-binds a single property.
    private boolean onSectionChanged(CircleImageViewSection _producer,
                                      int _fieldId) {
        // BR._all shares bit 1 with replacing the section, since every property may have changed.
        if (_fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        // Ids not handled below return false, so the change is not acted on.
        if (_fieldId == BR.iconFontPath) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        if (_fieldId == BR.iconText) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        if (_fieldId == BR.imageSource) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        if (_fieldId == BR.progressBarStrokeWidth) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        if (_fieldId == BR.progress) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        if (_fieldId == BR.strokeWidth) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }
}
