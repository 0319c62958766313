/*
 * Binds a CylaRelItemSection to a selectable row: the row background and side padding follow the
 * section's expanded and hidden state, the text view shows its text, and a divider follows
 * isHideLine. Clicks on the row go through a BindingClickListener to onClick, which hands the view
 * and the section to the section's select callback. In dirtyFlags, bit 1 (new section or all
 * properties), bit 2 (hideLine) and bit 4 (invalidateAll) decide which views executeBindings
 * rewrites. The click listener is installed only when bit 4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binds a CylaRelItemSection to a row with text and a divider; the whole row is
 * clickable and forwards clicks to the section's select callback.
 */
public class CylaRelBinding
        extends CylaRelItemBinding
        implements BindingClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The outer ConstraintLayout; it receives the background, the padding and the click listener.
     */
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the row when bit 4 is set.
     */
    private final View.OnClickListener clickListener;

    public CylaRelBinding(DataBindingComponent _bindingComponent, View _root) {
        this(
                _bindingComponent,
                _root,
                CylaRelBinding.mapBindings(
                        _bindingComponent,
                        _root,
                        3,
                        includes,
                        viewsWithIds));
    }

    @Override
    public boolean setVariable(int _fieldIndex, Object _fieldObject) {
        boolean _fieldReturn;
        if (BR.section == _fieldIndex) {
            setSection((CylaRelItemSection) _fieldObject);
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
    public final void onClick(int _rootCompId, View _view) {
        CylaRelItemSection _section = mSection;
        // Does nothing when no section is bound or when the section has no select callback.
        // _rootCompId is not checked, and the constructor creates only one listener, with id 1.
        boolean _conditionReturn = _section != null;
        if (_conditionReturn) {
            Function2<View, DataTransferObject, Unit> _didSelectedEvent = _section.getDidSelectEvent();
            boolean _conditionReturn1 = _didSelectedEvent != null;
            if (_conditionReturn1) {
                // The section itself is passed as the DataTransferObject argument; the returned
                // Unit is ignored.
                Unit _rootComp = _didSelectedEvent.invoke(_view, _section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is part of masks 4, 5 and 7, so this rewrites every view and installs the click
            // listener again.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String _binding1 = null;
        int _binding5 = 0;
        float _dimenBindingValue0 = 0f;
        int _binding4 = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CylaRelItemSection _section = mSection;
        // 7 covers any source bit. 5 is 1 | 4, so text, background and padding are refreshed only
        // on a whole-section change, because isHidden, isExpanded and getText have no bit of their
        // own.
        long _and1 = dirtyFlags & 7;
        if (_and1 != 0L) {
            long _and0 = dirtyFlags & 5;
            if (_and0 != 0L) {
                boolean _value2 = false;
                boolean _value0 = false;
                if (_section != null) {
                    _value2 = _section.isHidden();
                    _value0 = _section.isExpanded();
                    _binding1 = _section.getText();
                }
                if (_and0 != 0L) {
                    if (_value2) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if ((dirtyFlags & 5) != 0L) {
                    if (_value0) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
                // Hidden rows get page_margin_dp start and end padding, and other rows get one_dp.
                // With a null section both flags stay false, which gives one_dp padding and a
                // transparent background.
                _dimenBindingValue0 = _value2 ? root.getResources().getDimension(R.dimen.page_margin_dp) : root.getResources().getDimension(R.dimen.one_dp);
                _binding4 = _value0
                        ? ViewDataBinding.getColorFromResource(root, R.color.colorSecondaryBackground)
                        : ViewDataBinding.getColorFromResource(root, R.color.transparent);
            }
            // isHideLine is read whenever any bit is set. A BR.hideLine change (bit 2 only)
            // therefore re-reads just this value, and only the divider is updated.
            boolean _value1 = false;
            if (_section != null) {
                _value1 = _section.isHideLine();
            }
            if ((dirtyFlags & 7) != 0L) {
                if (_value1) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // The divider is hidden when isHideLine is true; a null section leaves it VISIBLE.
            _binding5 = _value1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 5) != 0L) {
            root.setBackgroundColor(_binding4);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(root, _dimenBindingValue0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(root, _dimenBindingValue0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mText, _binding1);
        }
        if ((dirtyFlags & 4) != 0L) {
            // Only bit 4 installs the listener, so a new section keeps the listener set by
            // invalidateAll; the listener reads mSection when the click happens.
            root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 7) != 0L) {
            mDivider.setVisibility(_binding5);
        }
    }

    public void setSection(CylaRelItemSection _section) {
        // Points observer slot 0 at the new section; bit 1 then makes the next pass re-bind the
        // whole row for it.
        updateRegistration(0, _section);
        mSection = _section;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private CylaRelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent,
                _root,
                1,
                (View) _bindings[2],
                (TextView) _bindings[1]);
        this.root = (ConstraintLayout) _bindings[0];
        this.root.setTag(null);
        this.mDivider.setTag(null);
        this.mText.setTag(null);
        setRootTag(_root);
        // Assigned before invalidateAll so that the binding pass that installs it finds it set.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId,
                                     Object _fieldObject, int _fieldId) {
        switch (_localFieldId) {
            case 0:
                return onSectionChanged((CylaRelItemSection) _fieldObject, _fieldId);
        }
        return false;
    }

    // Flag 1 re-binds everything; flag 2 only the divider visibility.
    private boolean onSectionChanged(CylaRelItemSection _producer,
                                      int _fieldId) {
        // BR._all shares bit 1 with replacing the section. Every id other than _all and hideLine
        // returns false.
        if (_fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (_fieldId == BR.hideLine) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
