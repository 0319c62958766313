/*
 * Shows a group member row. executeBindings copies the section's texts, icon source and icon text
 * into three text views and the avatar, and picks the root's padding and background colour from
 * the section's hidden and filled flags. setSection and onSectionChanged mark bit 1, setHandler
 * marks bit 2, and invalidateAll sets bit 4; executeBindings swaps the bits out under the lock.
 * Taps reach onClick through one BindingClickListener, which forwards the view and the current
 * section to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import app.callback.BindingClickListener.ClickHandler;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.groupdetail.GroupDetailUserItemSection;

/**
 * Binds a GroupDetailUserItemSection and a handler to the item layout. Dirty bits: 1 is the
 * section, 2 is the handler, and 4 is set by invalidateAll() to force a full rebind, including the click
 * listener.
 */
public class GroupDetailUserItemBindingImpl extends GroupDetailUserItemBinding implements ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0; executeBindings sets its background, padding and click listener.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, and attached only when bit 4 is present.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public GroupDetailUserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root is at 0, the avatar at 1, and the three text views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GroupDetailUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FupsTextView) bindings[3], (FupsTextView) bindings[4], (CircleImageView) bindings[1], (FupsTextView) bindings[2]);
        // Clears the tags the layout used to locate each bound view.
        this.nameText.setTag((Object) null);
        this.roleText.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Built before invalidateAll so the listener exists when the first pass attaches it.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    private boolean onSectionChanged(GroupDetailUserItemSection section, int fieldId) {
        // Only field 0, a change of the whole section, schedules a rebind. Other fields return
        // false and leave the row as it is.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void setSection(GroupDetailUserItemSection section) {
        // Moves the change listener to the new section, so a replaced section no longer triggers
        // onSectionChanged.
        updateRegistration(0, section);
        this.groupDetailUser = section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * The handler is read only at click time, so bit 2 on its own makes executeBindings() change no view.
     */
    public void setHandler(HandlerInterface handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 41 binds the section and id 66 binds the handler; any other id returns false.
        if (41 == variableId) {
            setSection((GroupDetailUserItemSection) variable);
        } else if (66 != variableId) {
            return false;
        } else {
            setHandler((HandlerInterface) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((GroupDetailUserItemSection) object, fieldId);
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        GroupDetailUserItemSection groupDetailUserItemSection = this.groupDetailUser;
        BaseHandlerInterface baseHandlerInterface = this.handler;
        boolean hasHandler = baseHandlerInterface != null;
        if (hasHandler) {
            baseHandlerInterface.onItemClick(view, groupDetailUserItemSection);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int colorPrimaryBackgroundColor;
        float margin;
        // Taking and clearing the bits in one locked step leaves any later changes for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean show_right_icon = false;
        GroupDetailUserItemSection groupDetailUserItemSection = groupDetailUser;
        // Mask 5 is bit 1 or bit 4. With a null section every text is null and both flags are
        // false, so the row gets one_dp padding and colorPrimaryBackground.
        if ((dirtyFlags & 5) != 0) {
            String imageUrl;
            String title;
            String avatarText;
            String status_name;
            String name;
            boolean alternateBackground;
            if (groupDetailUserItemSection != null) {
                imageUrl = groupDetailUserItemSection.getIconSource();
                title = groupDetailUserItemSection.getTitle();
                show_right_icon = groupDetailUserItemSection.isHidden();
                avatarText = groupDetailUserItemSection.getIconText();
                status_name = groupDetailUserItemSection.getDescription();
                name = groupDetailUserItemSection.getAuthority();
                alternateBackground = groupDetailUserItemSection.isFilledBackground();
            } else {
                imageUrl = null;
                title = null;
                name = null;
                status_name = null;
                avatarText = null;
                alternateBackground = false;
            }

            if ((dirtyFlags & 5) != 0) {
                if (show_right_icon) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (alternateBackground) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }

            // isHidden picks the horizontal padding: page_margin_dp when true, one_dp when false.
            if (show_right_icon) {
                margin = this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                margin = this.mboundView0.getResources().getDimension(R.dimen.one_dp);
            }

            // isFilledBackground picks colorSecondaryBackground when true; otherwise
            // colorPrimaryBackground is used.
            if (alternateBackground) {
                colorPrimaryBackgroundColor = getColorFromResource(this.mboundView0, R.color.colorSecondaryBackground);
            } else {
                colorPrimaryBackgroundColor = getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground);
            }

            // nameText receives the description and roleText the authority, while statusText below
            // receives the title.
            FupsTextViewBindings.applyTextStyle(nameText, status_name, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(roleText, name, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);

            CircleImageViewBindings.setText(avatarImage, avatarText);
            CircleImageViewBindings.setImageUrl(avatarImage, imageUrl);
            TextViewBindingAdapter.setText(statusText, title);

            this.mboundView0.setBackgroundColor(colorPrimaryBackgroundColor);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, margin);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, margin);
        }
        // Only bit 4 attaches the listener, so it is set once per invalidateAll rather than on
        // every section change.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }

    static {
        // There are no included layouts and no id-only views, so mapBindings finds every view by
        // its layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
