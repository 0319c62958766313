/*
 * Fills a settings row from one SettingsItemSection: title text and color, an optional
 * description, a value shown in a container, a switch, an avatar image that acts as an action, a
 * divider and horizontal padding on rootLayout. setSection stores the section as observed field 0
 * and sets bit 0x01. A property notification with field id 50 sets 0x02, which refreshes only the
 * value part. invalidateAll sets 0x04, which rebinds everything and also attaches the two click
 * listeners. Whether the switch and avatar are shown depends on whether the section supplies their
 * callbacks. Clicks on the row or the avatar both run the section's onClick function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.adapter.FupsTextViewBindings;
import app.adapter.SwitchButtonBindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.SettingsItemSection;
import kotlin.Unit;
import app.callback.BindingClickListener;

public class SettingsItemSectionBinding extends SettingsItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the error icon is found by id, in slot 8. All other bound views are found through
        // their tags in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorIcon, 8);
    }

    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x01 means the section was replaced or changed as a whole, 0x02 means the value changed,
     * and 0x04 means full invalidation. The -1 start is replaced by 0x04 in the constructor.
     */
    private long mDirtyFlags = -1L;


    public SettingsItemSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 9 is the slot count: the root in slot 0, seven tagged views and the id-mapped icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingsItemSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                       @NonNull final Object[] bindings) {
        // The 1 reserves observed field slot 0 for the section. The slot order passed here must
        // match the parent constructor's parameters.
        super(bindingComponent, root, 1,
                ((View) bindings[7]),
                ((LinearLayout) bindings[5]),
                ((IconView) bindings[8]),
                ((FupsTextView) bindings[6]),
                ((FupsTextView) bindings[2]),
                ((FupsTextView) bindings[1]),
                ((ConstraintLayout) bindings[0]),
                ((CircleImageView) bindings[3]),
                ((SwitchButton) bindings[4])
        );
        this.divider.setTag(null);
        this.container.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.switchButton.setTag(null);

        setRootTag(root);

        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);

        // Runs after both callbacks are built, because the first pass attaches them under bit
        // 0x04.
        invalidateAll();
    }

    private boolean onChangeSection(final SettingsItemSection item, final int fieldId) {
        boolean isChanged = false;

        // Field id 0 marks a whole-object change. Any id other than 0 or 50 returns false, and the
        // framework schedules no rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
                isChanged = true;
            }
        } else if (fieldId == 50) { // value text
            synchronized (this) {
                mDirtyFlags |= 0x02L;
                isChanged = true;
            }
        }

        return isChanged;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(final int source, @Nullable final View view) {
        // The item and its onClick are read at click time, so the row and the avatar always call
        // the current section's function. A null item or function makes the click do nothing.
        switch (source) {
            case 1: {
                final SettingsItemSection item = this.item;
                if (item != null) {
                    final Function1<View, Unit> onViewClick = item.getOnClick();
                    if (onViewClick != null) {
                        onViewClick.invoke(view);
                    }
                }
                break;
            }
            case 2: {
                final SettingsItemSection item = this.item;
                if (item != null) {
                    final Function1<View, Unit> onViewClick = item.getOnClick();
                    if (onViewClick != null) {
                        onViewClick.invoke(view);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x04 replaces any partial bits, since that one bit reaches every mask in
            // executeBindings.
            mDirtyFlags = 0x04L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under one lock, so a notification that arrives during
            // binding starts a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float padding = 0;
        SettingsItemSection item = this.item;

        Function2<SwitchButton, Boolean, Unit> onSwitchChange = null;
        boolean _switch = false;
        int visible = 0;
        int visible1 = 0;
        int visible2 = 0;
        int visible3 = 0;
        int visible4 = 0;
        int actionImageVisible = 0;
        String description = null;
        String title = null;
        int valueIconColor = 0;
        String valueIcon = null;

        if ((dirtyFlags & 0x07L) != 0) {
            // The 0x05 mask leaves out the value-only bit. Example: a field-50 notification sets
            // 0x02, which skips this block and only refreshes the value and the container below.
            // setSection sets 0x01, which refetches everything here as well.
            if ((dirtyFlags & 0x05L) != 0) {
                boolean dividerHidden = false;
                boolean _extraVisible = false;
                Function1<View, Unit> onViewClick = null;
                boolean pagePadding = false;
                if (item != null) {
                    dividerHidden = item.isDividerHidden();
                    _extraVisible = item.isDescriptionVisible();
                    onSwitchChange = item.getOnSwitchChange();
                    _switch = item.isSwitchChecked();
                    onViewClick = item.getOnClick();
                    title = item.getTitle();
                    pagePadding = item.isPagePadding();
                    // valueIconColor holds the title text color and is applied to titleText, not
                    // to the value.
                    valueIconColor = item.getTitleTextColor();
                    description = item.getDescription();
                }

                if ((dirtyFlags & 0x05L) != 0) {
                    if (dividerHidden) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x05L) != 0) {
                    if (_extraVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x05L) != 0) {
                    if (pagePadding) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE: a hidden divider is removed from layout,
                // and the description shows only when isDescriptionVisible is true.
                visible2 = dividerHidden ? 8 : 0;
                visible3 = _extraVisible ? 0 : 8;

                boolean onSwitchChangeIsNull = onSwitchChange == null;
                boolean onViewClickIsNull = onViewClick == null;

                // horizontal padding of the container: page margin or one dp
                padding = rootLayout.getResources().getDimension(pagePadding ? R.dimen.page_margin_dp : R.dimen.one_dp);

                if ((dirtyFlags & 0x05L) != 0) {
                    if (onSwitchChangeIsNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x08L;
                    }
                }
                if ((dirtyFlags & 0x05L) != 0) {
                    if (onViewClickIsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x0800L;
                    }
                }

                // the switch and the action image are shown only when they have a callback
                visible = onSwitchChangeIsNull ? 8 : 0;
                actionImageVisible = onViewClickIsNull ? 8 : 0;
            }

            // The value is fetched for any of the three bits, since the 0x02 change must reach it
            // as well.
            if (item != null) {
                valueIcon = item.getValue();
            }
            boolean valueIconIsEmpty = false;
            if (valueIcon != null) {
                valueIconIsEmpty = valueIcon.isEmpty();
            }
            // Only an empty string hides the container. A null value counts as non-empty and
            // leaves the container VISIBLE while the value text receives null.
            visible4 = !valueIconIsEmpty ? 0 : 8;
            if ((dirtyFlags & 0x07L) != 0) {
                if (valueIconIsEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        if ((dirtyFlags & 0x05L) != 0) {
            this.divider.setVisibility(visible2);
            this.subtitleText.setVisibility(visible3);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, description,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.titleText.setTextColor(valueIconColor);

            FupsTextViewBindings.applyTextStyle(this.titleText, title,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

            ViewBindingAdapter.setPaddingStart(this.rootLayout, padding);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, padding);

            this.avatarImage.setVisibility(actionImageVisible);
            this.switchButton.setVisibility(visible);

            // The checked state is set before the change callback is attached. The shown code does
            // not tell whether setting the state would report to a callback already attached.
            SwitchButtonBindingAdapters.setChecked(this.switchButton, _switch);
            SwitchButtonBindingAdapters.setOnCheckedChanged(this.switchButton, onSwitchChange);
        }
        if ((dirtyFlags & 0x07L) != 0) {
            this.container.setVisibility(visible4);

            FupsTextViewBindings.applyTextStyle(this.valueText, valueIcon,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        // The listeners are fixed objects created in the constructor, so they are set only on a
        // full invalidation.
        if ((dirtyFlags & 0x04L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback2);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, so any other slot reports no change.
                return onChangeSection((SettingsItemSection) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 41 is accepted, and it must be a SettingsItemSection or the cast
            // fails.
            case 41: {
                setSection((SettingsItemSection) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setSection(@Nullable final SettingsItemSection item) {
        // Moves the slot-0 observer to the new section first, so later notifications come only
        // from it.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x01L;
        }
        // Observers of variable 41 are told of the change. requestRebind then schedules
        // executeBindings, which sees bit 0x01 and rebinds everything except the listeners.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
}
