/*
 * Binds a person row with avatar, title, subtitle, status text, divider, an editable money amount
 * with its error line, and a swipe container whose drag lock follows the removable flag. Section
 * changes observed in slot 0 become bits: 0x1 replaced or whole-object change, 0x2 money, 0x4
 * input permission, 0x8 error state, 0x10 error text, 0x20 full invalidation. executeBindings
 * takes and clears the bits and updates only the view groups whose mask overlaps them; a money
 * change alone refreshes just the amount field. Avatar taps go to the section's selection callback
 * with the section itself.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentPersonEditItemSection;
import app.adapter.CircleImageViewBindings;
import app.adapter.MoneyAmountBinding;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SplitPaymentPersonEditItemBindingImpl extends SplitPaymentPersonEditItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View divider;
    private final CircleImageView avatarImage;
    private final CircleImageView secondAvatarImage;
    private final TextView nameText2;
    private final LinearLayout amountLayout;
    private final AppCompatTextView amountText;
    private final View.OnClickListener clickListener;

    public SplitPaymentPersonEditItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps eleven views from the root: 0 swipe container, 1 swipe reveal layout, 2 and 3
        // avatars, 4 subtitle text, 5 status text, 6 title text, 7 amount edit text, 8 error
        // layout, 9 error text and 10 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SplitPaymentPersonEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setSection registers the section in it as slot 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (FrameLayout) bindings[0]
                , (MoneyAmountEditText) bindings[7]
                , (TextView) bindings[5]

                , (SwipeRevealLayout) bindings[1]
        );
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.secondAvatarImage = (CircleImageView) bindings[3];
        this.secondAvatarImage.setTag(null);
        this.nameText2 = (TextView) bindings[4];
        this.nameText2.setTag(null);
        this.amountLayout = (LinearLayout) bindings[8];
        this.amountLayout.setTag(null);
        this.amountText = (AppCompatTextView) bindings[9];
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        this.swipeContainer.setTag(null);
        this.amountEditText.setTag(null);
        this.shareText.setTag(null);
        this.swipeRevealLayout.setTag(null);
        setRootTag(root);
        // The listener is attached only to avatarImage, and only when bit 0x20 is set, which
        // happens through invalidateAll.
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment discards pending bits such as 0x2, which loses nothing because every view
            // group is bound again.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than section returns false and changes nothing; a value of another
        // type fails at the cast.
        if (BR.section == variableId) {
            setSection((SplitPaymentPersonEditItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(SplitPaymentPersonEditItemSection Section) {
        // Moves the slot-0 observer from any previous section to this one before storing it, so
        // notifications from the old section no longer reach onFieldChange.
        updateRegistration(0, Section);
        this.personSection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((SplitPaymentPersonEditItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChanged(SplitPaymentPersonEditItemSection Section, int fieldId) {
        // Each recognised property sets its own bit so only the matching views are refreshed, and
        // an unrecognised one returns false and requests no rebind. Example: BR.amountErrorText
        // sets 0x10, which passes the outer 0x3f check and the 0x31 mask but no other mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.money) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.inputAllowed) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.amountError) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.amountErrorText) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The local copy shadows the field, so branch bits added below never touch the stored
            // flags. Clearing under the lock lets a change made during the pass schedule a new
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SplitPaymentPersonEditItemSection Section = personSection;
        String amountErrorText = null;
        String avatarText = null;
        String avatarUrl = null;
        int avatarColor = 0;
        String sectionSubtitle = null;
        String sectionTitle = null;
        int titleVisibility = 0;
        MoneyInterface model = null;
        int tipColor = 0;
        int amountVisibility = 0;
        int dividerVisibility = 0;
        Function2<View, Boolean, Unit> sectionOnFocusChange = null;
        int tipVisibility = 0;
        boolean amountError = false;
        boolean isInputAllowed = false;
        String sectionTip = null;
        boolean swipeEnabled = false;
        int amountErrorVisible = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Static row content is read only when the section is new or everything is
            // invalidated; the single-property bits never reach this block.
            if ((dirtyFlags & 0x21L) != 0) {
                boolean showAmount = false;
                boolean isHideDivider = false;
                boolean lockedDrag = false;
                // With a null section, showAmount, isHideDivider and lockedDrag stay false, so the
                // amount field is GONE, the divider VISIBLE and swiping enabled.
                if (Section != null) {
                    showAmount = Section.getShowMoney();
                    avatarText = Section.getIconFontText();
                    avatarUrl = Section.getImageSource();
                    sectionTip = Section.getStatusText();
                    sectionOnFocusChange = Section.getOnFocusChange();
                    isHideDivider = Section.isHideLine();
                    sectionSubtitle = Section.getSubTitle();
                    avatarColor = Section.getAvatarColor();
                    tipColor = Section.getStatusCode();
                    // Drag is locked when the section is not removable. lockedDrag is inverted
                    // into swipeEnabled and inverted again for setLockDrag, so removable true
                    // leaves the row draggable.
                    lockedDrag = !Section.getRemovable();
                    sectionTitle = Section.getTitle();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (showAmount) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isHideDivider) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                amountVisibility = showAmount ? View.VISIBLE : View.GONE;
                dividerVisibility = isHideDivider ? View.GONE : View.VISIBLE;
                swipeEnabled = !lockedDrag;
                // A null status text counts as not empty, so the status view stays VISIBLE with no
                // text; only an empty string hides it with GONE.
                boolean isEmptyTip = sectionTip != null ? sectionTip.isEmpty() : false;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isEmptyTip) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                boolean isEmptyNote = sectionTitle != null ? sectionTitle.isEmpty() : false;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isEmptyNote) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                tipVisibility = isEmptyTip ? View.GONE : View.VISIBLE;
                // An empty title uses INVISIBLE, which keeps its space in the layout, while a null
                // title leaves the view VISIBLE.
                titleVisibility = isEmptyNote ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (Section != null) {
                    model = Section.getMoney();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (Section != null) {
                    isInputAllowed = Section.getInputFocusable();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (Section != null) {
                    amountErrorText = Section.getErrorMessage();
                }
                // The error follows the same rule: an empty message hides the error layout, while
                // a null one keeps it VISIBLE with blank text.
                boolean isEmptyError = amountErrorText != null ? amountErrorText.isEmpty() : false;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isEmptyError) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                amountErrorVisible = isEmptyError ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (Section != null) {
                    amountError = Section.getErrorLayoutOnly();
                }
            }
        }
        // Subtitle, avatar URL, avatar text and avatar color all go to secondAvatarImage and
        // nameText2; avatarImage only receives the click listener.
        if ((dirtyFlags & 0x21L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            CircleImageViewBindings.setImageUrl(this.secondAvatarImage, avatarUrl);
            CircleImageViewBindings.setText(this.secondAvatarImage, avatarText);
            CircleImageViewBindings.setTextColor(this.secondAvatarImage, avatarColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText2, sectionSubtitle);
            this.nameText.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionTitle);
            this.amountEditText.setVisibility(amountVisibility);
            // Stores the current section, possibly null, as the edit text's tag, replacing the
            // null set in the constructor.
            this.amountEditText.setTag(Section);
            MoneyAmountBinding.setOnFocusChangeListener(this.amountEditText, sectionOnFocusChange);
            this.shareText.setVisibility(tipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, sectionTip);
            this.shareText.setTextColor(tipColor);
            SwipeRevealBinding.setLockDrag(this.swipeRevealLayout, !swipeEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.amountLayout.setVisibility(amountErrorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountErrorText);
        }
        // Runs when the money changed (0x2), the section changed or everything was invalidated; a
        // null section passes a null model to setMoney.
        if ((dirtyFlags & 0x23L) != 0) {
            MoneyAmountBinding.setMoney(this.amountEditText, model);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Read-only and focusable always take opposite values: allowed input gives an
            // editable, focusable field, otherwise a read-only, unfocusable one.
            MoneyAmountBinding.setInputReadOnly(this.amountEditText, !isInputAllowed);
            MoneyAmountBinding.setInputFocusable(this.amountEditText, isInputAllowed);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // getErrorLayoutOnly is read under bit 0x8, the bit raised by BR.amountError.
            MoneyAmountBinding.setErrorOnly(this.amountEditText, amountError);
        }
    }

    // Pending change bits; 0x20 is set by invalidateAll() and rebinds everything
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onClick(int vId, View view) {
        SplitPaymentPersonEditItemSection Section = this.personSection;
        // With no section or no getDidSelect callback the tap is ignored; otherwise the callback
        // gets the tapped view and the section, which is itself a DataTransferObject.
        boolean Section_Boolean = (Section != null) ? true : false;
        if (Section_Boolean) {
            Function2<View, DataTransferObject, Unit> onAvatarClick = Section.getDidSelect();
            boolean hasOnAvatarClick = (onAvatarClick != null) ? true : false;
            if (hasOnAvatarClick) {
                onAvatarClick.invoke(view, Section);
            }
        }
    }
}
