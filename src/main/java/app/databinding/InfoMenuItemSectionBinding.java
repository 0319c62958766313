/*
 * Fills a menu row from one InfoMenuItemSection: margins and horizontal padding on rootLayout,
 * iconView text and size, the title and subtitle text and style, the actionButton background, text
 * color and title key, and the divider visibility. setSection stores the section as observed field
 * 0. Its property notifications go through onFieldChange to onChangeSection, which turns each
 * known field id into its own dirty bit. executeBindings then refetches and applies only the
 * groups of values those bits reach. The click listeners are attached only on a full invalidation;
 * each click is sent to onClick, which reads the item's current onClick function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.InfoMenuItemSection;
import kotlin.Unit;
import app.callback.BindingClickListener;

/**
 * Binds one InfoMenuItemSection to the menu row and routes clicks on the row and on its actionButton to
 * the item's onClick action. Dirty bits: 0x01 section replaced or notified as a whole, 0x02 actionButton
 * background, 0x04 actionButton text color, 0x08 actionButton title key, 0x10 divider visibility, 0x20 full
 * invalidation.
 */
public class InfoMenuItemSectionBinding extends InfoMenuItemBinding implements BindingClickListener.ClickHandler {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four guidelines have no binding tags, so they are found by id and placed in slots 6
        // to 9. The other views are found through their tags in slots 0 to 5.
        sViewsWithIds.put(R.id.sectionInfoMenuItemTopEdge, 6);
        sViewsWithIds.put(R.id.sectionInfoMenuItemBottomEdge, 7);
        sViewsWithIds.put(R.id.sectionInfoMenuItemStartEdge, 8);
        sViewsWithIds.put(R.id.sectionInfoMenuItemEndEdge, 9);
    }

    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x20 before any binding
     * pass.
     */
    private long mDirtyFlags = -1L;


    public InfoMenuItemSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 10 is the slot count: the root in slot 0, five tagged views in slots 1 to 5 and the
        // four guidelines in slots 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InfoMenuItemSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                       @NonNull final Object[] bindings) {
        // The 1 reserves observed local field slot 0 for the section. The argument order must
        // match the parent constructor's parameters; the casts fail if a slot holds a different
        // view type.
        super(bindingComponent, root, 1,
                ((Guideline) bindings[7]),
                ((FupsButton) bindings[4]),
                ((ConstraintLayout) bindings[0]),
                ((View) bindings[5]),
                ((Guideline) bindings[9]),
                ((IconView) bindings[1]),
                ((Guideline) bindings[8]),
                ((FupsTextView) bindings[3]),
                ((FupsTextView) bindings[2]),
                ((Guideline) bindings[6])
        );
        // Each bound view has the tag mapBindings used to find it cleared. The untagged guidelines
        // need no such step.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);

        // Source 1 goes on the rootLayout and source 2 on the actionButton in executeBindings. Both end
        // in the same item action.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);

        // invalidateAll must run after both callbacks exist, because the first pass attaches them
        // under bit 0x20.
        invalidateAll();
    }

    /**
     * The item argument is not read; the field id alone picks the dirty bit. An id outside the
     * five handled ones returns false, and the framework schedules no rebind for it.
     */
    private boolean onChangeSection(final InfoMenuItemSection item, final int fieldId) {
        boolean isChanged = false;

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
                isChanged = true;
            }
        } else if (fieldId == 84) { // actionButton background
            synchronized (this) {
                mDirtyFlags |= 0x02L;
                isChanged = true;
            }
        } else if (fieldId == 85) { // actionButton text color
            synchronized (this) {
                mDirtyFlags |= 0x04L;
                isChanged = true;
            }
        } else if (fieldId == 86) { // actionButton title key
            synchronized (this) {
                mDirtyFlags |= 0x08L;
                isChanged = true;
            }
        } else if (fieldId == 142) { // divider visibility
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                isChanged = true;
            }
        }

        return isChanged;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(final int source, @Nullable final View view) {
        // Both sources invoke the item's current onClick with the clicked view. The item and its
        // function are read at click time, so a section set after binding is honoured. A null item
        // or a null function makes the click do nothing. An unknown source matches no case and is
        // ignored.
        switch (source) {
            case 1: {
                final InfoMenuItemSection item = this.item;
                if (item != null) {
                    final Function1<View, Unit> onClickListener = item.getOnClick();
                    if (onClickListener != null) {
                        onClickListener.invoke(view);
                    }
                }
                break;
            }
            case 2: {
                final InfoMenuItemSection item = this.item;
                if (item != null) {
                    final Function1<View, Unit> onClickListener = item.getOnClick();
                    if (onClickListener != null) {
                        onClickListener.invoke(view);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any partial bits, since 0x20 alone reaches every
            // mask used in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read-and-clear happens under the lock, so a notification arriving during binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The section is read once, so all values in this pass come from the same item.
        InfoMenuItemSection item = this.item;

        float padding = 0;
        int buttonBackground = 0;
        int buttonTextColor = 0;
        String titleKey = null;
        String subTitle = null;
        String title = null;
        String iconCode = null;
        int subTitleTextVisible = 0;
        int iconVisible = 0;
        int titleTextVisible = 0;
        int dividerVisible = 0;
        int subTitleTextColor = 0;
        int subTitleStyle = 0;
        int subTitleGravity = 0;
        float subTitleTextSize = 0;
        int titleTextColor = 0;
        int titleStyle = 0;
        int titleGravity = 0;
        float titleTextSize = 0;
        float iconTextSize = 0;
        int marginStart = 0;
        int marginTop = 0;
        int marginEnd = 0;
        int marginBottom = 0;

        // Masks: 0x21 (section or full) covers layout, iconView and texts. 0x31 adds the divider bit.
        // 0x25, 0x29 and 0x23 add the actionButton color, title key and background bits. With a null
        // item every value keeps its zero or null default, and padding falls back to one dp.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: setSection sets 0x01, and that bit is part of every mask here, so all
            // groups are refetched except the listeners. A field-85 notification sets only 0x04,
            // which only the 0x25 mask contains, so only the button text color is fetched and
            // applied.
            if ((dirtyFlags & 0x21L) != 0) {
                boolean pagePadding = false;
                if (item != null) {
                    subTitleTextColor = item.getSubtitleTextColor();
                    marginBottom = item.getMarginBottom();
                    pagePadding = item.isPagePadding();
                    subTitleGravity = item.getSubtitleTextAlignment();
                    subTitle = item.getSubtitle();
                    titleTextColor = item.getTitleTextColor();
                    titleTextSize = item.getTitleTextSize();
                    marginEnd = item.getMarginEnd();
                    subTitleStyle = item.getSubtitleTextStyle();
                    iconCode = item.getIconCode();
                    title = item.getTitleText();
                    marginStart = item.getMarginStart();
                    iconTextSize = item.getIconTextSize();
                    titleGravity = item.getTitleTextAlignment();
                    subTitleTextSize = item.getSubtitleTextSize();
                    marginTop = item.getMarginTop();
                    titleStyle = item.getTitleTextStyle();
                }

                if ((dirtyFlags & 0x21L) != 0) {
                    if (pagePadding) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // horizontal padding of the rootLayout: page margin or one dp
                padding = rootLayout.getResources().getDimension(pagePadding ? R.dimen.page_margin_dp : R.dimen.one_dp);

                // A null subtitle counts as non-empty, so only an empty string hides the view. The
                // same holds for the iconView code and the title below.
                boolean subTitleIsEmpty = false;
                if (subTitle != null) {
                    subTitleIsEmpty = subTitle.isEmpty();
                }

                if ((dirtyFlags & 0x21L) != 0) {
                    if (subTitleIsEmpty) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                boolean iconCodeIsEmpty = false;
                if (iconCode != null) {
                    iconCodeIsEmpty = iconCode.isEmpty();
                }

                if ((dirtyFlags & 0x21L) != 0) {
                    if (iconCodeIsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                boolean titleIsEmpty = false;
                if (title != null) {
                    titleIsEmpty = title.isEmpty();
                }

                if ((dirtyFlags & 0x21L) != 0) {
                    if (titleIsEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE.
                subTitleTextVisible = subTitleIsEmpty ? 8 : 0;
                iconVisible = iconCodeIsEmpty ? 8 : 0;
                titleTextVisible = titleIsEmpty ? 8 : 0;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                boolean divisionVisible = false;
                if (item != null) {
                    divisionVisible = item.isDividerVisible();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (divisionVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // The divider mapping is the reverse of the text ones: a true flag from
                // isDividerVisible gives VISIBLE, false gives GONE, and a null item leaves it
                // GONE.
                dividerVisible = divisionVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    buttonTextColor = item.getButtonTextColor();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    titleKey = item.getButtonTitleKey();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    buttonBackground = item.getButtonBackground();
                }
            }
        }

        if ((dirtyFlags & 0x23L) != 0) {
            ViewLayoutBindings.setBackgroundResource(this.actionButton, buttonBackground);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.actionButton.setTextColor(buttonTextColor);
        }
        // The listeners are fixed objects, so they are attached only on a full invalidation and
        // not on every section change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.actionButton.setTitleKey(titleKey);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewLayoutBindings.setLeftMargin(this.rootLayout, marginStart);
            ViewLayoutBindings.setTopMargin(this.rootLayout, marginTop);
            ViewLayoutBindings.setRightMargin(this.rootLayout, marginEnd);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, marginBottom);

            // Start and end padding take the same value, making the row's horizontal inset
            // symmetric.
            ViewBindingAdapter.setPaddingStart(this.rootLayout, padding);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, padding);

            // iconView receives the iconCode string as its text, sized by iconTextSize.
            TextViewBindingAdapter.setText(this.iconView, iconCode);
            TextViewBindingAdapter.setTextSize(this.iconView, iconTextSize);
            this.iconView.setVisibility(iconVisible);

            ViewLayoutBindings.setTypefaceStyle(this.subtitleText, subTitleStyle);
            this.subtitleText.setTextColor(subTitleTextColor);
            TextViewBindingAdapter.setTextSize(this.subtitleText, subTitleTextSize);
            this.subtitleText.setVisibility(subTitleTextVisible);
            // The zero and false arguments leave applyTextStyle's optional styling at its neutral
            // values, so only the text is bound. The same holds for the title below.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, subTitle,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false
            );

            ViewLayoutBindings.setTypefaceStyle(this.titleText, titleStyle);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            this.titleText.setVisibility(titleTextVisible);
            FupsTextViewBindings.applyTextStyle(this.titleText, title,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false
            );

            // setTextAlignment exists only from API level 17, so older platforms keep the default
            // alignment.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.subtitleText.setTextAlignment(subTitleGravity);
                this.titleText.setTextAlignment(titleGravity);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.divider.setVisibility(dividerVisible);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, so any other slot is not this binding's and
                // is reported unchanged.
                return onChangeSection((InfoMenuItemSection) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 41 is the one this layout declares. Any other id returns false so the
            // caller can tell it was not applied.
            case 41: {
                setSection((InfoMenuItemSection) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setSection(@Nullable final InfoMenuItemSection item) {
        // Moves the slot-0 observer to the new section before the field is replaced, so the old
        // section's notifications stop reaching onChangeSection.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x01L;
        }
        // Observers of variable 41 are told first. requestRebind then schedules executeBindings,
        // which sees bit 0x01.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
}
