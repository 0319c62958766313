/*
 * Binds one contact row to a ContactItemSection and forwards row clicks to a BaseHandlerInterface.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then updates just the views whose masks
 * match. The bits are 0x1 for the section, 0x2 for the handler, 0x4 to 0x40 for single section
 * properties and 0x80 for a full invalidation. The handler is read only when a click arrives, so
 * changing it never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection;

public class ContactItemBindingImpl
        extends ContactItemBinding
        implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the layout's untagged views to slots 6 to 13 of the array built by
     * mapBindings; slots 0 to 5 hold the six bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    private final android.view.View.OnClickListener mCallback;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the six bound views plus the eight id-mapped views listed in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[12]
                , (Guideline) bindings[9]
                , (CircleImageView) bindings[1]
                , (CircleImageView) bindings[4]
                , (Guideline) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (Guideline) bindings[7]
                , (Guideline) bindings[10]
                , (IconView) bindings[5]
                , (View) bindings[13]
        );
        // Clearing these tags removes the markers that mapBindings used to locate the bound views.
        this.container.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new BindingClickListener(this, 1);
        // Schedules the first full bind, and hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the section registered in setSection. Returning true tells the
        // framework that a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((ContactItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(ContactItemSection Section, int fieldId) {
        // A whole-object change marks the section bit, which every section mask includes, so all
        // section-driven views refresh. A single property marks only its own bit. Unknown property
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showState) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.badgeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only section and handler; any other id returns false, telling the caller that
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((ContactItemSection) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((BaseHandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x80 alone matches every mask in executeBindings, so every
            // view is rebound, including the click listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and resets the flags under the lock. A change that arrives while views are
            // being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int badgeViewTextValue = 0;
        float titleMarginValue = 0;
        boolean sectionBadgeVisible = false;
        boolean sectionIconVisible = false;
        boolean sectionInactive = false;
        String sectionText = null;
        String sectionTitle = null;
        String sectionSubtitle = null;
        String sectionImage = null;
        int avatarViewShowStateValue = 0;
        int iconViewVisibilityValue = 0;
        int badgeViewVisibilityValue = 0;

        ContactItemSection section = this.section;
        // 0xfd covers every bit except the handler's 0x2, so a handler-only change skips all
        // reads. Each inner mask is the section bit 0x1 plus the full bit 0x80 plus one property
        // bit; for example, 0xa1 adds badgeVisible 0x20. A change to text alone (0x8) therefore
        // re-reads only the text and leaves the badge alone.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                // section.isBadgeVisible()
                sectionBadgeVisible = section != null ? section.isBadgeVisible() : false;
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (sectionBadgeVisible) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (sectionBadgeVisible) {
                    badgeViewVisibilityValue = View.VISIBLE;
                }
                else {
                    badgeViewVisibilityValue = View.GONE;
                }
                // The icon's right margin follows badge visibility: x_small_margin while the badge
                // shows, page_margin_dp when it is gone.
                if (sectionBadgeVisible) {
                    // read iconView.getResources().getDimension(R.dimen.x_small_margin)
                    titleMarginValue = iconView.getResources().getDimension(R.dimen.x_small_margin);
                }
                else {
                    // read iconView.getResources().getDimension(R.dimen.page_margin_dp)
                    titleMarginValue = iconView.getResources().getDimension(R.dimen.page_margin_dp);
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if((section) != null) {
                    // section.getText()
                    sectionText = section.getText();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if((section) != null) {
                    // section.getImage()
                    sectionImage = section.getImage();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // section.isIconVisible()
                sectionIconVisible = section != null ? section.isIconVisible() : false;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if ((sectionIconVisible)) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (sectionIconVisible) {
                    iconViewVisibilityValue = View.VISIBLE;
                }
                else {
                    iconViewVisibilityValue = View.GONE;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if((section) != null) {
                    // Title, subtitle and the inactive state have no bit of their own, so they
                    // refresh only on a whole-section change or a full invalidation (0x81).
                    sectionInactive = section.isInactive();
                    // section.getTitle()
                    sectionTitle = section.getTitle();
                    // section.getSubtitle()
                    sectionSubtitle = section.getSubTitle();
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if ((sectionInactive)) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Inactive sections get gray; every other case, including a null section, gets
                // blue.
                if (sectionInactive) {
                    // read R.color.fupsGray
                    badgeViewTextValue = ViewDataBinding.getColorFromResource(badgeView, R.color.fupsGray);
                }
                else {
                    // read R.color.fupsBlue
                    badgeViewTextValue = ViewDataBinding.getColorFromResource(badgeView, R.color.fupsBlue);
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if((section) != null) {
                    // section.getShowState()
                    avatarViewShowStateValue = section.getShowState();
                }
            }
        }
        // Only a full invalidation reattaches the listener, because the listener object is final
        // and never needs replacing.
        if ((dirtyFlags & 0x80L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatarView, sectionImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            CircleImageViewBindings.setText(this.avatarView, sectionText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            CircleImageViewBindings.setShowState(this.avatarView, avatarViewShowStateValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.badgeView.setVisibility(badgeViewVisibilityValue);
            ViewLayoutBindings.setRightMargin(this.iconView, titleMarginValue);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            CircleImageViewBindings.setTextColor(this.badgeView, badgeViewTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sectionSubtitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.iconView.setVisibility(iconViewVisibilityValue);
        }
    }
    @Override
    public final void onClick(int callbackArg, android.view.View callbackArg_1) {
        // section
        ContactItemSection section = this.section;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler.onItemClick(view, section)
        BaseHandlerInterface handler = this.handler;

        // The handler is read at click time, so setHandler takes effect without a rebind. With no
        // handler the click is dropped, and the section passed may be null if none was set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(callbackArg_1, section);
        }
    }
    public void setSection(ContactItemSection section) {
        // Registers the new section as local field 0 so its property changes reach onFieldChange,
        // replacing any earlier registration in that slot.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    public void setHandler(BaseHandlerInterface handler) {
        // Not registered as an observable: the handler is only read in onClick.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.itemContactForeground, 6);
            sViewsWithIds.put(R.id.itemContactForegroundTopEdge, 7);
            sViewsWithIds.put(R.id.itemContactForegroundBottomEdge, 8);
            sViewsWithIds.put(R.id.itemContactForegroundHorizontalMiddleEdge, 9);
            sViewsWithIds.put(R.id.itemContactForegroundVerticalMiddleEdge, 10);
            sViewsWithIds.put(R.id.itemContactForegroundStartEdge, 11);
            sViewsWithIds.put(R.id.itemContactForegroundEndEdge, 12);
            sViewsWithIds.put(R.id.itemContactRightCorner, 13);
    }
}
