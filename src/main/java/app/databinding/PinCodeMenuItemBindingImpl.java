/*
 * Binds one PIN-code menu row: it writes a section's label, icon color, info-icon visibility and
 * page padding to the views, and sends clicks on the label, right icon and icon container to the
 * handler's onItemClick(). The section is observed as local field 0, so its changes arrive through
 * onFieldChange() as dirty bits. The handler is a plain variable that is read only when a click
 * happens. executeBindings() takes and clears the bits under the lock, then recomputes and writes
 * only the groups whose mask is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import app.callback.BindingClickListener.ClickHandler;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PinCodeMenuItemSection;

 /**
  * Binds a PinCodeMenuItemSection and a handler. Dirty bits: 1 is a new section, 2 is the handler,
  * 4 is section field 164, 8 is section field 74, and 16 is the full rebind from invalidateAll().
  */
 public class PinCodeMenuItemBindingImpl extends PinCodeMenuItemBinding implements ClickHandler {

    /**
     * Filled in the static block: no included layouts, and one view that mapBindings() finds by id
     * rather than by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts at -1 so hasPendingBindings() is true before the first bind; the constructor's
     * invalidateAll() then assigns 16.
     */
    private long mDirtyFlags = -1L;

    public PinCodeMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of view slots, indices 0 to 4 as cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PinCodeMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the section, id 0, is ever registered.
        super(bindingComponent, root, 1, (IconView) bindings[4], (IconView) bindings[2], (LinearLayout) bindings[3], (FupsTextView) bindings[1], (ConstraintLayout) bindings[0]);
        // Each binding tag is cleared after mapping, and setRootTag() stores this binding on the
        // root view.
        this.rightIcon.setTag((Object) null);
        this.iconContainer.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.itemLayout.setTag((Object) null);
        setRootTag(root);
        // executeBindings() gives labelText source id 1, rightIcon id 2 and iconContainer id 3.
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Field 164 refreshes only the label and field 74 only the icon color, so these changes skip
     * the rest of executeBindings(). Other field ids return false.
     */
    private boolean onSectionChanged(PinCodeMenuItemSection pinCodeMenuItemSection, int fieldId) {
        // Field 0 is a new section object inside the registration; value 1 fits masks 29, 21, 17
        // and 25, so every data view is rebound, but the listeners (mask 16) are not.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 164) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId != 74) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * The handler is read only at click time, so bit 2 alone falls in no mask used by executeBindings().
     */
    public void setHandler(HandlerInterface handlerInterface) {
        this.handler = handlerInterface;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 41 (section) and 66 (handler) match the ids the setters pass to
        // notifyPropertyChanged(); any other id returns false.
        if (41 == variableId) {
            setSection((PinCodeMenuItemSection) variable);
        } else if (66 != variableId) {
            return false;
        } else {
            setHandler((HandlerInterface) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onSectionChanged((PinCodeMenuItemSection) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {

        boolean hasHandler;
        // All three sources call the same handler method with the clicked view and the current
        // section, which may be null; with no handler the click does nothing.
        switch (sourceId) {
            case 1:
                PinCodeMenuItemSection pinCodeMenuItemSection = this.pinCodeMenuItem;
                BaseHandlerInterface baseHandlerInterface = this.handler;
                hasHandler = baseHandlerInterface != null;
                if (hasHandler) {
                    hasHandler = true;
                } else {
                    hasHandler = false;
                }
                if (hasHandler) {
                    baseHandlerInterface.onItemClick(view, pinCodeMenuItemSection);
                    return;
                }
                return;
            case 2:
                PinCodeMenuItemSection pinCodeMenuItemSection2 = this.pinCodeMenuItem;
                BaseHandlerInterface baseHandlerInterface2 = this.handler;
                hasHandler = baseHandlerInterface2 != null;
                if (hasHandler) {
                    hasHandler = true;
                } else {
                    hasHandler = false;
                }
                if (hasHandler) {
                    baseHandlerInterface2.onItemClick(view, pinCodeMenuItemSection2);
                    return;
                }
                return;
            case 3:
                PinCodeMenuItemSection pinCodeMenuItemSection3 = this.pinCodeMenuItem;
                BaseHandlerInterface baseHandlerInterface3 = this.handler;
                hasHandler = baseHandlerInterface3 != null;
                if (hasHandler) {
                    hasHandler = true;
                } else {
                    hasHandler = false;
                }
                if (hasHandler) {
                    baseHandlerInterface3.onItemClick(view, pinCodeMenuItemSection3);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Assigns 16, which lies in every mask in executeBindings(), so every view is written.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int rightIconVisibility;
        float margin;
        int colorSecondary;
        String label;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both start null, so a null section yields a null label and an info-icon flag that
        // unboxes to false.
        Boolean showInfoIconValue = null;
        PinCodeMenuItemSection pinCodeMenuItemSection = this.pinCodeMenuItem;
        String text = null;
        // Masks in decimal: 29 is 1+4+8+16, 21 is 1+4+16, 17 is 1+16 and 25 is 1+8+16. Example:
        // field 74 sets 8, so only 29 and 25 match; label and padding keep placeholders that are
        // never written, and only setTextColor() runs.
        if ((29 & dirtyFlags) != 0) {
            if ((21 & dirtyFlags) != 0) {
                if (pinCodeMenuItemSection != null) {
                    text = pinCodeMenuItemSection.getLabel();
                }
                label = text;
            } else {
                label = null;
            }
            // The icon color stays 0 unless mask 25 matches and a section is present.
            colorSecondary = 0;
            if ((17 & dirtyFlags) != 0) {
                boolean hasMargin;
                if (pinCodeMenuItemSection != null) {
                    showInfoIconValue = pinCodeMenuItemSection.getShowInfoIcon();
                    hasMargin = pinCodeMenuItemSection.hasPageMargin();
                } else {
                    hasMargin = false;
                }
                // Values 32 to 256 only record the chosen branches; no later test in this method
                // reads them.
                if ((17 & dirtyFlags) != 0) {
                    if (hasMargin) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a missing flag hides the right
                // icon (GONE, 8).
                boolean showInfoIcon = ViewDataBinding.safeUnbox(showInfoIconValue);
                // The chosen dimension is used for both the start and the end padding of
                // itemLayout.
                if (hasMargin) {
                    margin = this.itemLayout.getResources().getDimension(R.dimen.page_margin_dp);
                } else {
                    margin = this.itemLayout.getResources().getDimension(R.dimen.one_dp);
                }
                if ((17 & dirtyFlags) != 0) {
                    if (showInfoIcon) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }

                }
                if (showInfoIcon) {
                    rightIconVisibility = 0;
                } else {
                    rightIconVisibility = 8;
                }
            } else {
                rightIconVisibility = 0;
                margin = 0.0f;
            }
            if ((dirtyFlags & 25) != 0 && pinCodeMenuItemSection != null) {
                colorSecondary = pinCodeMenuItemSection.getIconColor();
            }
        } else {
            label = null;
            rightIconVisibility = 0;
            margin = 0.0f;
            colorSecondary = 0;
        }
        // Listeners are attached only on the full rebind and stay in place for later partial
        // binds.
        if ((dirtyFlags & 16) != 0) {
            this.rightIcon.setOnClickListener(this.mCallback2);
            this.iconContainer.setOnClickListener(this.mCallback3);
            this.labelText.setOnClickListener(this.mCallback1);
        }
        if ((25 & dirtyFlags) != 0) {
            this.rightIcon.setTextColor(colorSecondary);
        }
        if ((dirtyFlags & 17) != 0) {
            this.rightIcon.setVisibility(rightIconVisibility);
            ViewBindingAdapter.setPaddingStart(this.itemLayout, margin);
            ViewBindingAdapter.setPaddingEnd(this.itemLayout, margin);
        }
        if ((21 & dirtyFlags) != 0) {
            // Only the label varies here; all other style arguments are fixed zeros and false.
            FupsTextViewBindings.applyTextStyle(this.labelText, label, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }

    public void setSection(PinCodeMenuItemSection pinCodeMenuItemSection) {
        // Moves observation to the new section so its field changes reach onSectionChanged()
        // through local id 0.
        updateRegistration(0, pinCodeMenuItemSection);
        this.pinCodeMenuItem = pinCodeMenuItemSection;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 matches the cast of bindings[4] to rightIcon in the private constructor.
        sViewsWithIds.put(R.id.pinCodeMenuSectionPinIconButton, 4);
    }
}
