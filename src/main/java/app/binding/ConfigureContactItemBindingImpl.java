/*
 * Binds one contact row to a ConfigureContactItemSection: an avatar with image, icon text and icon
 * font; a full name; a status label coloured by its status; a money input shown only for active
 * contacts; a divider; and a swipe layout that receives the modified flag as its lock-drag value.
 * Property notifications, setSection and invalidateAll set bits in mDirtyFlags, and
 * executeBindings takes and clears them and updates each view group whose mask matches. Bits 0x1
 * to 0x40 stand in turn for the section, modified, iconFontPath, shareAcceptStatus, active, money
 * and inputFocusable. Bit 0x80 marks a full rebind, the only pass that attaches the badge click
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.enums.ShareAcceptStatus;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.share.ConfigureContactItemSection;
import app.adapter.CircleImageViewBindings;
import app.adapter.MoneyAmountBinding;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;

public class ConfigureContactItemBindingImpl extends ConfigureContactItemBinding implements BindingClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views have no binding tag and are found by id instead. mapBindings puts them at indexes
     * 8 and 9 of its ten-slot array, and the constructor leaves their tags alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    private final View.OnClickListener clickListener;
    // status
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.itemContactBackground, 8);
        sViewsWithIds.put(R.id.itemPairedDevice, 9);
    }

    public ConfigureContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ConfigureContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 reserves a single observed slot, slot 0, for the section. Index 0, the
        // frame layout, is passed last.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (CircleImageView) bindings[3]
                , (View) bindings[7]
                , (MoneyAmountEditText) bindings[6]
                , (TextView) bindings[5]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[4]
                , (SwipeRevealLayout) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.avatarView.setTag(null);
        this.divider.setTag(null);
        this.amountInput.setTag(null);
        this.nameText.setTag(null);
        this.badgeView.setTag(null);
        this.subtitleText.setTag(null);
        this.swipeLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // mDirtyFlags holds -1 until this call sets it to 0x80, so the first pass sets every view
        // and attaches the badge listener. BindingClickListener with id 1 sends badge clicks to
        // onClick.
        invalidateAll();
    }

    /**
     * Returns true for the seven property ids it knows, each setting its own bit, while any other
     * id returns false and nothing is redrawn. For example, a money change sets 0x20; only mask
     * 0xa1 contains that bit, so only setMoney runs on the next pass.
     */
    private boolean onSectionFieldChanged(ConfigureContactItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.modified) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.iconFontPath) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.shareAcceptStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.active) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.money) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.inputFocusable) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section variable is accepted. Any other id returns false and the value is
        // ignored.
        if (BR.section == variableId) {
            setSection((ConfigureContactItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from badgeView clicks. When both a section and its didSelect callback exist, the
     * callback gets the clicked view and the section; otherwise nothing happens.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // section
        ConfigureContactItemSection Section = this.section;
        boolean SectionJavaLangObjectNull = (Section != null);
        if (SectionJavaLangObjectNull) {
            // section.getDidSelect().invoke(view, section)
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> SectionGetDidSelect = Section.getDidSelect();
            boolean SectionGetDidSelectJavalangObjectNull = (SectionGetDidSelect != null);
            if (SectionGetDidSelectJavalangObjectNull) {
                kotlin.Unit sectionGetDidSelectInvokeViewSection = SectionGetDidSelect.invoke(view, Section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards pending bits. No update is lost, because 0x80 is in every
            // mask of executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during binding sets
        // new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // section
        ConfigureContactItemSection Section = this.section;
        // current data
        int shareAcceptStatusColor = 0;
        boolean sectionIsActive = false;
        int sectionJavaLangObjectNullIconFontPathZero = 0;
        boolean sectionModified = false;
        kotlin.jvm.functions.Function2<View, Boolean, kotlin.Unit> SectionOnFocusChange = null;
        String backgroundIconFontText = null;
        boolean SectionInputFocusable = false;
        String backgroundShareAcceptStatusLabel = null;
        int backgroundDividerVisibility = 0;
        String backgroundFullName = null;
        int backgroundAvatarViewShowState = 0;
        int sectionJavaLangObjectNullShareAcceptStatusJavaLangObjectNullNameTextGone = 0;
        MoneyInterface SectionMoney = null;
        String backgroundImageSource = null;
        boolean SectionHideLine = false;
        int backgroundAmountInputVisibility = 0;
        ShareAcceptStatus SectionShareAcceptStatus = null;
        // With no section the icon font path is 0, and the image, icon text and name are null. The
        // divider is visible, the amount input is GONE and not focusable, the lock-drag value is
        // false, and the status label is GONE with color 0.
        boolean SectionJavaLangObjectNull = (Section != null);
        boolean shareAcceptStatusJavaLangObjectNull = false;
        // binding
        if ((dirtyFlags & 0xffL) != 0) {
            // An iconFontPath notification sets 0x4, which only this mask contains, so it
            // refreshes the avatar's font without resetting its image or text.
            if ((dirtyFlags & 0x85L) != 0) {
                if (SectionJavaLangObjectNull) {
                    sectionJavaLangObjectNullIconFontPathZero = Section.getIconFontPath();
                } else {
                    sectionJavaLangObjectNullIconFontPathZero = 0;
                }
            }
            // Values under 0x81 have no bit of their own. They change only when the section as a
            // whole is replaced or reports _all: the image, icon text, focus callback, hideLine,
            // full name and view state.
            if ((dirtyFlags & 0x81L) != 0) {
                if (SectionJavaLangObjectNull) {
                    backgroundIconFontText = Section.getIconFontText();
                    backgroundImageSource = Section.getImageSource();
                    SectionOnFocusChange = Section.getOnFocusChange();
                    SectionHideLine = Section.isHideLine();
                    backgroundFullName = Section.getFullName();
                    backgroundAvatarViewShowState = Section.getViewState();
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= SectionHideLine ? 0x800L : 0x400L;
                }
                // read section.hideLine ? View.GONE : View.VISIBLE
                backgroundDividerVisibility = (SectionHideLine) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (SectionJavaLangObjectNull) {
                    SectionMoney = Section.getMoney();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (SectionJavaLangObjectNull) {
                    SectionInputFocusable = Section.isInputFocusable();
                }
            }
            // One status value drives the visibility, text color and label of nameText. Label and
            // color are read only for a non-null status, so a null status leaves color 0 and text
            // null while the view is GONE.
            if ((dirtyFlags & 0x89L) != 0) {
                if (SectionJavaLangObjectNull) {
                    SectionShareAcceptStatus = Section.getShareAcceptStatus();
                }
                // read section.shareAcceptStatus !=null
                shareAcceptStatusJavaLangObjectNull = (SectionShareAcceptStatus != null);
                if ((dirtyFlags & 0x89L) != 0) {
                    dirtyFlags |= shareAcceptStatusJavaLangObjectNull ? 0x200L : 0x100L;
                }
                // read section.shareAcceptStatus !=null
                sectionJavaLangObjectNullShareAcceptStatusJavaLangObjectNullNameTextGone = (shareAcceptStatusJavaLangObjectNull) ? View.VISIBLE : View.GONE;
                if (shareAcceptStatusJavaLangObjectNull) {
                    backgroundShareAcceptStatusLabel = SectionShareAcceptStatus.getLabel();
                    shareAcceptStatusColor = SectionShareAcceptStatus.getColor();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (SectionJavaLangObjectNull) {
                    sectionModified = Section.isModified();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (SectionJavaLangObjectNull) {
                    sectionIsActive = Section.isActive();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    dirtyFlags |= sectionIsActive ? 0x2000L : 0x1000L;
                }
                // read section.isActive() ? View.VISIBLE : View.GONE
                backgroundAmountInputVisibility = (sectionIsActive) ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatarView, backgroundImageSource);
            CircleImageViewBindings.setText(this.avatarView, backgroundIconFontText);
            CircleImageViewBindings.setShowState(this.avatarView, backgroundAvatarViewShowState);
            this.divider.setVisibility(backgroundDividerVisibility);
            // The section object becomes the money input's tag, replacing the null set in the
            // constructor. The tag is refreshed with each new section, or with null when there is
            // none.
            this.amountInput.setTag(Section);
            MoneyAmountBinding.setOnFocusChangeListener(this.amountInput, SectionOnFocusChange);
            // The full name goes to subtitleText, while the status label below goes to nameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, backgroundFullName);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.avatarView.setIconFontPath(sectionJavaLangObjectNullIconFontPathZero);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.amountInput.setVisibility(backgroundAmountInputVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            MoneyAmountBinding.setMoney(this.amountInput, SectionMoney);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A single flag drives both focusable and focusable-in-touch-mode, so the two always
            // match.
            MoneyAmountBinding.setInputFocusable(this.amountInput, SectionInputFocusable);
            MoneyAmountBinding.setInputFocusableInTouchMode(this.amountInput, SectionInputFocusable);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.nameText.setVisibility(sectionJavaLangObjectNullShareAcceptStatusJavaLangObjectNullNameTextGone);
            this.nameText.setTextColor(shareAcceptStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, backgroundShareAcceptStatusLabel);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.badgeView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The modified flag is passed as the swipe layout's lock-drag value. Only bits 0x1,
            // 0x2 or 0x80 reach this call.
            SwipeRevealBinding.setLockDrag(this.swipeLayout, sectionModified);
        }
    }

    /**
     * Moves the slot 0 observer to the new section so its notifications reach onFieldChange, then
     * marks 0x1, announces the section change and requests a rebind.
     */
    public void setSection(ConfigureContactItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((ConfigureContactItemSection) object, fieldId);
        }
        return false;
    }
}
