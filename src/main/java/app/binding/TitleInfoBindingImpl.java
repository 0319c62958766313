/*
 * Binds a TitleInfoSection to a row of four views: a root ConstraintLayout, a CircleImageView
 * icon, a TextView and a FupsTextView. setSection, or setVariable with BR.section, stores the
 * section, registers it for observation and sets dirty bit 0x1. A whole-object change notification
 * sets the same bit through onFieldChange, and invalidateAll sets 0x2. executeBindings takes and
 * clears the pending bits under the object's lock, reads the section once, and pushes background,
 * bottom padding, icon visibility and both texts into the views. A tap on the icon reaches
 * onClick, which passes the view and the current section to the section's copy callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public class TitleInfoBindingImpl extends TitleInfoBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout layout;

    // Dirty bits: 0x1 section, 0x2 rebind all.
    private long mDirtyFlags = -1L;

    /**
     * Runs on an icon tap and ignores the flag. The field is read once into a local, so the null
     * check and the call see the same section. Nothing happens when the section or its copy
     * callback is null.
     */
    @Override
    public final void onClick(int flag, View view) {
        TitleInfoSection titleInfoSection = TitleInfoBindingImpl.this.section;
        boolean variableOnCopyClickView = (titleInfoSection != null ? true : false);
        Unit variableSectionOnCopyClick = null;

        if (variableOnCopyClickView) {
            Function2<View, DataTransferObject, Unit> variableOnCopyClickView1 = titleInfoSection.getOnCopyClick();
            variableOnCopyClickView = (variableOnCopyClickView1 == null ? false : true);
            if (variableOnCopyClickView) {
                variableSectionOnCopyClick = variableOnCopyClickView1.invoke(view, titleInfoSection);
            }
        }
    }

    public TitleInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four is the number of bound views. The private constructor reads index 0 as the root
        // layout and hands indices 1 to 3 to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }


    private TitleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field. That field is local id 0, the
        // section registered in setSection.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[3]
                , (TextView) bindings[2]
                , (FupsTextView) bindings[1]
        );
        this.layout = (ConstraintLayout) bindings[0];
        // mapBindings finds views by their tags. Those tags are cleared once the views are
        // captured, and setRootTag marks the root as belonging to this binding.
        this.layout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        // Replaces the -1 start value with the full-rebind bit, so the first pass also attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((TitleInfoSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(TitleInfoSection object, int fieldId) {
        // Only a whole-object notification (BR._all) marks the section dirty. A notification for a
        // single property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSection(TitleInfoSection Section) {
        // Registers the new section under local id 0, so its change notifications come back
        // through onFieldChange case 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // The bit set above keeps hasPendingBindings true until the scheduled executeBindings
        // clears it.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TitleInfoSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the -1 start value, so a binding that has never run
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit already forces every view to
            // update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setSection arriving during the pass sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean sectionHidden = false;
        boolean sectionExpanded = false;
        int sectionBackgroundColor = 0;
        String sectionInfo = null;
        Function2<View, DataTransferObject, Unit> copy = null;
        boolean copyHidden = false;
        int copyVisibility = 0;
        float sectionMarginTopBottom = 0.0f;
        String sectionSubtitle = null;
        TitleInfoSection section = this.section;

        // Either bit (0x1 section, 0x2 full rebind) refreshes every value-driven view. With a null
        // section the defaults stand: zero_dp padding, a transparent background, a GONE icon and
        // null texts.
        if ((dirtyFlags & 0x3L) != 0) {

            if (section != null) {
                sectionHidden = section.isHidden();
                sectionSubtitle = section.getTitleKey();
                sectionInfo = section.getInfo();
                sectionExpanded = section.isExpanded();
                copy = section.getOnCopyClick();

            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = sectionHidden ? dirtyFlags | 0x20L : dirtyFlags | 0x10L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = sectionExpanded ? dirtyFlags | 0x8L : dirtyFlags | 0x4L;
            }

            // Example: a hidden section gives the page_margin_dp dimension and any other gives
            // zero_dp. The value is applied below as bottom padding only.
            sectionMarginTopBottom = ((sectionHidden) ? this.layout.getResources().getDimension(R.dimen.page_margin_dp)
                    : this.layout.getResources().getDimension(R.dimen.zero_dp));
            // An expanded section gets colorPrimaryBackground and a collapsed one gets
            // transparent, both resolved through the root view.
            sectionBackgroundColor = sectionExpanded ? ViewDataBinding.getColorFromResource(this.layout, R.color.colorPrimaryBackground) : ViewDataBinding.getColorFromResource(this.layout, R.color.transparent);

            // the copy icon is shown only when a copy action is set
            copyHidden = copy != null ? true : false;


            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = copyHidden ? dirtyFlags | 0x80L : dirtyFlags | 0x40L;
            }

            // A section with a copy callback shows the icon. Without one the icon is GONE and
            // takes no layout space.
            copyVisibility = copyHidden ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.layout.setBackgroundColor(sectionBackgroundColor);
            ViewBindingAdapter.setPaddingBottom(this.layout, sectionMarginTopBottom);
            this.iconImage.setVisibility(copyVisibility);
            TextViewBindingAdapter.setText(this.titleText, sectionInfo);
            // The title key goes to the FupsTextView through the project adapter, with zero and
            // false for its remaining style arguments. The info string goes to the plain TextView.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionSubtitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        // The listener object never changes, so it is attached only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconImage.setOnClickListener(mCallback);
        }
    }
    /**
     * Created in the constructor with this object as handler, so icon taps arrive at onClick.
     */
    private final View.OnClickListener mCallback;

}
