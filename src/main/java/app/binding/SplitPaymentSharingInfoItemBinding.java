/*
 * Binds a SplitPaymentSharingInfoItemSection to one list row made of an avatar, name, subtitle,
 * amount, status label, divider and an extra text view. executeBindings reads every getter of the
 * section and turns the values into visibilities, padding, texts and a label color for those
 * views. Replacing the section or a whole-object change notification marks the row dirty, and
 * invalidateAll forces the first full pass. Tapping the row calls the section's click function
 * with the tapped view and the section itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonResponse;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentSharingInfoItemSection;

public class SplitPaymentSharingInfoItemBinding extends SplitPaymentSharingBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final FupsTextView mboundView4;
    private final View.OnClickListener mCallback1;
    // bit 0: section, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public SplitPaymentSharingInfoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects eight views: index 0 is the root row, index 4 is the extra text
        // view kept here, and the rest go to the base class in its parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SplitPaymentSharingInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the section, as field 0, is watched.
        super(bindingComponent, root, 1, (TextView) bindings[5], (TextView) bindings[2], (CircleImageView) bindings[1], (TextView) bindings[3], (View) bindings[7], (TextView) bindings[6]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView4 = (FupsTextView) bindings[4];
        mboundView4.setTag(null);
        subtitle.setTag(null);
        title.setTag(null);
        avatar.setTag(null);
        amount.setTag(null);
        divider.setTag(null);
        label.setTag(null);
        setRootTag(root);
        // A single callback with source id 1 serves the whole row, so onClick ignores the id.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((SplitPaymentSharingInfoItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(SplitPaymentSharingInfoItemSection section, int fieldId) {
        boolean result = true;
        // Only a whole-object change is acted on; single-property notifications return false, so
        // the row is not rebound until the section reports _all or is replaced.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Only the section variable is accepted; any other id returns false.
        if (BR.section == variableId) {
            setSection((SplitPaymentSharingInfoItemSection) variable);
        } else {
            result = false;
        }
        return result;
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

    @Override
    public final void onClick(int sourceId, View view) {
        // The section itself is passed as the second argument, typed as DataTransferObject; a null
        // section or click function makes the tap do nothing.
        SplitPaymentSharingInfoItemSection section = this.section;
        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            Function2<View, DataTransferObject, Unit> listener = section.getOnClickEvent();
            boolean listenerNotNull = listener != null;
            if (listenerNotNull) {
                Unit unit = listener.invoke(view, section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone triggers every binding, including the click listener that is attached
            // only on that bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under one lock keeps a concurrent change as
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean statusTextEmpty = false;
        boolean amountEmpty = false;
        boolean subtitleEmpty = false;
        boolean memberIsReceiver = false;
        boolean notReceiver = false;
        boolean sectionGuidelineHidden = false;
        boolean sectionPageMargin = false;
        int guidelineVisibility = 0;
        int amountVisibility = 0;
        int statusTextVisibility = 0;
        int subtitleVisibility = 0;
        int mboundView4Visibility = 0;
        int sectionStatusCode = 0;
        int sectionStatusIconResource = 0;
        float margin = 0f;
        String sectionAvatarText = null;
        String sectionAvatarUrl = null;
        String sectionStatusText = null;
        String sectionUserName = null;
        String sectionAmount = null;
        String sectionSubtitle = null;
        SplitPaymentPersonResponse sectionResponse = null;
        SplitPaymentSharingInfoItemSection section = this.section;
        // There is no finer split per property: any set bit recomputes every text, visibility and
        // the padding.
        long sectionDirty = dirtyFlags & 0x3L;
        if (sectionDirty != 0L) {
            // With a null section every value keeps its default: texts are null, the label,
            // amount, subtitle and divider stay visible, padding is one_dp, and the extra text
            // view is gone because a missing response counts as non-receiver.
            if (section != null) {
                sectionAvatarText = section.getIconFontText();
                sectionAvatarUrl = section.getImageSource();
                sectionStatusText = section.getStatusText();
                sectionGuidelineHidden = section.getHideLine();
                sectionUserName = section.getFullName();
                sectionAmount = section.getParticipatedAmountText();
                sectionResponse = section.getResponse();
                sectionStatusIconResource = section.getViewState();
                sectionPageMargin = section.isHidden();
                sectionStatusCode = section.getStatusCode();
                sectionSubtitle = section.getSubtitle();
            }
            if (sectionDirty != 0L) {
                if (sectionGuidelineHidden) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionPageMargin) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // A null status text is not counted as empty, so label stays VISIBLE. Amount and
            // subtitle follow the same rule.
            if (sectionStatusText != null) {
                statusTextEmpty = sectionStatusText.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusTextEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // When getHideLine is true the divider becomes GONE, so it takes no space, rather than
            // INVISIBLE.
            guidelineVisibility = sectionGuidelineHidden ? View.GONE : View.VISIBLE;
            // isHidden chooses the padding, page_margin_dp when true and one_dp when false;
            // getDimension returns the size in pixels for the current display.
            margin = mboundView0.getResources().getDimension(sectionPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
            if (sectionAmount != null) {
                amountEmpty = sectionAmount.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (amountEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (sectionResponse != null) {
                // A null response leaves memberIsReceiver false, so the row is treated as a
                // non-receiver.
                memberIsReceiver = sectionResponse.getReceiverIsMember();
            }
            if (sectionSubtitle != null) {
                subtitleEmpty = sectionSubtitle.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            statusTextVisibility = statusTextEmpty ? View.GONE : View.VISIBLE;
            amountVisibility = amountEmpty ? View.GONE : View.VISIBLE;
            notReceiver = !memberIsReceiver;
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (notReceiver) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if (sectionDirty != 0L) {
            // mboundView4 is shown only for a non-receiver member without a subtitle
            if (!notReceiver) {
                // subtitleVisibility was already computed from subtitleEmpty, so this overwrite
                // must stay after that line. Example: a non-receiver with subtitle "" shows
                // mboundView4 and hides subtitle, while a receiver with "" hides both.
                subtitleEmpty = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            mboundView4Visibility = subtitleEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full rebind; onClick reads this.section at tap
            // time, so it follows later replacements.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Start and end padding get the same value, so the row stays symmetric in both layout
            // directions.
            ViewBindingAdapter.setPaddingStart(mboundView0, margin);
            ViewBindingAdapter.setPaddingEnd(mboundView0, margin);
            mboundView4.setVisibility(mboundView4Visibility);
            subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(subtitle, sectionSubtitle);
            TextViewBindingAdapter.setText(title, sectionUserName);
            // The image URL, the icon-font text and the getViewState value all go to the avatar on
            // every pass, in this order.
            CircleImageViewBindings.setImageUrl(avatar, sectionAvatarUrl);
            CircleImageViewBindings.setText(avatar, sectionAvatarText);
            CircleImageViewBindings.setShowState(avatar, sectionStatusIconResource);
            amount.setVisibility(amountVisibility);
            TextViewBindingAdapter.setText(amount, sectionAmount);
            divider.setVisibility(guidelineVisibility);
            label.setVisibility(statusTextVisibility);
            TextViewBindingAdapter.setText(label, sectionStatusText);
            // setTextColor takes a packed color int, so the value from getStatusCode is applied as
            // the color itself, not looked up as a resource.
            label.setTextColor(sectionStatusCode);
        }
    }

    public void setSection(@Nullable SplitPaymentSharingInfoItemSection section) {
        // Registering the section as local field 0 routes its notifications to onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
