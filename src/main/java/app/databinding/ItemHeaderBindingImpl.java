/*
 * Binds a HeaderSection onto a header row of two FupsTextViews inside a LinearLayout. It applies
 * the section's colors, sizes, fonts, alignments, margins and background. setSection and
 * whole-object changes set bit 0x1, and invalidateAll() sets 0x2. Since 0x3 is the only mask,
 * either bit makes executeBindings() reread every getter and reapply every attribute. A text view
 * is hidden with GONE when its key is an empty string, and shown otherwise, including when the key
 * is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds the three views only through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // status bit flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public ItemHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 1 is the number of observed slots, and slot 0 holds the section.
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues a first pass that applies the section's values, or the defaults if no section is
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit, and mask 0x3 covers it, so every attribute is
                // reapplied.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from setSection or a whole-object change until
            // executeBindings() clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41: section
        if (41 == variableId) {
            setSection((HeaderSection) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable HeaderSection Section) {
        // Moves the observer in slot 0 from the previous section to this one, so its notifications
        // reach onChangeSection.
        updateRegistration(0, Section);
        this.headerSection = Section;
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
                return onChangeSection((HeaderSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(HeaderSection Section, int fieldId) {
        // Only field 0 marks the section dirty. Any other field id returns false and schedules no
        // rebind, since there are no per-property bits here.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a setSection during this pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderSection headerSection = this.headerSection;
        // These defaults apply when the section is null: zeros, null strings and a null background
        // color. The null keys count as non-empty, so both views end up VISIBLE.
        float headerSectionSubTitleSize = 0f;
        java.lang.String headerSectionTitleKey = null;
        java.lang.Integer headerSectionBackgroundColor = null;
        int headerSectionMinCellWidth = 0;
        int headerSectionSubTitleColor = 0;
        int headerSectionMinCellHeight = 0;
        int headerSectionWidth = 0;
        int headerSectionSubTitleAlignment = 0;
        java.lang.String headerSectionSubTitleKey = null;
        int headerSectionTitleColor = 0;
        int headerSectionTitleAlignment = 0;
        float headerSectionTitleSize = 0f;
        int headerSectionHeight = 0;
        int headerSectionSubTitleFontFamily = 0;
        int headerSectionTitleFontFamily = 0;
        boolean headerSectionTitleKeyIsEmpty = false;
        boolean headerSectionSubTitleKeyIsEmpty = false;
        int headerSectionTitleVisibility = 0;
        int headerSectionSubTitleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Every getter is read on any dirty pass, because all attributes share the 0x3
                // mask.
                if (headerSection != null) {
                    // read headerSection.subTitleColor
                    headerSectionSubTitleColor = headerSection.getSubTitleColor();
                    // read headerSection.titleKey
                    headerSectionTitleKey = headerSection.getTitleKey();
                    // read headerSection.minCellHeight
                    headerSectionMinCellHeight = headerSection.getMinCellHeight();
                    // read headerSection.width
                    headerSectionWidth = headerSection.getWidth();
                    // read headerSection.subTitleAlignment
                    headerSectionSubTitleAlignment = headerSection.getSubTitleAlignment();
                    // read headerSection.subTitleKey
                    headerSectionSubTitleKey = headerSection.getSubTitleKey();
                    // read headerSection.titleColor
                    headerSectionTitleColor = headerSection.getTitleColor();
                    // read headerSection.titleAlignment
                    headerSectionTitleAlignment = headerSection.getTitleAlignment();
                    // read headerSection.titleSize
                    headerSectionTitleSize = headerSection.getTitleSize();
                    // read headerSection.backgroundColor
                    headerSectionBackgroundColor = headerSection.getBackgroundColor();
                    // read headerSection.subTitleSize
                    headerSectionSubTitleSize = headerSection.getSubTitleSize();
                    // read headerSection.height
                    headerSectionHeight = headerSection.getHeight();
                    // read headerSection.subTitleFontFamily
                    headerSectionSubTitleFontFamily = headerSection.getSubTitleFontFamily();
                    // read headerSection.minCellWidth
                    headerSectionMinCellWidth = headerSection.getMinCellWidth();
                    // read headerSection.titleFontFamily
                    headerSectionTitleFontFamily = headerSection.getTitleFontFamily();
                }

                // read headerSection.titleKey.isEmpty()
                if (headerSectionTitleKey != null) {
                    // A null key skips isEmpty and counts as non-empty. Only a zero-length key
                    // hides its view.
                    headerSectionTitleKeyIsEmpty = headerSectionTitleKey.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (headerSectionTitleKeyIsEmpty) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                // read headerSection.subTitleKey.isEmpty()
                if (headerSectionSubTitleKey != null) {
                    headerSectionSubTitleKeyIsEmpty = headerSectionSubTitleKey.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (headerSectionSubTitleKeyIsEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: a title key of "" makes isEmpty true, so headerSectionTitleVisibility
                // becomes GONE. A null title key leaves the flag false, so the view is VISIBLE.
                if (headerSectionTitleKeyIsEmpty) {
                    headerSectionTitleVisibility = View.GONE;
                } else {
                    headerSectionTitleVisibility = View.VISIBLE;
                }
                if (headerSectionSubTitleKeyIsEmpty) {
                    headerSectionSubTitleVisibility = View.GONE;
                } else {
                    headerSectionSubTitleVisibility = View.VISIBLE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The background color is passed as an Integer that is null when no section is bound.
            // The margins are set on the root LinearLayout through ViewLayoutBindings, and the
            // right margin goes through the separate setRightMarginDp adapter.
            ViewLayoutBindings.setBackgroundColor(this.rootLayout, headerSectionBackgroundColor);
            ViewLayoutBindings.setTopMargin(this.rootLayout, headerSectionMinCellWidth);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, headerSectionMinCellHeight);
            ViewLayoutBindings.setLeftMargin(this.rootLayout, headerSectionWidth);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout, headerSectionHeight);

            // titleText takes its visibility, color, size, font, text and alignment all from the
            // section's subTitle getters. subtitleText takes all of them from the title getters.
            this.titleText.setVisibility(headerSectionSubTitleVisibility);
            this.titleText.setTextColor(headerSectionSubTitleColor);
            TextViewBindingAdapter.setTextSize(this.titleText, headerSectionSubTitleSize);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, headerSectionSubTitleFontFamily);
            FupsTextViewBindings.applyTextStyle(this.titleText, headerSectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false , false, false, false);

            this.subtitleText.setVisibility(headerSectionTitleVisibility);
            this.subtitleText.setTextColor(headerSectionTitleColor);
            TextViewBindingAdapter.setTextSize(this.subtitleText, headerSectionTitleSize);
            ViewLayoutBindings.setTypefaceStyle(this.subtitleText, headerSectionTitleFontFamily);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, headerSectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false , false, false, false);
            // text alignment needs API 17
            if(getBuildSdkInt() >= 17) {
                // Below API 17 both alignments are read but never applied, and each view keeps the
                // alignment it already has.
                this.titleText.setTextAlignment(headerSectionSubTitleAlignment);
                this.subtitleText.setTextAlignment(headerSectionTitleAlignment);
            }
        }
    }
}
