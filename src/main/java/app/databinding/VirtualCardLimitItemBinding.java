/*
 * Binds a VirtualCardLimitItemSection to a limit row: the title and available-limit texts, the
 * visibility of the value text, the root's background color and start/end padding, and a click
 * listener on the root. setSection or setVariable stores the item as observed field 0 and sets bit
 * 0x1; onFieldChange sets that bit again only when the item reports a whole-object change.
 * executeBindings takes and clears the bits under the lock, re-reads every property when 0x1 or
 * 0x2 is set, and attaches the click listener only on a full invalidation. Root clicks pass
 * through onClick to the item's dispatchViewClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.VirtualCardLimitItemSection;

public class VirtualCardLimitItemBinding extends ItemVirtualCardLimitBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * These two views are looked up by id into binding slots 3 and 4; slots 0 to 2 are the root,
     * the title text and the value text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboardVirtualCardLimitImage, 3);
        sViewsWithIds.put(R.id.dashboardVirtualCardLimitArrowIcon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback;
    // status bit flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public VirtualCardLimitItemBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VirtualCardLimitItemBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 1 is the observed local field count; the view arguments follow the superclass order,
        // so the icon in slot 4 comes before the image in slot 3.
        super(bindingComponent, root, 1
                , (IconView) bindings[4]
                , (CircleImageView) bindings[3]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that attaches the click listener, so the listener is set
                // once per full invalidation rather than on every data change.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 41 is the section variable id; other ids are ignored and return false.
        boolean variableSet = true;
        // 41: section
        if (41 == variableId) {
            setSection((VirtualCardLimitItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable VirtualCardLimitItemSection Section) {
        // Registers the item as observed field 0, replacing any earlier registration; a null item
        // is stored too and binds as an empty row.
        updateRegistration(0, Section);
        this.limitItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((VirtualCardLimitItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(VirtualCardLimitItemSection Section, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the row dirty; notifications for a single
        // property return false and trigger no rebind.
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // limitItem != null
        boolean limitItemJavaLangObjectNull = false;
        // limitItem
        VirtualCardLimitItemSection limitItem = this.limitItem;

        // With no section set, the click is dropped.
        limitItemJavaLangObjectNull = (limitItem) != (null);
        if (limitItemJavaLangObjectNull) {
            limitItem.dispatchViewClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VirtualCardLimitItemSection limitItem = this.limitItem;
        java.lang.String titleTextMLimitItemGetTitleText = null;
        boolean limitItemIsHidden = false;
        boolean limitItemHasResponse = false;
        float valueRootLayout = 0f;
        int backgroundColorRootLayout = 0;
        int valueTextVisibility = 0;
        java.lang.String titleTextMLimitItemGetLimitAvailableText = null;
        boolean limitItemIsFilledBackground = false;

        // Every property is read together under 0x3; with a null section the defaults give null
        // texts, an invisible value text, one_dp padding and the secondary background.
        if ((dirtyFlags & 0x3L) != 0) {
                if (limitItem != null) {
                    // read limitItem.titleText
                    titleTextMLimitItemGetTitleText = limitItem.getTitleText();
                    // read limitItem.hidden
                    limitItemIsHidden = limitItem.isHidden();
                    // read limitItem.limitAvailableText
                    titleTextMLimitItemGetLimitAvailableText = limitItem.getLimitAvailableText();
                    // read limitItem.filledBackground
                    limitItemIsFilledBackground = limitItem.isFilledBackground();
                    // read limitItem.hasResponse()
                    limitItemHasResponse = limitItem.getHasResponse();
                }
                // These bits go to the local copy only and are not read later in this pass.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (limitItemIsHidden) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (limitItemIsFilledBackground) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (limitItemHasResponse) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read limitItem.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                valueRootLayout = this.rootLayout.getResources().getDimension(limitItemIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // read limitItem.filledBackground ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                backgroundColorRootLayout = getColorFromResource(this.rootLayout, limitItemIsFilledBackground ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
                // read limitItem.hasResponse() ? View.VISIBLE : View.INVISIBLE
                if (!limitItemHasResponse) {
                    valueTextVisibility = View.INVISIBLE;
                }
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setSection on an already bound row leaves only bit 0x1, so texts,
            // visibility, color and padding are set here but the listener block below is skipped.
            TextViewBindingAdapter.setText(this.titleText, titleTextMLimitItemGetTitleText);
            TextViewBindingAdapter.setText(this.valueText, titleTextMLimitItemGetLimitAvailableText);
            this.valueText.setVisibility(valueTextVisibility);
            this.rootLayout.setBackgroundColor(backgroundColorRootLayout);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, valueRootLayout);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, valueRootLayout);
        }
        // mCallback is final, so attaching it again on data-only updates would change nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }
}
