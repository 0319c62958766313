/*
 * Binds a SaveCardItemSection to a swipe-to-reveal card row with a delete button. executeBindings
 * puts the section's description, title, button title key, locked state, hidden state and
 * background choice into the views. The delete button and the container each get a
 * BindingClickListener that calls onClick, which forwards to the section's onButtonClick or
 * onItemClick. Setters and property notifications only set bits in dirtyFlags under a lock and
 * request a rebind. Each bit enables just the view updates that depend on it, so a single property
 * change touches only its own views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.savedcard.SaveCardItemSection;

public class SaveCardItemBindingImpl extends SaveCardItemBinding implements BindingClickListener.ClickHandler {

    /**
     * The inner LinearLayout at binding slot 4. It is kept here because the base class does not
     * receive it, and executeBindings sets its horizontal padding.
     */
    private final LinearLayout sectionLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Begins with all bits set. The constructor's invalidateAll immediately replaces it with 16
     * (0x10), the full-refresh bit.
     */
    private long dirtyFlags = -1;

    private static final IncludedLayouts sNoIncludes = null;

    /**
     * Maps the six guideline ids to slots 8 to 13 of the 14-slot array built by mapBindings; slots
     * 0 to 7 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundTopEdge, 8);
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundBottomEdge, 9);
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundHorizontalMiddleEdge, 10);
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundVerticalMiddleEdge, 11);
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundStartEdge, 12);
        sViewsWithIds.put(R.id.sectionSaveCardItemForegroundEndEdge, 13);
    }

    public SaveCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sNoIncludes, sViewsWithIds));
    }

    private SaveCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the section.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (FupsButton) bindings[3], (FrameLayout) bindings[0], (ConstraintLayout) bindings[5], (Guideline) bindings[9], (TextView) bindings[7], (Guideline) bindings[13], (Guideline) bindings[10], (Guideline) bindings[12], (TextView) bindings[6], (Guideline) bindings[8], (Guideline) bindings[11], (SwipeRevealLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[4];

        this.sectionLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.frameLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.swipeRevealLayout.setTag(null);

        setRootTag(root);
        // Id 1 is attached to the delete button and id 2 to the container layout; onClick tells
        // them apart by these ids.
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    public @Override
    void invalidateAll() {
        synchronized (this) {
            // Full refresh: 0x10 falls inside every mask in executeBindings, so all views are
            // rebound and the container listener is attached.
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
            setSection((SaveCardItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(SaveCardItemSection section) {
        // Registers the section in local field slot 0 so its locked, title and description
        // notifications reach onChangeSection.
        updateRegistration(0, section);

        this.Section = section;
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
                return onChangeSection((SaveCardItemSection) object, fieldId);
        }
        return false;
    }
    // dirty bits: 0x1 whole section, 0x2 locked, 0x4 title, 0x8 description
    private boolean onChangeSection(SaveCardItemSection section, int fieldId) {
        // Each recognised property ORs in one bit and returns true. Any other property id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.locked) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock, so changes made during binding land in the
            // field and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float contentLayout_margin = 0;
        boolean section_locked = false;
        float sectionLayout_margin = 0;
        int frameLayout_backgroundColor = 0;
        final SaveCardItemSection section = this.Section;
        java.lang.String section_title = null;
        java.lang.String section_description = null;
        boolean sectionClickable = false;
        java.lang.String section_buttonTitleKey = null;

        // 0x1f covers the section, locked, title, description and full-refresh bits; if none of
        // them is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is section, description or full refresh. Example: a description notification
            // sets 0x8, so only this read and the titleText update at the end run.
            if ((dirtyFlags & 0x19L) != 0) {
                if (section != null) {
                    section_description = section.getDescription();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Filled from isHidden: when true both layouts use page_margin_dp padding,
                // otherwise one_dp. With a null section this flag stays false, as does the
                // transparent one, giving one_dp and colorPrimaryBackground.
                boolean section_hasPageMargin = false;
                boolean section_transparentBackground = false;

                if (section != null) {
                    section_buttonTitleKey = section.getButtonTitleKey();
                    section_hasPageMargin = section.isHidden();
                    section_transparentBackground = section.isTransparentBackground();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (section_hasPageMargin) {
                            dirtyFlags |= 0x40L | 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x200L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (section_transparentBackground) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // contentLayout gets only its end padding from this value, while sectionLayout
                // gets both start and end.
                contentLayout_margin = contentLayout.getResources().getDimension(section_hasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
                sectionLayout_margin = sectionLayout.getResources().getDimension(section_hasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
                frameLayout_backgroundColor = ViewDataBinding.getColorFromResource(frameLayout, section_transparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (section != null) {
                    section_title = section.getTitle();
                }
            }
            // 0x13 is section, locked or full refresh. The delete button is clickable only when
            // the section is not locked, and a null section counts as unlocked.
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    section_locked = section.isLocked();
                }
                sectionClickable = !(section_locked);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentLayout, contentLayout_margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.sectionLayout, sectionLayout_margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.sectionLayout, sectionLayout_margin);
            this.deleteButton.setTitleKey(section_buttonTitleKey);
            this.frameLayout.setBackgroundColor(frameLayout_backgroundColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Attaches the listener with clickability set to !locked, and passes the same locked
            // flag to the swipe layout's drag lock.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.deleteButton, this.firstClickListener, sectionClickable);
            SwipeRevealBinding.setLockDrag(this.swipeRevealLayout, section_locked);
        }
        // Only the full-refresh bit attaches the container listener; setSection alone does not
        // attach it again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.containerLayout.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The description is shown in titleText, and further down the title is shown in
            // subtitleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, section_description);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, section_title);
        }
    }

    @Override
    public final void onClick(int sourceId, View clickSource) {
        switch(sourceId) {
            case 1: {
                SaveCardItemSection section = this.Section;

                if (section != null) {
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnButtonClick = section.getOnButtonClick();

                    if (sectionOnButtonClick != null) {
                        kotlin.Unit clickResult = sectionOnButtonClick.invoke(clickSource, section);
                    }
                }

                break;
            }
            case 2: {
                SaveCardItemSection section = this.Section;

                if (section != null) {
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnItemClick = section.getOnItemClick();

                    if (sectionOnItemClick != null) {
                        kotlin.Unit clickResult = sectionOnItemClick.invoke(clickSource, section);
                    }
                }

                break;
            }
        }
    }
}
