/*
 * Binds a TextSection to a layout made of a ConstraintLayout root holding one FupsTextView, and
 * pushes the section's padding, text size, colour, font, alignment and title into those views.
 * Setters and observed property changes only record bits in dirtyFlags and request a rebind.
 * executeBindings later takes those bits, clears them and reapplies only the groups they cover.
 * Bit 0x1 marks a new section, 0x2 a title change on the observed section, and 0x4 a full rebind.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TextSectionBindingImpl extends TextSectionBinding  {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public TextSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views, index 0 the root ConstraintLayout and index 1
        // the text view, which the private constructor casts and hands on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setSection registers the section in slot 0.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies every attribute even before any
        // section is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already reaches every group in
                // executeBindings.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only the section variable is known; any other id returns false and changes nothing.
        if (BR.section == variableId) {
            setSection((TextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable TextSection Section) {
        // Moves observable slot 0 to the new section, so the old section's property changes stop
        // reaching onFieldChange; a null section just clears the slot.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TextSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(TextSection Section, int fieldId) {
        // A change to all properties counts as a new section and refreshes everything, while a
        // title change sets only 0x2; any other property is ignored and does not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views are being
        // written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sectionDataTitle = null;
        com.cyvorix.fups.core.viewmodel.text.TextSection section = this.section;
        boolean sectionIsArabicResolvedEnd = false;
        int sectionTextStyleColor = 0;
        float sectionTextStyleSize = 0.0f;
        int sectionTextStyleAlignment = 0;
        int sectionTextStyleFont = 0;
        float sectionPadding = 0.0f;

        // Example: after a title change alone the flags are 0x2. 0x2 & 0x7 is nonzero, so the
        // title is reread, but 0x2 & 0x5 is zero, so padding, size, colour, font and alignment are
        // left as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null section the style values stay 0 and isArabicResolvedEnd stays false,
                // so the padding falls back to the one_dp dimension.
                if (section != null) {
                    sectionTextStyleColor = section.getTextColor();
                    sectionTextStyleSize = section.getTextSize();
                    sectionIsArabicResolvedEnd = section.isArabicResolvedEnd();
                    sectionTextStyleAlignment = section.getTextAlignment();
                    sectionTextStyleFont = section.getTextFont();
                }
                if(sectionIsArabicResolvedEnd) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // horizontal padding: the page margin or a one-dp inset
                sectionPadding = ((sectionIsArabicResolvedEnd) ? (this.root.getResources().getDimension(R.dimen.page_margin_dp)) : (this.root.getResources().getDimension(R.dimen.one_dp)));
            }
            if (section != null) {
                sectionDataTitle = section.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.root, sectionPadding);
            ViewBindingAdapter.setPaddingEnd(this.root, sectionPadding);
            TextViewBindingAdapter.setTextSize(this.textView, sectionTextStyleSize);
            this.textView.setTextColor(sectionTextStyleColor);
            ViewLayoutBindings.setTypefaceStyle(this.textView, sectionTextStyleFont);
            // setTextAlignment exists only from API 17, so older devices keep the view's existing
            // alignment.
            if(ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.textView.setTextAlignment(sectionTextStyleAlignment);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit and passes the title, which is null when the section is, with
            // every other style argument zero or false.
            FupsTextViewBindings.applyTextStyle(this.textView, sectionDataTitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
