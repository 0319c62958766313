/*
 * Binds a ShareOutgoingItemSection to a share row: a name and an amount text, a circular avatar
 * (image, text, text size, progress and show state), and a badge layout and a share layout, of
 * which one is shown and the other gone. Each per-property notification from the section sets its
 * own dirty bit, so executeBindings rewrites only the views tied to what changed. A full
 * invalidation rewrites all of them and also attaches the click listener. Clicking the share
 * button passes the view and the current section to the section's onShareClick callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection;

public class ShareOutgoingBindingImpl extends ShareOutgoingBinding implements BindingClickListener.ClickHandler {

    private final ConstraintLayout foregroundLayout;

    private final ConstraintLayout badgeLayout;

    private final ConstraintLayout shareLayout;

    private final View.OnClickListener clickListener;

    /**
     * Starting at -1 sets every bit, including 0x10, the full-invalidation bit that invalidateAll
     * sets on its own.
     */
    private long dirtyFlags = -1;

    private static final IncludedLayouts sNoIncludes = null;

    /**
     * The ID table lets mapBindings find the add-sharing image view by its ID and store it at
     * index 7, since that view is found by ID instead of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionShareOutgoingAddSharingImageView, 7);
    }

    public ShareOutgoingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 2 are the constraint layouts, 3 the circle avatar, 4 and 5 text views,
        // 6 the button and 7 the badge image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sNoIncludes, sViewsWithIds));
    }

    private ShareOutgoingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CircleBadgeImageView) bindings[7], (AppCompatButton) bindings[6], (TextView) bindings[5], (CircleImageView) bindings[3], (TextView) bindings[4]);
        this.foregroundLayout = (ConstraintLayout) bindings[0];

        this.foregroundLayout.setTag(null);
        this.badgeLayout = (ConstraintLayout) bindings[1];

        this.badgeLayout.setTag(null);
        this.shareLayout = (ConstraintLayout) bindings[2];

        this.shareLayout.setTag(null);
        this.shareButton.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.amountText.setTag(null);

        setRootTag(root);
        // Source id 1 comes back to onClick as sourceId; onClick ignores it because this class
        // creates only this one listener.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public @Override
    void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-invalidation bit, and it is the only bit that reattaches the
            // click listener in executeBindings.
            dirtyFlags = 16;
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
            setSection((ShareOutgoingItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(ShareOutgoingItemSection section) {
        // Registering at local field 0 routes the section's property notifications to
        // onFieldChange, which turns each one into a dirty bit.
        updateRegistration(0, section);

        this.ShareOutgoingItemSection = section;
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
                return onChangeSection((ShareOutgoingItemSection) object, fieldId);
        }
        return false;
    }
    // dirty bits: 0x1 whole section, 0x2 image url, 0x4 show state, 0x8 amount
    private boolean onChangeSection(ShareOutgoingItemSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showState) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.amount) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Notifications for any other property return false and leave the flags untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change made during the pass
            // sets new bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int section_showState = 0;
        float section_progressValue = 0;
        java.lang.String section_avatarText = null;
        java.lang.String section_amount = null;
        int badgeLayout_visibility = 0;
        int shareLayout_visibility = 0;
        float section_textSize = 0;
        boolean section_badgeVisible = false;
        final ShareOutgoingItemSection section = this.ShareOutgoingItemSection;
        java.lang.String section_name = null;
        java.lang.String section_imageUrl = null;

        // 0x1f covers bits 0x1 through 0x10; with none of them set, no section getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a showState notification alone gives flags 0x4, which fails this 0x11 test,
            // so name, avatar text, text size, progress and visibility are neither read nor
            // written.
            if ((dirtyFlags & 0x11L) != 0) {

                if (section != null) {
                    section_textSize = section.getTextSize();
                    section_avatarText = section.getAvatarText();
                    section_progressValue = section.getProgressValue();
                    section_badgeVisible = section.isBadgeVisible();
                    section_name = section.getName();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (section_badgeVisible) {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                }

                // 8 and 0 are View.GONE and View.VISIBLE. A visible badge hides the share layout;
                // otherwise the share layout shows and the badge layout is gone.
                shareLayout_visibility = (section_badgeVisible) ? 8 : 0;
                badgeLayout_visibility = (section_badgeVisible) ? 0 : 8;
            }
            // Each later mask pairs one property bit with 0x1 and 0x10, so a whole-section change
            // or a full invalidation also refreshes that property.
            if ((dirtyFlags & 0x15L) != 0) {

                if (section != null) {
                    section_showState = section.getShowState();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (section != null) {
                    section_amount = section.getAmount();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (section != null) {
                    section_imageUrl = section.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.badgeLayout.setVisibility(badgeLayout_visibility);
            this.shareLayout.setVisibility(shareLayout_visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, section_name);
            CircleImageViewBindings.setText(this.avatarImage, section_avatarText);
            CircleImageViewBindings.setTextSize(this.avatarImage, section_textSize);
            CircleImageViewBindings.setProgressValue(this.avatarImage, section_progressValue);
        }
        // The listener does not depend on the section, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.shareButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            CircleImageViewBindings.setImageUrl(this.avatarImage, section_imageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            CircleImageViewBindings.setShowState(this.avatarImage, section_showState);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, section_amount);
        }
    }

    @Override
    public final void onClick(int sourceId, View clickSource) {
        ShareOutgoingItemSection section = this.ShareOutgoingItemSection;

        // The section is read at click time, so the callback of the section bound at that moment
        // runs; with no section or no callback, the click does nothing.
        if (section != null) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnShareClick = section.getOnShareClick();

            if (sectionOnShareClick != null) {
                // The section itself is passed as the DataTransferObject argument, and the Unit
                // result is not used.
                kotlin.Unit clickResult = sectionOnShareClick.invoke(clickSource, section);
            }
        }
    }
}
