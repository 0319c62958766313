/*
 * Keeps a chat message's user-info row in step with a ChatMessageUserInfoSection through the
 * androidx data binding base class. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, reads
 * every field of the section in one go, and pushes text, avatar, verification icon, visibility,
 * background color and side padding onto the five child views and the root ConstraintLayout. There
 * is one observable slot, slot 0, for the section, and only a whole-object change notification
 * from it marks the row dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.chat.ChatMessageUserInfoSection;

public class ChatMessageUserInfoBinding extends ChatUserInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the section was replaced and bit 0x2 means a full refresh. The initial -1 sets
     * every bit, but the constructor's invalidateAll overwrites it with exactly 0x2.
     */
    private long mDirtyFlags = -1L;
    public ChatMessageUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 6-slot array. Slot 0 is the root
        // ConstraintLayout and slots 1 to 5 are the child views handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatMessageUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, the one setViewModel uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[4]
                , (IconView) bindings[1]
                , (CircleImageView) bindings[2]
                , (FupsTextView) bindings[5]
                , (FupsTextView) bindings[3]
        );
        // Clears the tags that mapBindings used to locate these views, so the views do not keep
        // them after binding.
        this.nameView.setTag(null);
        this.verifiedIcon.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first rebind fills every view even before any section is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough here, because 0x2 on its own already
                // passes the 0x3 test that guards every view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ChatMessageUserInfoSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ChatMessageUserInfoSection ViewModel) {
        // Registers the new section in slot 0, so its later notifications arrive in onFieldChange
        // with local id 0.
        updateRegistration(0, ViewModel);
        this.chatUserInfo = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other local id falls through to
                // false.
                return onChangeViewModel((ChatMessageUserInfoSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChatMessageUserInfoSection ViewModel, int fieldId) {
        // Only a whole-object notification marks the row dirty and asks for a rebind. A change
        // reported for a single property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared while holding the lock. A notification that arrives
            // while the views are being written therefore sets fresh bits and causes another pass,
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelBackgroundColor = 0;
        java.lang.String ViewModelName = null;
        boolean ViewModelVerified = false;
        int ViewModelVerifiedVisibility = 0;
        int ViewModelVerifiedColor = 0;
        java.lang.String ViewModelIcon = null;
        int ViewModelPhotoVisibility = 0;
        float ViewModelMargin = 0f;
        java.lang.String ViewModelTitle = null;
        boolean ViewModelExpanded = false;
        java.lang.String ViewModelPhoto = null;
        java.lang.String ViewModelSubtitle = null;
        boolean ViewModelPhotoVisible = false;
        boolean ViewModelHasPageMargin = false;
        ChatMessageUserInfoSection ViewModel = chatUserInfo;

        // 0x3 matches either a replaced section or a full refresh. With a null section every local
        // keeps its default, so the icon and avatar become GONE, the padding uses one_dp and the
        // background uses colorPrimaryBackground.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    ViewModelPhoto = ViewModel.getPhoto();
                    ViewModelTitle = ViewModel.getTitle();
                    ViewModelVerified = ViewModel.isVerified();
                    ViewModelVerifiedColor = ViewModel.getVerifiedColor();
                    ViewModelName = ViewModel.getName();
                    ViewModelSubtitle = ViewModel.getSubtitle();
                    ViewModelHasPageMargin = ViewModel.isHidden();
                    ViewModelPhotoVisible = ViewModel.isPhotoVisible();
                    ViewModelExpanded = ViewModel.isExpanded();
                    ViewModelIcon = ViewModel.getIcon();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelVerified) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelHasPageMargin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelPhotoVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelExpanded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read ViewModel.Verified ? View.VISIBLE : View.GONE
            ViewModelVerifiedVisibility = ViewModelVerified ? View.VISIBLE : View.GONE;
            // read ViewModel.HasPageMargin ? @dimen/page_margin_dp : @dimen/one_dp
            ViewModelMargin = mboundView0.getResources().getDimension(ViewModelHasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
            // When isPhotoVisible() is false the avatar gets View.GONE, which removes it from the
            // layout instead of leaving empty space.
            ViewModelPhotoVisibility = ViewModelPhotoVisible ? View.VISIBLE : View.GONE;
            // read ViewModel.Expanded ? @color/colorSecondaryBackground : @color/colorPrimaryBackground
            ViewModelBackgroundColor = ViewModelExpanded ? getColorFromResource(mboundView0, R.color.colorSecondaryBackground) : getColorFromResource(mboundView0, R.color.colorPrimaryBackground);
        }
        // Every view is written in one block because all values share the same 0x3 trigger; this
        // row has no update path for a single property.
        if ((dirtyFlags & 0x3L) != 0) {
                FupsTextViewBindings.applyTextStyle(this.nameView, ViewModelSubtitle, 0, 0, 0, 0, 0
                        , 0, 0f, 0f, 0f, false
                , false, false, false);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedIcon, ViewModelIcon);
                this.verifiedIcon.setTextColor(ViewModelVerifiedColor);
            this.verifiedIcon.setVisibility(ViewModelVerifiedVisibility);
                CircleImageViewBindings.setText(this.avatarView, ViewModelName);
            this.avatarView.setVisibility(ViewModelPhotoVisibility);
                CircleImageViewBindings.setImageUrl(this.avatarView, ViewModelPhoto);
                FupsTextViewBindings.applyTextStyle(this.subtitleView, ViewModelTitle, 0, 0, 0, 0, 0
                        , 0, 0f, 0f, 0f, false
                , false, false, false);
                FupsTextViewBindings.applyTextStyle(this.timeView, ViewModelName, 0, 0, 0, 0, 0
                        , 0, 0f, 0f, 0f, false
                , false, false, false);
            // The isHidden() result picked one dimension above, and it is applied to both the
            // start and the end padding, so the row's sides always match.
            this.mboundView0.setBackgroundColor(ViewModelBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, ViewModelMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, ViewModelMargin);
        }
    }
}
