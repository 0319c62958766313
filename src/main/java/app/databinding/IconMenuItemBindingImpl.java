/*
 * Binds a BillPaymentMenuItemSection to a menu row: two styled text views, a circular image, and
 * the root's padding, background and click listener. setSection and onChangeSection set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * updates only the views whose masks they hit. A tap runs the section's own onViewClick function
 * with the tapped view and the section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class IconMenuItemBindingImpl extends IconMenuItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 4 to 9. The root and the three
        // bound views take slots 0 to 3 from their layout tags, so mapBindings needs ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_gdl_topEdge, 4);
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_gdl_bottomEdge, 5);
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_gdl_startEdge, 6);
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_gdl_endEdge, 7);
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_iv_action, 8);
        sViewsWithIds.put(R.id.fups_auto_bill_payment_item_separator, 9);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * A single listener with source id 1, which executeBindings attaches when bit 0x8 is present.
     */
    private final View.OnClickListener mCallback;

    public IconMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IconMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[3]
            , (CircleImageView) bindings[1]
            , (FupsTextView) bindings[2]
            , (Guideline) bindings[5]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[4]
            , (IconView) bindings[8]
            , (View) bindings[9]
            );
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.descriptionText.setTag(null);
        // Slot 0 is the root, which executeBindings pads, colours and makes clickable.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        // The mDirtyFlags field initializer ran after super returned, so all bits are set here
        // until invalidateAll replaces them with 0x8.
        setRootTag(root);
        // Created before invalidateAll so it exists when the first pass attaches it.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every mask in executeBindings() contains 0x8, so this single bit redraws all views and attaches the
        // click listener.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((BillPaymentMenuItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(BillPaymentMenuItemSection item, int fieldId) {
        // Field 0 means the whole item changed and sets 0x1, which every mask includes. Fields 164
        // and 36 set only the title or subtitle bit. Other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(BillPaymentMenuItemSection Section) {
        // Moves change tracking to the new section so its later field changes reach
        // onChangeSection.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the only accepted variable id; other ids return false and store nothing.
        if (41 == variableId) {
            setSection((BillPaymentMenuItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during the pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillPaymentMenuItemSection item = this.section;
        float horizontalSpacing = 0.0F;
        float verticalSpacing = 0.0F;
        int backgroundColor = 0;
        String iconSource = null;
        String imageSource = null;
        String subtitle = null;
        String title = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0x9 (a new item or a full refresh) re-reads the icon, image, hidden and filled
            // values. With a null item these stay null and false.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean expanded = false;
                boolean alternateBackground = false;
                if (item != null) {
                    iconSource = item.getIconSource();
                    imageSource = item.getImageSource();
                    expanded = item.isHidden();
                    alternateBackground = item.isFilledBackground();
                }
                dirtyFlags |= (expanded) ? 0x80L : 0x40L;
                dirtyFlags |= (expanded) ? 0x200L : 0x100L;
                dirtyFlags |= (alternateBackground) ? 0x20L : 0x10L;

                // A hidden item gets page_margin_dp on the left and right and normal_margin_12dp
                // on the top and bottom; otherwise every side gets one_dp.
                horizontalSpacing = expanded
                        ? this.mRoot.getResources().getDimension(R.dimen.page_margin_dp)
                        : this.mRoot.getResources().getDimension(R.dimen.one_dp);
                verticalSpacing = this.mRoot.getResources().getDimension(
                        expanded ? R.dimen.normal_margin_12dp : R.dimen.one_dp);
                // A filled background picks colorPrimaryBackground; otherwise
                // colorSecondaryBackground is used.
                backgroundColor = ViewDataBinding.getColorFromResource(this.mRoot,
                        alternateBackground ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            }
            // The subtitle mask 0xb is bits 0x1, 0x2 and 0x8, and the title mask 0xd is bits 0x1,
            // 0x4 and 0x8. For example, a field 164 change gives 0x4: only the title is read and
            // applied, while the padding, image and subtitle keep their values.
            if ((dirtyFlags & 0xbL) != 0 && item != null) {
                subtitle = item.getDescription();
            }
            if ((dirtyFlags & 0xdL) != 0 && item != null) {
                title = item.getTitleKey();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title text is styled onto str; a null item passes null text.
            FupsTextViewBindings.applyTextStyle(this.str, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // descriptionText is the circular image here: it receives both the image URL and the
            // icon text.
            CircleImageViewBindings.setImageUrl(this.descriptionText, imageSource);
            CircleImageViewBindings.setText(this.descriptionText, iconSource);
            this.mRoot.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRoot, horizontalSpacing);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mRoot, verticalSpacing);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRoot, horizontalSpacing);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mRoot, verticalSpacing);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The subtitle is applied to avatarImage, which is styled as a text view.
            FupsTextViewBindings.applyTextStyle(this.avatarImage, subtitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only 0x8 attaches the listener, so section changes never reattach it.
            this.mRoot.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BillPaymentMenuItemSection item = this.section;
        if (item != null) {
            Function2<View, DataTransferObject, Unit> onViewClick = item.getOnViewClick();
            if (onViewClick != null) {
                onViewClick.invoke(callbackArg_0, item);
            }
        }
    }
    // dirty flag bits: 0x1 item, 0x2 item field 36 (subtitle), 0x4 item field 164 (title), 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
