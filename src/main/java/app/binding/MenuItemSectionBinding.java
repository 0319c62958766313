/*
 * Binds a MenuItemSection to a menu row: a root ConstraintLayout holding two CircleImageViews, a
 * ConstraintLayout container, three FupsTextViews and a plain View whose visibility follows
 * isShowDivider. setSection stores the section, observes it in listener slot 0 and marks it dirty.
 * onFieldChange turns the section's property notifications into bits of mDirtyFlags.
 * executeBindings, run later by the framework, takes those bits and updates only the views they
 * cover; bit 0x80 from invalidateAll forces every view and all three click listeners to be bound.
 * Clicks from the root, container and right icon reach onClick, which forwards them to the section
 * bound at click time.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.MenuItemSection;

public class MenuItemSectionBinding extends MenuItemBinding implements BindingClickListener.ClickHandler {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-to-index table to consult.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * bindings[0], the layout root; it receives the margins, the start/end padding and the click
     * listener with source id 1.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * Each callback wraps this binding with a source id that onClick receives: mCallback1 uses 2
     * and is set on the container, mCallback3 uses 3 on the right icon, and mCallback2 uses 1 on
     * the root layout. All ids lead to the same handling, so the numbers only label the source.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    /**
     * One bit per pending change, read and written under synchronized(this): 0x1 whole section,
     * 0x2 leftIconText, 0x4 imageSource, 0x8 titleKey, 0x10 rightIconText, 0x20 rightTitleKey,
     * 0x40 subTitleKey, 0x80 full invalidation. executeBindings adds higher bits only to its local
     * copy.
     */
    private long mDirtyFlags;

    public MenuItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and fills an 8-slot array, one slot per bound view, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MenuItemSectionBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the section, is used.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (CircleImageView) bindings[1]
                , (CircleImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[6]
                , (FupsTextView) bindings[5]
        );
        // -1 sets every bit, so the binding counts as pending from the start; invalidateAll below
        // narrows it to 0x80.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // mapBindings found these views through their layout tags; the tags are cleared once the
        // views are captured, and setRootTag then attaches this binding to root.
        this.mRootLayout.setTag(null);
        this.rootView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Created once; the listeners read menuItem only when clicked, so replacing the section
        // needs no new listeners.
        this.mCallback1 = new BindingClickListener(this, 2);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback2 = new BindingClickListener(this, 1);
        // Requests the first full bind with only bit 0x80 set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, by setSection.
        switch (localFieldId) {
            case 0:
                return onChangeSection((MenuItemSection) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps one property id to its dirty bit and returns true so the framework schedules a rebind;
     * any other id returns false and triggers nothing. The style getters read in executeBindings
     * (colors, sizes, margins, the hide/show flags) have no bit of their own, so a change to one
     * shows only after a BR._all notification or a new section.
     */
    private boolean onChangeSection(MenuItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.leftIconText) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.imageSource) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.titleKey) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.rightIconText) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.rightTitleKey) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != BR.subTitleKey) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.section == variableId) {
            setSection((MenuItemSection) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean background;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                background = true;
            } else {
                background = false;
            }
        }
        return background;
    }

    // Every click source is forwarded to the section's click handler.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MenuItemSection menuItemSectionEventHandlerPageItemClick;
        boolean sectionPageItemClick;
        // All three source ids take the same path: with no section bound the click is dropped;
        // otherwise the clicked view goes to invokeViewClick. Example: a tap on the right icon
        // arrives with id 3 and calls menuItem.invokeViewClick(rightIcon).
        switch (sourceId) {
            case 1:
                if (this.menuItem != null) {
                    sectionPageItemClick = true;
                } else {
                    sectionPageItemClick = false;
                }
                if (sectionPageItemClick) {
                    menuItemSectionEventHandlerPageItemClick = this.menuItem;
                    menuItemSectionEventHandlerPageItemClick.invokeViewClick(callbackArg_0);
                    return;
                }
                return;
            case 2:
                if (this.menuItem != null) {
                    sectionPageItemClick = true;
                } else {
                    sectionPageItemClick = false;
                }
                if (sectionPageItemClick) {
                    menuItemSectionEventHandlerPageItemClick = this.menuItem;
                    menuItemSectionEventHandlerPageItemClick.invokeViewClick(callbackArg_0);
                    return;
                }
                return;
            case 3:
                if (this.menuItem != null) {
                    sectionPageItemClick = true;
                } else {
                    sectionPageItemClick = false;
                }
                if (sectionPageItemClick) {
                    menuItemSectionEventHandlerPageItemClick = this.menuItem;
                    menuItemSectionEventHandlerPageItemClick.invokeViewClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone is enough, because every mask tested in
        // executeBindings includes 0x80 and the click listeners are bound only under it.
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change arriving while the views
            // are updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The section is read once; every branch below uses this local even if setSection runs
        // meanwhile.
        MenuItemSection section = this.menuItem;
        int rightTitleVisibility = 0;
        int imageViewState;
        float titleSize;
        float pageMargin;
        int titleVisibility;
        int subTitleColor;
        int bottomMargin;
        int subTitleAlignment;
        int rightTitleColor;
        int rightMargin;
        int subTitleFontFamily;
        String titleKey;
        int titleFontFamily;
        int titleColor;
        int leftMargin;
        int rightTitleAlignment;
        float subTitleSize;
        int topMargin;
        int rightTitleFontFamily;
        int subTitleVisibility;
        float badgeViewLeftMargin;
        int dividerVisibility;
        int actionIconVisibility;
        String rightIconText;
        Bitmap imageSource;
        int leftIconVisibility;
        float rightTitleSize;
        int iconTextColor;
        String subTitleKey;
        String leftIconText;
        String rightTitleKey;
        // 0xff covers every bit a caller can set. With none set, the else branch gives every value
        // a default and none of the view masks below match.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0x81 means a new section or a full invalidation; only then are the style getters
            // read, as they have no bits of their own.
            long sectionFlags = dirtyFlags & 0x81L;
            if (sectionFlags != 0L) {
                boolean isHideIconText;
                boolean isShowDivider;
                boolean isPageMarginEnabled;
                boolean isHideActionIcon;
                // A null section leaves every flag false and every number zero. Example: with no
                // section the left icon stays VISIBLE, the badge keeps normal_margin, the divider
                // is GONE, padding uses one_dp, and colors and text sizes are passed as 0.
                if (section != null) {
                    isHideIconText = section.isHideIconText();
                    imageViewState = section.getImageViewState();
                    subTitleColor = section.getSubTitleColor();
                    bottomMargin = section.getBottomMargin();
                    isShowDivider = section.isShowDivider();
                    // isHidden decides the start/end padding below: true selects page_margin_dp,
                    // false one_dp.
                    isPageMarginEnabled = section.isHidden();
                    subTitleAlignment = section.getSubTitleAlignment();
                    rightTitleColor = section.getRightTitleColor();
                    rightTitleSize = section.getRightTitleSize();
                    rightMargin = section.getRightMargin();
                    subTitleFontFamily = section.getSubTitleFontFamily();
                    isHideActionIcon = section.isHideActionIcon();
                    titleSize = section.getTitleSize();
                    titleFontFamily = section.getTitleFontFamily();
                    titleColor = section.getTitleColor();
                    leftMargin = section.getLeftMargin();
                    rightTitleAlignment = section.getRightTitleAlignment();
                    iconTextColor = section.getIconTextColor();
                    subTitleSize = section.getSubTitleSize();
                    topMargin = section.getTopMargin();
                    rightTitleFontFamily = section.getRightTitleFontFamily();
                } else {
                    isHideIconText = false;
                    imageViewState = 0;
                    subTitleColor = 0;
                    bottomMargin = 0;
                    isShowDivider = false;
                    isPageMarginEnabled = false;
                    subTitleAlignment = 0;
                    rightTitleColor = 0;
                    rightTitleSize = 0.0F;
                    rightMargin = 0;
                    subTitleFontFamily = 0;
                    isHideActionIcon = false;
                    titleSize = 0.0F;
                    titleFontFamily = 0;
                    titleColor = 0;
                    leftMargin = 0;
                    rightTitleAlignment = 0;
                    iconTextColor = 0;
                    subTitleSize = 0.0F;
                    topMargin = 0;
                    rightTitleFontFamily = 0;
                }
                // These higher bits only record which side of each condition was taken; the view
                // updates below test the low bits.
                if (sectionFlags != 0L) {
                    long j;
                    if (isHideIconText) {
                        dirtyFlags |= 0x800L;
                        j = 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        j = 0x40000L;
                    }
                    dirtyFlags |= j;
                }
                if ((dirtyFlags & 0x81L) != 0L) {
                    dirtyFlags |= isShowDivider ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x81L) != 0L) {
                    dirtyFlags |= isPageMarginEnabled ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x81L) != 0L) {
                    dirtyFlags |= isHideActionIcon ? 0x200000L : 0x100000L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. Hiding the icon text hides the whole
                // left icon and drops the badge's left margin from normal_margin to zero_dp.
                leftIconVisibility = isHideIconText ? 8 : 0;
                Resources res;
                int marginRes;
                if (isHideIconText) {
                    res = this.badgeView.getResources();
                    marginRes = R.dimen.zero_dp;
                } else {
                    res = this.badgeView.getResources();
                    marginRes = R.dimen.normal_margin;
                }
                badgeViewLeftMargin = res.getDimension(marginRes);
                // The divider works the other way round from the icons: VISIBLE only when
                // isShowDivider is true.
                dividerVisibility = isShowDivider ? 0 : 8;
                pageMargin = this.mRootLayout.getResources().getDimension(
                        isPageMarginEnabled ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // The same value hides both the right icon and the container, so the container's
                // click listener goes out of reach with it.
                actionIconVisibility = isHideActionIcon ? 8 : 0;
            } else {
                badgeViewLeftMargin = 0.0F;
                imageViewState = 0;
                dividerVisibility = 0;
                pageMargin = 0.0F;
                actionIconVisibility = 0;
                subTitleColor = 0;
                leftIconVisibility = 0;
                bottomMargin = 0;
                subTitleAlignment = 0;
                rightTitleColor = 0;
                rightTitleSize = 0.0F;
                rightMargin = 0;
                subTitleFontFamily = 0;
                titleSize = 0.0F;
                titleFontFamily = 0;
                titleColor = 0;
                leftMargin = 0;
                rightTitleAlignment = 0;
                iconTextColor = 0;
                subTitleSize = 0.0F;
                topMargin = 0;
                rightTitleFontFamily = 0;
            }
            // 0x89 adds the titleKey bit to the section-wide bits.
            long titleFlags = dirtyFlags & 0x89L;
            if (titleFlags != 0L) {
                if (section != null) {
                    titleKey = section.getTitleKey();
                } else {
                    titleKey = null;
                }
                // Only an empty key hides the title: an empty string gives 8 (GONE), while a null
                // key leaves empty false and gives 0 (VISIBLE).
                boolean empty;
                if (titleKey != null) {
                    empty = titleKey.isEmpty();
                } else {
                    empty = false;
                }
                if (titleFlags != 0L) {
                    dirtyFlags |= empty ? 0x2000L : 0x1000L;
                }
                if (empty) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleKey = null;
                titleVisibility = 0;
            }
            // Same rule for the subtitle, under mask 0xc1 (subTitleKey bit 0x40).
            long subTitleFlags = dirtyFlags & 0xc1L;
            if (subTitleFlags != 0L) {
                if (section != null) {
                    subTitleKey = section.getSubTitleKey();
                } else {
                    subTitleKey = null;
                }
                boolean empty;
                if (subTitleKey != null) {
                    empty = subTitleKey.isEmpty();
                } else {
                    empty = false;
                }
                if (subTitleFlags != 0L) {
                    dirtyFlags |= empty ? 0x800000L : 0x400000L;
                }
                if (empty) {
                    subTitleVisibility = 8;
                } else {
                    subTitleVisibility = 0;
                }
            } else {
                subTitleKey = null;
                subTitleVisibility = 0;
            }
            // Read only under mask 0x83, the same mask that guards its setter below.
            leftIconText = (dirtyFlags & 0x83L) != 0L && section != null ? section.getLeftIconText() : null;
            // 0xa1 covers rightTitleKey. rightTitleVisibility keeps its initial 0 unless the key
            // is empty, so a null key also leaves the badge VISIBLE.
            long rightTitleFlags = dirtyFlags & 0xa1L;
            if (rightTitleFlags != 0L) {
                if (section != null) {
                    rightTitleKey = section.getRightTitleKey();
                } else {
                    rightTitleKey = null;
                }
                boolean empty;
                if (rightTitleKey != null) {
                    empty = rightTitleKey.isEmpty();
                } else {
                    empty = false;
                }
                if (rightTitleFlags != 0L) {
                    dirtyFlags |= empty ? 0x8000L : 0x4000L;
                }
                if (empty) {
                    rightTitleVisibility = 8;
                }
            } else {
                rightTitleKey = null;
            }
            // imageSource (0x85) and rightIconText (0x91) follow the same pattern of reading a
            // value under the mask of its own setter.
            imageSource = (dirtyFlags & 0x85L) != 0L && section != null ? section.getImageSource() : null;
            rightIconText = (dirtyFlags & 0x91L) != 0L && section != null ? section.getRightIconText() : null;
        } else {
            rightTitleKey = null;
            rightIconText = null;
            imageSource = null;
            titleKey = null;
            leftIconText = null;
            subTitleKey = null;
            titleFontFamily = 0;
            actionIconVisibility = 0;
            imageViewState = 0;
            bottomMargin = 0;
            rightMargin = 0;
            iconTextColor = 0;
            pageMargin = 0.0F;
            leftIconVisibility = 0;
            dividerVisibility = 0;
            leftMargin = 0;
            topMargin = 0;
            rightTitleSize = 0.0F;
            badgeViewLeftMargin = 0.0F;
            subTitleSize = 0.0F;
            titleSize = 0.0F;
            titleColor = 0;
            subTitleFontFamily = 0;
            subTitleColor = 0;
            rightTitleFontFamily = 0;
            rightTitleColor = 0;
            subTitleAlignment = 0;
            rightTitleAlignment = 0;
            titleVisibility = 0;
            subTitleVisibility = 0;
            rightTitleVisibility = 0;
        }
        // Section-wide styling: margins, padding, visibilities and the color, size and typeface of
        // every text, all from values read in the 0x81 block.
        if ((dirtyFlags & 0x81L) != 0L) {
            ViewLayoutBindings.setLeftMargin(this.mRootLayout, leftMargin);
            ViewLayoutBindings.setTopMargin(this.mRootLayout, topMargin);
            ViewLayoutBindings.setRightMarginDp(this.mRootLayout, rightMargin);
            ViewLayoutBindings.setBottomMargin(this.mRootLayout, bottomMargin);
            // The same pageMargin is used for start and end padding.
            ViewBindingAdapter.setPaddingStart(this.mRootLayout, pageMargin);
            ViewBindingAdapter.setPaddingEnd(this.mRootLayout, pageMargin);
            this.rootView.setVisibility(dividerVisibility);
            this.leftIcon.setVisibility(leftIconVisibility);
            // iconTextColor is shared by both icons; only the left icon also gets imageViewState.
            CircleImageViewBindings.setTextColor(this.leftIcon, iconTextColor);
            CircleImageViewBindings.setShowState(this.leftIcon, imageViewState);
            this.rightIcon.setVisibility(actionIconVisibility);
            CircleImageViewBindings.setTextColor(this.rightIcon, iconTextColor);
            this.container.setVisibility(actionIconVisibility);
            ViewLayoutBindings.setTypefaceStyle(this.titleView, titleFontFamily);
            this.titleView.setTextColor(titleColor);
            TextViewBindingAdapter.setTextSize(this.titleView, titleSize);
            ViewLayoutBindings.setTypefaceStyle(this.subtitleView, subTitleFontFamily);
            this.subtitleView.setTextColor(subTitleColor);
            TextViewBindingAdapter.setTextSize(this.subtitleView, subTitleSize);
            ViewLayoutBindings.setLeftMargin(this.badgeView, badgeViewLeftMargin);
            ViewLayoutBindings.setTypefaceStyle(this.badgeView, rightTitleFontFamily);
            this.badgeView.setTextColor(rightTitleColor);
            TextViewBindingAdapter.setTextSize(this.badgeView, rightTitleSize);
            // View.setTextAlignment exists from API 17; on older builds both alignment values go
            // unused.
            if (getBuildSdkInt() >= 17) {
                this.subtitleView.setTextAlignment(subTitleAlignment);
                this.badgeView.setTextAlignment(rightTitleAlignment);
            }
        }
        // Click listeners are set only on the first bind or after invalidateAll; setSection sets
        // 0x1, not 0x80, so it leaves them in place.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.mRootLayout.setOnClickListener(this.mCallback2);
            this.rightIcon.setOnClickListener(this.mCallback3);
            this.container.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            CircleImageViewBindings.setText(this.leftIcon, leftIconText);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            CircleImageViewBindings.setImageBitmap(this.leftIcon, imageSource);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            CircleImageViewBindings.setText(this.rightIcon, rightIconText);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            this.titleView.setVisibility(titleVisibility);
            // Only the key varies; the remaining arguments are fixed at zero or false in all three
            // calls in this method.
            FupsTextViewBindings.applyTextStyle(this.titleView, titleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.subtitleView.setVisibility(subTitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitleView, subTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.badgeView.setVisibility(rightTitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.badgeView, rightTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }

    public void setSection(MenuItemSection Section) {
        // Moves observation slot 0 to the new section, so its property notifications reach
        // onFieldChange; bit 0x1 then matches every view mask in executeBindings except the
        // click-listener one.
        updateRegistration(0, Section);
        this.menuItem = Section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its section variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
