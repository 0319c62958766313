/*
 * Keeps a LinearLayout row and its two text views in step with a TitleAndTextLinkSection through
 * dirty bits. setSection and the section's field-change callbacks set bits and request a rebind,
 * and executeBindings takes and clears them under the lock and updates only the matching views.
 * Bit 0x1 stands for a new section or the CODE_0 field, 0x2, 0x4 and 0x8 for single properties,
 * and 0x10 for a full invalidation that also attaches the click listener. A tap goes through
 * clickCallback to onClick, which calls the section's onViewClick function when one is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.R;

/**
 * Binds one TitleAndTextLinkSection to two text views in a LinearLayout. titleTextView shows
 * textLinkTitle and is the clickable one; textLinkView shows title in titleColor.
 */
public class TitleAndTextLinkSectionBinding extends TitleAndTextLinkBaseBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private final @NonNull
    android.widget.LinearLayout rootLayout;
    private final @NonNull
    android.view.View.OnClickListener clickCallback;
    // One bit per bound property; -1 marks everything as changed.
    private long dirtyFlags = -1;

    public TitleAndTextLinkSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the LinearLayout root, and slots 2 and 1 go to the base class in
        // that order as the two FupsTextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleAndTextLinkSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleTextView.setTag(null);

        this.textLinkView.setTag(null);

        setRootTag(root);
        // Built once with this handler and source id 1; it is attached to the view only when bit
        // 0x10 is set.
        this.clickCallback = new BindingClickListener(this, 1);

        // Sets only bit 0x10. Every mask in executeBindings includes that bit, so the first pass
        // binds all properties and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending, including the 0x10 left by the constructor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the CODE_41 variable is accepted; any other id returns false.
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection Section, int fieldId) {
        // CODE_0 sets 0x1 and rebinds everything. CODE_162 sets 0x2 for titleColor (mask 0x13),
        // CODE_164 sets 0x4 for title (mask 0x15) and CODE_157 sets 0x8 for textLinkTitle (mask
        // 0x19). isHidden and the min cell sizes have no bit of their own and change only with 0x1
        // or 0x10.
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_162) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_164) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_157) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxSectionIsHidden = false;
        java.lang.String sectionTitle = null;
        int sectionMinCellWidth = 0;
        com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection section = this.section;
        int sectionMinCellHeight = 0;
        java.lang.String sectionTextLinkTitle = null;
        int sectionTitleColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSectionTextLinkTitleIsEmptyJavaLangStringUIsEmpty = false;
        int sectionTextLinkTitleIsEmptyViewGONEViewVISIBLE = 0;
        float sectionIsHiddenRootLayoutPageMarginDpRootLayoutOneDp = 0;

        // Example: a textLinkTitle change alone leaves 0x8, which passes only 0x19. Only
        // titleTextView's text and visibility are refreshed; padding, colour and the other text
        // stay as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // A null section leaves isHidden false and both min cell values 0, which gives
                // one_dp side padding and zero top and bottom padding.
                if (section != null) {
                    // read section.isHidden
                    androidxDatabindingViewDataBindingSafeUnboxSectionIsHidden = section.isHidden();
                    // read section.minCellHeight
                    sectionMinCellHeight = section.getMinCellHeight();
                    // read section.minCellWidth
                    sectionMinCellWidth = section.getMinCellWidth();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxSectionIsHidden) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // For example, isHidden true gives page_margin_dp and false gives one_dp, in
                // pixels. The same value goes to both ViewBindingAdapter.setPaddingStart and ViewBindingAdapter.setPaddingEnd.
                sectionIsHiddenRootLayoutPageMarginDpRootLayoutOneDp = androidxDatabindingViewDataBindingSafeUnboxSectionIsHidden ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : rootLayout.getResources().getDimension(R.dimen.one_dp);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (section != null) {
                    // read section.title
                    sectionTitle = section.getTitle();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    // read section.titleColor
                    sectionTitleColor = section.getTitleColor();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (section != null) {
                    // read section.textLinkTitle
                    sectionTextLinkTitle = section.getTextLinkTitle();
                }
                // A null textLinkTitle counts as not empty, so titleTextView stays visible; only an
                // empty string hides it.
                if (sectionTextLinkTitle != null) {
                    // read section.textLinkTitle.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxSectionTextLinkTitleIsEmptyJavaLangStringUIsEmpty = sectionTextLinkTitle.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxSectionTextLinkTitleIsEmptyJavaLangStringUIsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                sectionTextLinkTitleIsEmptyViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxSectionTextLinkTitleIsEmptyJavaLangStringUIsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionIsHiddenRootLayoutPageMarginDpRootLayoutOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionIsHiddenRootLayoutPageMarginDpRootLayoutOneDp);
            // Top padding takes minCellWidth and bottom padding minCellHeight, each as the int the
            // section returns, widened to float.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, sectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, sectionMinCellHeight);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleTextView.setVisibility(sectionTextLinkTitleIsEmptyViewGONEViewVISIBLE);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleTextView, sectionTextLinkTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidation. The same listener stays on the view across
            // later section changes, because onClick reads the current section at tap time.
            this.titleTextView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Applied for bits 0x1, 0x2 or 0x10; a null section gives colour 0.
            this.textLinkView.setTextColor(sectionTitleColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Applied for bits 0x1, 0x4 or 0x10. textLinkView has no visibility rule, so an empty
            // or null title leaves it shown.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.textLinkView, sectionTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not consulted; with a null section or a null onViewClick the tap is ignored.
        com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection section = this.section;
        boolean sectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionOnViewClick = null;
        boolean sectionOnViewClickJavaLangObjectNull = false;

        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {


            sectionOnViewClick = section.getOnViewClick();

            sectionOnViewClickJavaLangObjectNull = (sectionOnViewClick) != (null);
            if (sectionOnViewClickJavaLangObjectNull) {


                sectionOnViewClick.invoke(callbackArg_0);
            }
        }
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection Section) {
        // Registers the section in observer slot 0, so its change callbacks reach onChangeSection.
        // Bit 0x1 then makes the next pass re-read every property.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }
}
