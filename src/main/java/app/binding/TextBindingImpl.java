/*
 * Binds a TextSection to a ConstraintLayout root and a FupsTextView, and observes the section so
 * its property changes trigger rebinds. setSection and setVariable register the section and set
 * dirty bits, and onFieldChange turns change notifications into bits. executeBindings snapshots
 * and clears the bits under the lock, reads the section's values, then pushes only the view
 * updates those bits require. Clicks on the root go through one BindingClickListener back into
 * onClick, which forwards the view to the section's click callback when one is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextSection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class TextBindingImpl extends TextBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // No ID table: both views are found through their binding tags.
        sViewsWithIds = null;
    }

    // Dirty bits: 0x1 section, 0x2 section property change, 0x4 rebind all.
    private long mDirtyFlags = -1L;

    @Override
    public final void onClick(int flag, View view) {
        // Reads the section at click time, so a section set after binding is the one used; a null
        // section or a null callback makes the click a no-op, and the callback's Unit result is
        // discarded.
        TextSection textSection1 = TextBindingImpl.this.section;
        boolean variableOnClickEventView = (textSection1 != null ? true : false);
        Unit variableSectionOnClickEventReturn = null;

        if (variableOnClickEventView) {
            Function1<View, Unit> variableOnClickEventView1 = textSection1.getOnClickEvent();
            variableOnClickEventView = (variableOnClickEventView1 == null ? false : true);
            if (variableOnClickEventView) {
                variableSectionOnClickEventReturn = variableOnClickEventView1.invoke(view);
            }
        }
    }

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }


    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field; local field 0 is the section.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (FupsTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        // Sets only bit 0x4, which installs the click listener and, through the 0x5 and 0x7 masks,
        // also reads and applies the whole section.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the section registered in setSection, is observed; other ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeSection((TextSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(TextSection object, int fieldId) {
        // A whole-object change sets 0x1, which refreshes colors, size, font, alignment and
        // padding; a click-event or title-key change sets only 0x2, which refreshes just the title
        // text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.sectionOnClickEvent || fieldId == BR.iTitleKey) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(TextSection Section) {
        // Registering at slot 0 replaces any earlier section's listener, so the old section's
        // changes stop rebinding this view.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TextSection) variable);
        } else {
            // False tells the caller this binding has no variable with that id.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough, since both masks used in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during the pass set fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean sectionHidden = false;
        boolean sectionExpanded = false;
        int sectionDetailTextColorPrimary = 0;
        int sectionBackgroundColor = 0;
        int sectionDetailProperties = 0;
        int sectionFontFamily = 0;
        float sectionDetailTextSize = 0.0f;
        float sectionMarginTopBottom = 0.0f;
        String sectionTitle = null;
        TextSection section = this.section;
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // With a null section the defaults stay: zero color and size, not hidden and not
                // expanded, so the one_dp padding and the secondary background apply.
                if (section != null) {
                    sectionDetailTextColorPrimary = section.getTextColor();
                    sectionDetailTextSize = section.getTextSize();
                    sectionHidden = section.isHidden();
                    sectionDetailProperties = section.getTextAlignment();
                    sectionFontFamily = section.getFontFamily();


                    sectionExpanded = section.isExpanded();

                }

                if ((dirtyFlags & 0x5L) != 0) {
                    // Bits 0x8/0x10 and 0x20/0x40 record which branch the hidden and expanded
                    // choices take; nothing later in this method reads them.
                    dirtyFlags = sectionHidden ? dirtyFlags | 0x10L : dirtyFlags | 0x8L;
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags = sectionExpanded ? dirtyFlags | 0x40L : dirtyFlags | 0x20L;
                }

                // Example: a hidden section gets page_margin_dp start and end padding, while a
                // visible one gets one_dp.
                sectionMarginTopBottom = ((sectionHidden) ? this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : this.rootLayout.getResources().getDimension(R.dimen.one_dp));
                // An expanded section gets the primary background color, otherwise the secondary
                // one.
                sectionBackgroundColor = sectionExpanded ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorPrimaryBackground) : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorSecondaryBackground);

            }

            // The title is read whenever any of bits 0x1, 0x2 or 0x4 is set, including 0x2 alone.
            if (section != null) {
                sectionTitle = section.getTitleKey();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setBackgroundColor(sectionBackgroundColor);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionMarginTopBottom);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionMarginTopBottom);
            TextViewBindingAdapter.setTextSize(this.textView, sectionDetailTextSize);
            this.textView.setTextColor(sectionDetailTextColorPrimary);
            ViewLayoutBindings.setTypefaceStyle(this.textView, sectionFontFamily);
            // setTextAlignment is only available from API 17, so the call is skipped on older
            // platform versions.
            if (getBuildSdkInt() >= 17) {
                this.textView.setTextAlignment(sectionDetailProperties);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full invalidation, because mCallback never changes after construction.
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applies the title with every style argument zero or false; because this also runs
            // for 0x2 alone, a title-key change updates the text without restyling.
            FupsTextViewBindings.applyTextStyle(this.textView, sectionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
    /**
     * Created once in the constructor with id 1; its clicks come back into onClick.
     */
    private final View.OnClickListener mCallback;

}
