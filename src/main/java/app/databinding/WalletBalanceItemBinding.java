/*
 * Drives a wallet balance card from a WalletBalanceItemSection and the DashboardWalletInterface
 * that the section returns from getResponse. Both objects are observed. Their changes reach
 * onFieldChange, which sets bits in mDirtyFlags. A later executeBindings reads those bits, pulls
 * only the affected values from the section and pushes them into the inherited views and the
 * private ones mapped here. Clicks on three views go through BindingClickListener to onClick,
 * which reads the current section and calls its settings handler, its wallet detail handler or
 * copyAccountNumber. Every flag read and write happens inside synchronized (this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.DashboardFunctionBindings;
import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.WalletFunctionCallback;
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface;
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.DashboardFunctionLayout;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.WalletBalanceItemSection;

import java.util.List;

public class WalletBalanceItemBinding extends WalletBalanceBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Routes clicks to onClick with source id 2, which calls the section's wallet detail handler;
     * it is attached to secondButton.
     */
    private final View.OnClickListener fNetworkLauncher;
    /**
     * Source id 3: onClick copies the account number through the section; it is attached to
     * mboundView21.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Source id 1: onClick runs the section's setting button handler; it is attached to
     * firstButton.
     */
    private final View.OnClickListener actionClickListener;
    /**
     * Bit 1 is the observed wallet and bit 2 a new or wholly changed section. Bits 4, 8, 16 and 32
     * are section properties 34, 35, 12 and 62, and bit 64 is a full rebind from invalidateAll.
     * Every mask in executeBindings is built from these bits, so a newly observed property needs a
     * new bit and matching masks.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    /**
     * Named mboundView1 but filled from bindings[10]; likewise mboundView10 comes from index 11
     * and mboundView11 from index 12, so go by the constructor and not by the suffix.
     */
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final LinearLayout mboundView11;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView19;
    private final TextView mboundView20;
    private final CircleImageView mboundView21;
    private final LinearLayout mboundView9;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixes slots 23 and 24 of the array that mapBindings fills; the constructor casts exactly
        // these two slots to Guideline.
        sViewsWithIds.put(R.id.sectionWalletBalanceItemMiddleEdge, 23);
        sViewsWithIds.put(R.id.sectionWalletBalanceItemCenterEdge, 24);
    }

    public WalletBalanceItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view into a 25-entry array (indices 0 to 24), which the
        // private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private WalletBalanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observed objects: id 0 for the wallet and id 1
        // for the section. Each slot is cast to the type the superclass expects, so a layout with
        // a different view type at an index fails here with a ClassCastException.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (IconButton) bindings[4], (View) bindings[5], (IconButton) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[15], (FrameLayout) bindings[8], (DashboardFunctionLayout) bindings[22], (Guideline) bindings[24], (Guideline) bindings[23], (MoneyAmountTextView) bindings[7], (FupsTextView) bindings[3]);
        // Marks everything dirty straight away; invalidateAll below then replaces -1 with bit 64
        // alone.
        this.mDirtyFlags = -1L;
        this.iconFirst.setTag((Object) null);
        this.iconSecond.setTag((Object) null);
        this.firstButton.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextView) bindings[11];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (LinearLayout) bindings[12];
        this.mboundView11.setTag((Object) null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag((Object) null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag((Object) null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag((Object) null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag((Object) null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag((Object) null);
        this.mboundView21 = (CircleImageView) bindings[21];
        this.mboundView21.setTag((Object) null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.firstLayout.setTag((Object) null);
        this.secondLayout.setTag((Object) null);
        this.frameLayout.setTag((Object) null);
        this.functionLayout.setTag((Object) null);
        this.amountText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        setRootTag(root);
        // The second argument is the source id that onClick switches on, so these numbers must
        // match its branches.
        this.fNetworkLauncher = new BindingClickListener(this, 2);
        this.mCallback1 = new BindingClickListener(this, 3);
        this.actionClickListener = new BindingClickListener(this, 1);
        // Sets bit 64 and schedules the first executeBindings, which is also the pass that
        // attaches the three click listeners.
        invalidateAll();
    }

    /**
     * Accepts only variable id 41. Any other id returns false, so the caller can tell the value
     * was ignored. A value of another type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (41 != variableId) {
            return false;
        }
        setSection((WalletBalanceItemSection) variable);
        return true;
    }

    public void setSection(WalletBalanceItemSection section) {
        // Moves the observer at local field 1 to the new section, so its later property changes
        // arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, section);
        this.walletItem = section;
        synchronized (this) {
            // Bit 2 is in every mask of executeBindings except 0x40, so a new section refreshes
            // all values while the click listeners stay as they are.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the wallet and 1 the section, matching the updateRegistration calls; any
     * other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return localFieldId != 1 ? false : onSectionChanged((WalletBalanceItemSection) object, fieldId);
        }
        return onWalletChanged((DashboardWalletInterface) object, fieldId);
    }

    /**
     * Maps a section property id to one dirty bit: 0 (the whole object) to 2, 34 to 4, 35 to 8, 12
     * to 16 and 62 to 32. For example, a change to property 35 sets bit 8, so the next pass
     * reapplies only the scale. Unknown ids return false and trigger nothing.
     */
    private boolean onSectionChanged(WalletBalanceItemSection section, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (propertyId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (propertyId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (propertyId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (propertyId != 62) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
    }

    private boolean onWalletChanged(DashboardWalletInterface wallet, int propertyId) {
        // Only property id 0 marks the wallet dirty (bit 1); any other wallet property id returns
        // false and causes no rebind.
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are dropped; bit 64 alone is
            // enough to make every mask in executeBindings match.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * The section is read when the click happens, not when the listener was attached, so replacing
     * the section needs no new listeners. A null section or a null handler makes the click do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WalletBalanceItemSection section;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    section = this.walletItem;
                    boolean variableSectionNotNull = section != null;
                    if (variableSectionNotNull) {
                        section.copyAccountNumber(callbackArg_0);
                    }
                }
            } else {
                section = this.walletItem;
                if (section != null) {
                    Function1<View, Unit> handler = section.getWalletDetailButtonClickEvent();
                    if (handler != null) {
                        handler.invoke(callbackArg_0);
                    }
                }
            }
        } else {
            section = this.walletItem;
            if (section != null) {
                Function1<View, Unit> handler2 = section.getSettingButtonClickEvent();
                if (handler2 != null) {
                    handler2.invoke(callbackArg_0);
                }
            }
        }
    }

    /**
     * Works in two stages. First it reads the values the dirty bits call for, falling back to
     * null, 0 or 0.0F when the section is null. Then it writes to the views only those groups
     * whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the flags and zeroes them under the lock, so a change that arrives during this
        // pass sets fresh bits and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WalletBalanceItemSection section = this.walletItem;
        float scale = 0.0F;
        List<WalletFunctionResponse> functions = null;
        // first holds the summary layout visibility, then the action button visibility
        int actionVisibility = 0;
        float verticalBias;
        String walletName;
        String primaryValue;
        Drawable iconDrawable;
        String title;
        String secondaryValue;
        Drawable imageDrawable;
        WalletFunctionCallback functionCallback;
        String subtitle;
        MoneyInterface balance;
        int subtitleVisibility;
        int secondaryInfoVisibility;
        Float alpha;
        int detailVisibility;
        String primaryLabel;
        int summaryVisibility;
        int primaryInfoVisibility;
        String secondaryLabel;
        // 0x7f covers all seven bits; with none of them set, the final else branch leaves every
        // value at its default.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x42 means a new section or a full rebind; only then are the labels, drawables,
            // setting handler, listener and balance read.
            long sectionDirtyFlags = dirtyFlags & 0x42L;
            int actionButtonVisibility;
            if (sectionDirtyFlags != 0L) {
                Function1<View, Unit> actionClick;
                if (section != null) {
                    verticalBias = section.getGuidelineBias();
                    primaryLabel = section.getAccountOwnerLabel();
                    actionClick = section.getSettingButtonClickEvent();
                    secondaryLabel = section.getAccountNumberLabel();
                    primaryValue = section.getFormattedAccountOwner();
                    iconDrawable = section.getWalletIcon();
                    title = section.getBlockedLabel();
                    secondaryValue = section.getAccountNumber();
                    imageDrawable = section.getBackgroundDrawable();
                    functionCallback = section.getListener();
                    subtitle = section.getBalanceText();
                    balance = section.getBalance();
                } else {
                    primaryLabel = null;
                    actionClick = null;
                    secondaryLabel = null;
                    primaryValue = null;
                    iconDrawable = null;
                    title = null;
                    secondaryValue = null;
                    imageDrawable = null;
                    functionCallback = null;
                    subtitle = null;
                    balance = null;
                    verticalBias = 0.0F;
                }
                int hasActionClick;
                if (actionClick != null) {
                    hasActionClick = 1;
                } else {
                    hasActionClick = 0;
                }
                if (sectionDirtyFlags != 0L) {
                    // Records the branch taken in bits above 64 of the local copy: 256 with a
                    // setting handler, 128 without. The blocks below do the same for primaryValue,
                    // subtitle and hideBalance, and these bits never reach mDirtyFlags.
                    dirtyFlags |= hasActionClick != 0 ? 256L : 128L;
                }
                boolean primaryValueEmpty;
                // A null primaryValue counts as not empty, so only an empty string switches the
                // two layouts below.
                if (primaryValue != null) {
                    primaryValueEmpty = primaryValue.isEmpty();
                } else {
                    primaryValueEmpty = false;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    long flags;
                    long emptyFlags;
                    if (primaryValueEmpty) {
                        flags = dirtyFlags | 0x1000L;
                        emptyFlags = 16384L;
                    } else {
                        flags = dirtyFlags | 0x800L;
                        emptyFlags = 8192L;
                    }
                    dirtyFlags = flags | emptyFlags;
                }
                boolean subtitleEmpty;
                // The same rule applies here: null counts as not empty, so frameLayout is hidden
                // only when subtitle is an empty string.
                if (subtitle != null) {
                    subtitleEmpty = subtitle.isEmpty();
                } else {
                    subtitleEmpty = false;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= subtitleEmpty ? 262144L : 131072L;
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. The action button shows only when
                // the section has a setting button handler, and when hidden it still keeps its
                // space.
                if (hasActionClick != 0) {
                    actionButtonVisibility = 0;
                } else {
                    actionButtonVisibility = 4;
                }
                // firstLayout and secondLayout swap on the same test: with an empty primaryValue
                // firstLayout shows and secondLayout hides, and with any other value it is the
                // reverse.
                if (primaryValueEmpty) {
                    secondaryInfoVisibility = 0;
                } else {
                    secondaryInfoVisibility = 4;
                }
                if (primaryValueEmpty) {
                    primaryInfoVisibility = 4;
                } else {
                    primaryInfoVisibility = 0;
                }
                if (subtitleEmpty) {
                    subtitleVisibility = 4;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                // Without bit 2 or 64 these values are not reread; the defaults are never applied,
                // because the 0x42 write block below needs the same bits.
                primaryLabel = null;
                secondaryLabel = null;
                primaryValue = null;
                iconDrawable = null;
                title = null;
                secondaryValue = null;
                imageDrawable = null;
                functionCallback = null;
                subtitle = null;
                balance = null;
                verticalBias = 0.0F;
                primaryInfoVisibility = 0;
                actionButtonVisibility = 0;
                subtitleVisibility = 0;
                secondaryInfoVisibility = 0;
            }
            // 0x43 adds the wallet bit, so the wallet is fetched again from the section whenever
            // either of them changes.
            if ((dirtyFlags & 0x43L) != 0L) {
                DashboardWalletInterface wallet;
                if (section != null) {
                    wallet = section.getResponse();
                } else {
                    wallet = null;
                }
                // Points the observer at local field 0 to the current wallet, so later changes to
                // it come through onWalletChanged.
                updateRegistration(0, wallet);
                if (wallet != null) {
                    walletName = wallet.getName();
                } else {
                    walletName = null;
                }
            } else {
                walletName = null;
            }
            // Alpha is reread on property 34, a new section or a full rebind; with a null section
            // it stays null.
            if ((dirtyFlags & 0x46L) != 0L && section != null) {
                alpha = section.getCustomAlpha();
            } else {
                alpha = null;
            }
            if ((dirtyFlags & 0x4aL) != 0L && section != null) {
                // With a null section, scale stays 0.0F and that value is still applied to the
                // root.
                scale = section.getCustomScale();
            }
            if ((dirtyFlags & 0x62L) != 0L && section != null) {
                functions = section.getFunctionButtons();
            }
            long layoutDirtyFlags = dirtyFlags & 0x52L;
            if (layoutDirtyFlags != 0L) {
                boolean alternateLayout;
                if (section != null) {
                    alternateLayout = section.getHideBalance();
                } else {
                    alternateLayout = false;
                }
                if (layoutDirtyFlags != 0L) {
                    long flags;
                    long layoutFlags;
                    if (alternateLayout) {
                        flags = dirtyFlags | 0x400L;
                        layoutFlags = 65536L;
                    } else {
                        flags = dirtyFlags | 0x200L;
                        layoutFlags = 32768L;
                    }
                    dirtyFlags = flags | layoutFlags;
                }
                // Example: hideBalance true gives detailVisibility 0 and summaryVisibility 4, so
                // mboundView11 shows and mboundView9 hides; false gives the reverse.
                // actionVisibility carries the summary value only briefly before it is set back to
                // the action button value.
                detailVisibility = alternateLayout ? 0 : 4;
                if (alternateLayout) {
                    actionVisibility = 4;
                }
                summaryVisibility = actionVisibility;
                actionVisibility = actionButtonVisibility;
            } else {
                actionVisibility = actionButtonVisibility;
                summaryVisibility = 0;
                detailVisibility = 0;
            }
        } else {
            // No bit in 0x7f is set, so nothing is read and none of the write blocks below run.
            secondaryValue = null;
            secondaryLabel = null;
            primaryValue = null;
            primaryLabel = null;
            imageDrawable = null;
            iconDrawable = null;
            title = null;
            subtitle = null;
            functionCallback = null;
            balance = null;
            alpha = null;
            functions = null;
            walletName = null;
            secondaryInfoVisibility = 0;
            verticalBias = 0.0F;
            summaryVisibility = 0;
            detailVisibility = 0;
            subtitleVisibility = 0;
            primaryInfoVisibility = 0;
            scale = 0.0F;
        }
        // title and subtitle each go to two text views (mboundView1 with mboundView13, and
        // mboundView10 with mboundView14), and the action button visibility also drives divider.
        if ((dirtyFlags & 0x42L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconFirst, imageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSecond, iconDrawable);
            this.firstButton.setVisibility(actionVisibility);
            this.divider.setVisibility(actionVisibility);
            ViewLayoutBindings.setVerticalBias(this.secondButton, verticalBias);
            TextViewBindingAdapter.setText(this.mboundView1, title);
            TextViewBindingAdapter.setText(this.mboundView10, subtitle);
            TextViewBindingAdapter.setText(this.mboundView13, title);
            TextViewBindingAdapter.setText(this.mboundView14, subtitle);
            TextViewBindingAdapter.setText(this.mboundView16, primaryLabel);
            TextViewBindingAdapter.setText(this.mboundView17, primaryValue);
            TextViewBindingAdapter.setText(this.mboundView19, secondaryLabel);
            TextViewBindingAdapter.setText(this.mboundView20, secondaryValue);
            this.firstLayout.setVisibility(secondaryInfoVisibility);
            this.secondLayout.setVisibility(primaryInfoVisibility);
            this.frameLayout.setVisibility(subtitleVisibility);
            DashboardFunctionBindings.setFunctionClickListener(this.functionLayout, functionCallback);
            MoneyAmountTextBinding.setMoney(this.amountText, balance);
        }
        // Listeners are attached only on a full rebind (bit 64), normally once after construction,
        // because onClick reads the section by itself.
        if ((0x40L & dirtyFlags) != 0L) {
            this.firstButton.setOnClickListener(this.actionClickListener);
            this.secondButton.setOnClickListener(this.fNetworkLauncher);
            this.mboundView21.setOnClickListener(this.mCallback1);
        }
        if ((0x46L & dirtyFlags) != 0L) {
            ViewLayoutBindings.setAlpha(this.mboundView0, alpha);
        }
        // setScaleX and setScaleY need API level 11, so on older builds the scale is skipped.
        if ((0x4aL & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView0.setScaleX(scale);
            this.mboundView0.setScaleY(scale);
        }
        if ((0x52L & dirtyFlags) != 0L) {
            this.mboundView11.setVisibility(detailVisibility);
            this.mboundView9.setVisibility(summaryVisibility);
        }
        // The function buttons are set apart from the function callback, which belongs to the 0x42
        // block, so a change to property 62 alone replaces the buttons and keeps the callback.
        if ((0x62L & dirtyFlags) != 0L) {
            DashboardFunctionBindings.setFunctionButtons(this.functionLayout, functions);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            // The wallet name goes to labelText through applyTextStyle, with every other styling
            // argument left at zero or false.
            FupsTextViewBindings.applyTextStyle(this.labelText, walletName, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
}
