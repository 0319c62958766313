/*
 * Binds one merchant-block list item. A MerchantBlockItemSection (variable id 41) supplies the
 * name, detail text, highlight, hidden and swipeable state, and its ActiveMerchantBlockResponse
 * supplies the avatar URL. setSection and the observable callbacks OR bits into dirtyFlags under
 * synchronized(this). executeBindings takes a snapshot of the flags and clears them, reads the
 * section, then writes only the view groups whose masks match. The response is registered again as
 * local field 1 on each pass that reads it, so a change inside it marks 0x2 without a new section.
 * Delete-button clicks come back through a BindingClickListener to onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.subscription.ActiveMerchantBlockResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.model.poko.recyclerview.item.MerchantBlockItemSection;

public class MerchantBlockItemBindingImpl extends MerchantBlockItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Only slot 6 is keyed by an id here; the constructor casts that slot to the LinearLayout
        // it passes to the superclass.
        sViewsWithIds.put(R.id.sectionPendingActionItemBackground, 6);
    }
    // views
    private final FrameLayout rootLayout;

    // bit 0: section, bit 1: merchant block response, bit 2: section field 39, bit 3: full rebind
    private long dirtyFlags = -1;
    public MerchantBlockItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length, covering slots 0 to 6 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    // onClick Binding Implementation
    private final View.OnClickListener clickListener;

    private MerchantBlockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 for the section and 1 for its
        // response, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
                , (FupsTextView) bindings[4]
                , (CircleImageView) bindings[3]
                , (FupsTextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (FupsButton) bindings[2]
                , (SwipeRevealLayout) bindings[1]
                );
        // views
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.subtitleText.setTag(null);
        // Slot 0 is the root FrameLayout. The superclass is not given this slot, so it is kept
        // here to receive padding and background.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.swipeMenu.setTag(null);

        setRootTag(root);

        // initiate view listener
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit. It falls inside the 0x9, 0xb, 0x8 and 0xd masks in
            // executeBindings, so every view group is written and the click listener is attached.
            dirtyFlags = 8;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((MerchantBlockItemSection) object, fieldId);
            case 1 :
                return onResponseChanged((ActiveMerchantBlockResponse) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(MerchantBlockItemSection object, int fieldId) {
        // fieldId 0 is a whole-object change and sets 0x1, which redraws everything tied to the
        // section. Field 39 sets 0x4, which only the 0xd mask includes: 0x4 & 0x9 is 0, so the
        // text and padding stay as they are and only the drag lock is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(ActiveMerchantBlockResponse object, int fieldId) {
        // A whole-object change of the response sets 0x2. Of the masks in executeBindings, only
        // 0xb includes it, so only the avatar URL is applied again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(MerchantBlockItemSection Section) {
        // Moves the change listener for local field 0 from the old section to this one. A null
        // section only removes it.
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 41 is the same id that setVariable accepts.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((MerchantBlockItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int viewId, View view) {
        // localize variables for thread safety
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section
        MerchantBlockItemSection section = mItem;
        // section click callback
        kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnItemClick = null;


        // viewId is not read. A click from the delete button goes to the section's mItem callback,
        // with the section itself as the payload. Nothing happens if the section or the callback
        // is null.
        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {


            sectionOnItemClick = section.getOnItemClick();

            if (sectionOnItemClick != null) {
                sectionOnItemClick.invoke(view, section);
            }
        }
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field section
        MerchantBlockItemSection section = this.mItem;
        float horizontalPadding = 0;
        boolean sectionSwipeable = false;
        int backgroundColor;
        java.lang.String sectionName;
        java.lang.String sectionDetailText;
        java.lang.String responseImageUrl;


        // 0xf covers all four low bits. With none of them set, every local keeps the default
        // assigned in the else branch.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 means the section changed or a full rebind is running.
            long sectionFlags = dirtyFlags & 0x9L;
            if (sectionFlags != 0) {
                boolean sectionPageMargin;
                boolean sectionHighlighted;
                if (section != null) {
                    sectionPageMargin = section.isHidden();
                    sectionDetailText = section.getDetailText();
                    sectionHighlighted = section.isHighlighted();
                    sectionName = section.getName();
                } else {
                    sectionPageMargin = false;
                    sectionDetailText = null;
                    sectionHighlighted = false;
                    sectionName = null;
                }
                if (sectionFlags != 0) {
                    dirtyFlags |= sectionPageMargin ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= sectionHighlighted ? 0x20L : 0x10L;
                }
                // A hidden section gets page_margin_dp padding on both sides and any other gets
                // one_dp. A null section counts as not hidden and not highlighted, so it gets
                // one_dp and colorSecondaryBackground.
                horizontalPadding = ((sectionPageMargin) ? (this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp
                )) : (this.rootLayout.getResources().getDimension(R.dimen.one_dp
                )));
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout
                , sectionHighlighted ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            } else {
                sectionDetailText = null;
                backgroundColor = 0;
                sectionName = null;
            }
            // 0xd covers a section change, a change to field 39 and a full rebind. When the
            // section is null, sectionSwipeable stays false.
            if ((dirtyFlags & 0xdL) != 0 && section != null) {
                sectionSwipeable = section.isSwipeable();
            }
            // 0xb covers a section change, a response change and a full rebind. Registering here
            // keeps local field 1 on the current section's response; a null section or a null
            // response removes it.
            if ((dirtyFlags & 0xbL) != 0) {
                ActiveMerchantBlockResponse response;
                if (section != null) {
                    response = section.getActiveMerchantBlock();
                } else {
                    response = null;
                }
                updateRegistration(1, response);
                if (response != null) {
                    responseImageUrl = response.getMerchantUrl();
                } else {
                    responseImageUrl = null;
                }
            } else {
                responseImageUrl = null;
            }
        } else {
            sectionName = null;
            responseImageUrl = null;
            backgroundColor = 0;
            sectionDetailText = null;
            sectionSwipeable = false;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sectionDetailText);
            this.rootLayout.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, horizontalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, horizontalPadding);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatar, responseImageUrl);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.deleteButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Drag is locked whenever sectionSwipeable is false, which includes a null section or
            // a pass with no value read.
            SwipeRevealBinding.setLockDrag(this.swipeMenu, !sectionSwipeable);
        }
    }
}
