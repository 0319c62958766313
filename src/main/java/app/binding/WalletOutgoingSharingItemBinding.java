/*
 * Concrete data binding that turns a WalletOutGoingSharingItemSection, its ShareOutgoingResponse
 * and its CircleImageViewSection into margins, padding, texts, avatar styling and a click handler
 * for an outgoing sharing row. Changes arrive through three observed slots: setSection and
 * onFieldChange turn each change into bits of dirtyFlags, and requestRebind later runs
 * executeBindings, which snapshots and clears those bits and reapplies only the views whose masks
 * match. Row clicks come back through BindingClickListener to onClick, which forwards them to the
 * section's didSelect callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse;
import com.cyvorix.fups.core.model.simple.Money;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection;
import com.cyvorix.fups.core.viewmodel.share.WalletOutGoingSharingItemSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;

public class WalletOutgoingSharingItemBinding extends WalletSharingItemBinding implements BindingClickListener.ClickHandler {

    /**
     * Both null because this layout has no included layouts and no extra id-only views;
     * mapBindings receives them as they are.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * One bit per kind of pending change: 1 section, 2 response, 4 image section, 8 responseId, 16
     * progressValue, 32 iconText, 64 imageSource, 128 iconFontPath, 256 full rebind. Every read
     * and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public WalletOutgoingSharingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private WalletOutgoingSharingItemBinding(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Three local observable slots: 0 the section, 1 its response, 2 its image section,
        // matching the cases of onFieldChange. View index 6 becomes rootView and index 0 is kept
        // here as rootLayout.
        super(bindingComponent, root, 3,
                (View) bindings[6],
                (TextView) bindings[2],
                (CircleImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already found the views, so the tags it used to find them are cleared.
        this.rootLayout.setTag((Object) null);
        rootView.setTag((Object) null);
        nameView.setTag((Object) null);
        avatarView.setTag((Object) null);
        amountText.setTag((Object) null);
        dateText.setTag((Object) null);
        statusText.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        this.clickCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * A whole-object change sets bit 4, which rereads every avatar property, while each single
     * property sets its own bit so only that avatar setter runs. Unknown field ids return false,
     * so ViewDataBinding schedules no rebind.
     */
    private boolean onCircleImageSectionChanged(CircleImageViewSection CircleImageViewSection,
            int fieldId) {
        if (fieldId
                == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId
                == BR.progressValue) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId
                == BR.iconText) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId
                == BR.imageSource) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId
                == BR.iconFontPath) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change of the response is tracked; bit 2 refreshes just the shared
     * amount text.
     */
    private boolean onResponseChanged(ShareOutgoingResponse ShareOutgoingResponse, int fieldId) {
        if (fieldId
                == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-section change sets bit 1; a new imageSection sets bit 4, the same bit the image
     * section's own _all uses; a new responseId sets bit 8, which only rewrites nameView.
     */
    private boolean onWalletSectionChanged(WalletOutGoingSharingItemSection WalletOutGoingSharingItemSection,
            int fieldId) {
        if (fieldId
                == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId
                == BR.imageSection) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId
                == BR.responseId) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onWalletSectionChanged(((WalletOutGoingSharingItemSection) object), fieldId);
            case 1:
                return onResponseChanged(((ShareOutgoingResponse) object), fieldId);
            case 2:
                return onCircleImageSectionChanged(((CircleImageViewSection) object), fieldId);
        }
        return false;
    }

    /**
     * updateRegistration moves slot 0's listener to the new section, so its later property changes
     * arrive through onWalletSectionChanged. A null section is allowed: executeBindings then binds
     * null texts, zero top and bottom margins, one_dp padding and GONE for rootView.
     */
    public void setSection(
            @Nullable WalletOutGoingSharingItemSection WalletOutGoingSharingItemSection) {
        updateRegistration(0, WalletOutGoingSharingItemSection);
        this.sharingSection = WalletOutGoingSharingItemSection;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.section
                == variableId) {
            setSection(((WalletOutGoingSharingItemSection) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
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
    public final void onClick(int sourceId, View callbackArg_0) {
        // Do not force to cast to WalletOutGoingSharingItemSection. There can be case when
        // the value is null.
        WalletOutGoingSharingItemSection WalletOutGoingSharingItemSection = this.sharingSection;
        boolean JavaDataFlow0 = (WalletOutGoingSharingItemSection != null);
        if (JavaDataFlow0) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> didSelectVar = WalletOutGoingSharingItemSection.getDidSelect();
            boolean JavaDataFlow1 = (didSelectVar != null);
            if (JavaDataFlow1) {
                kotlin.Unit didSelectVarResult = didSelectVar.invoke(callbackArg_0, WalletOutGoingSharingItemSection);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalletOutGoingSharingItemSection boundSection = this.sharingSection;
        String boundSectionGetResponseIdVar = null;
        int intSectionItemViewModelGetViewModelCellHeightVar = 0;
        boolean isHiddenVar = false;
        String stringBoundSectionUiModelHiddenRemainingTextVar = null;
        boolean showLabelTextVar = false;
        int intSectionItemViewModelGetViewModelCellWidthVar = 0;
        String stringBoundSectionUiModelAmountTextVar = null;
        int showLabelTextVarisShouldShowBottomDividerViewViewVISIBLEViewGONE = 0;
        float marginDimensionVar = 0.0f;
        ShareOutgoingResponse sectionGetResponseVar = null;
        Money remainingAmountVar = null;
        String formatDisplayreMoneyObjectVar = null;
        CircleImageViewSection sectionVar = null;
        int fontPathVar = 0;
        int strokeColorVar = 0;
        int textColorVar = 0;
        int progressBarColorVar = 0;
        int backgroundColorVar = 0;
        int showStateVar = 0;
        float progressValueVar = 0.0f;
        String imageSourceVar = null;
        String iconTextVar = null;

        // 0x1ff covers all nine change bits; every mask below also includes 0x100, so a full
        // rebind takes every branch.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                if (boundSection != null) {
                    boundSectionGetResponseIdVar = boundSection.getResponseId();
                }
            }
            // Only bit 1 or 256 refreshes these layout values and texts, since
            // onWalletSectionChanged has no bit for their individual properties.
            if ((dirtyFlags & 0x101L) != 0) {
                if (boundSection != null) {
                    intSectionItemViewModelGetViewModelCellHeightVar = boundSection.getMinCellHeight();
                    isHiddenVar = boundSection.isShowDivider();
                    stringBoundSectionUiModelHiddenRemainingTextVar = boundSection.getRemainText();
                    showLabelTextVar = boundSection.isHidden();
                    intSectionItemViewModelGetViewModelCellWidthVar = boundSection.getMinCellWidth();
                    stringBoundSectionUiModelAmountTextVar = boundSection.getSpentText();
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    if (isHiddenVar) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    if (showLabelTextVar) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }

                // For example isShowDivider() true gives View.VISIBLE for rootView, while false,
                // or a null section, gives View.GONE.
                showLabelTextVarisShouldShowBottomDividerViewViewVISIBLEViewGONE = isHiddenVar ? View.VISIBLE : View.GONE;
                // isHidden() true picks page_margin_dp and false picks one_dp. The same value goes
                // to both ViewBindingAdapter calls below.
                marginDimensionVar = rootLayout.getResources().getDimension(
                        showLabelTextVar ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            // Bit 1 or bit 2 reruns this block; the response is re-registered in slot 1 each time,
            // so replacing the section moves the listener to the new section's response.
            if ((dirtyFlags & 0x103L) != 0) {
                if (boundSection != null) {
                    sectionGetResponseVar = boundSection.getResponse();
                }
                updateRegistration(1, sectionGetResponseVar);

                if (sectionGetResponseVar != null) {
                    remainingAmountVar = sectionGetResponseVar.getSharedAmountMoney();
                }
                // A null section, response or shared amount leaves the text null rather than
                // failing.
                if (remainingAmountVar != null) {
                    formatDisplayreMoneyObjectVar = remainingAmountVar.formatDisplay();
                }
            }
            // 0x1f5 joins every bit that can change an avatar value. Slot 2 is re-registered with
            // whatever image section the section now holds, then each avatar property is read only
            // if its own mask matches.
            if ((dirtyFlags & 0x1f5L) != 0) {
                if (boundSection != null) {
                    sectionVar = boundSection.getImageSection();
                }
                updateRegistration(2, sectionVar);

                // Example: a progressValue change sets only bit 16; 16 & 0x1f5 is nonzero, so this
                // block runs, but of the masks below only 0x115 contains 16, so only the progress
                // value is read and applied.
                if ((dirtyFlags & 0x185L) != 0 && sectionVar != null) {
                    fontPathVar = sectionVar.getIconFontPath();
                }
                if ((dirtyFlags & 0x105L) != 0 && sectionVar != null) {
                    strokeColorVar = sectionVar.getStrokeColor();
                    textColorVar = sectionVar.getIconTextColor();
                    progressBarColorVar = sectionVar.getProgressBarColor();
                    backgroundColorVar = sectionVar.getBackgroundColor();
                    showStateVar = sectionVar.getViewState();
                }
                if ((dirtyFlags & 0x115L) != 0 && sectionVar != null) {
                    progressValueVar = sectionVar.getProgressValue();
                }
                if ((dirtyFlags & 0x145L) != 0 && sectionVar != null) {
                    imageSourceVar = sectionVar.getImageSource();
                }
                if ((dirtyFlags & 0x125L) != 0 && sectionVar != null) {
                    iconTextVar = sectionVar.getIconText();
                }
            }
        }
        // Applies the values read under mask 0x101: top margin from getMinCellWidth, bottom margin
        // from getMinCellHeight, equal start and end padding, rootView visibility and the two
        // section texts.
        if ((dirtyFlags & 0x101L) != 0) {
            ViewLayoutBindings.setTopMargin(this.rootLayout, intSectionItemViewModelGetViewModelCellWidthVar);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, intSectionItemViewModelGetViewModelCellHeightVar);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, marginDimensionVar);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, marginDimensionVar);
            this.rootView.setVisibility(showLabelTextVarisShouldShowBottomDividerViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, stringBoundSectionUiModelHiddenRemainingTextVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stringBoundSectionUiModelAmountTextVar);
        }
        // only set once, on the initial full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, boundSectionGetResponseIdVar);
        }
        // Colors and view state change only together, under bit 4, 1 or 256; a single avatar
        // property bit never reruns them.
        if ((dirtyFlags & 0x105L) != 0) {
            this.avatarView.setAvatarBackgroundColor(backgroundColorVar);
            this.avatarView.setProgressBarColor(progressBarColorVar);
            this.avatarView.setStrokeColor(strokeColorVar);
            CircleImageViewBindings.setTextColor(this.avatarView, textColorVar);
            CircleImageViewBindings.setShowState(this.avatarView, showStateVar);
        }
        if ((dirtyFlags & 0x115L) != 0) {
            CircleImageViewBindings.setProgressValue(this.avatarView, progressValueVar);
        }
        if ((dirtyFlags & 0x125L) != 0) {
            CircleImageViewBindings.setText(this.avatarView, iconTextVar);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatarView, imageSourceVar);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            this.avatarView.setIconFontPath(fontPathVar);
        }
        // Bit 1 or bit 2 reaches here, so either a new section or a whole-response change updates
        // the shown amount.
        if ((dirtyFlags & 0x103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, formatDisplayreMoneyObjectVar);
        }
    }
}
