/*
 * Binds a SegmentedSection view model to a row of three FupsButtons so that the button whose
 * position equals the section's current index looks selected. Setters and observer callbacks only
 * OR bits into a shared dirty mask under the instance lock. executeBindings later takes a snapshot
 * of that mask, clears it, and reapplies backgrounds, text colors, title keys and click listeners
 * according to which bits were set. Clicks from all three buttons reach onClick and go to the
 * section's single button-click function, so taps do nothing until setSection has supplied a
 * section.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.appcompat.content.res.AppCompatResources;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.SegmentedSection;

public class SegmentedSectionBinding extends SegmentedButtonBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * Click handlers carry source ids 3, 1 and 2 for the right, left and center buttons, and each
     * forwards to onClick on this binding.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // bit 0: section, bit 1: section's current index, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public SegmentedSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views, the root and three buttons, into an array indexed in
        // the order the private constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SegmentedSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the section, as field 0, is watched.
        super(bindingComponent, root, 1, (FupsButton) bindings[1], (FupsButton) bindings[2], (FupsButton) bindings[3]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Each button's tag holds its position as a string, from 0 on the left to 2 on the right,
        // matching the index values tested in executeBindings.
        leftButton.setTag("0");
        centerButton.setTag("1");
        rightButton.setTag("2");
        setRootTag(root);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings applies everything, including the
        // click listeners that are attached only on that bit.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the section registered in setSection; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onSectionChanged((SegmentedSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(SegmentedSection section, int fieldId) {
        boolean result = true;
        // A whole-section change marks bit 0, which also refreshes the title keys, while a
        // currentIndex change marks only bit 1, which redraws backgrounds and colors but leaves
        // the title keys alone; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return result;
        } else if (fieldId == BR.currentIndex) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.section == variableId) {
            setSection((SegmentedSection) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // All three source ids run the same steps; the listener can tell the buttons apart only by
        // the view it receives. A null section or a null click function makes the tap do nothing.
        switch (sourceId) {
            case 3: {
                SegmentedSection section = this.section;
                boolean sectionNotNull = section != null;
                if (sectionNotNull) {
                    Function1<View, Unit> listener = section.getButtonClick();
                    boolean listenerNotNull = listener != null;
                    if (listenerNotNull) {
                        Unit unit = listener.invoke(view);
                    }
                }
                break;
            }
            case 1: {
                SegmentedSection section = this.section;
                boolean sectionNotNull = section != null;
                if (sectionNotNull) {
                    Function1<View, Unit> listener = section.getButtonClick();
                    boolean listenerNotNull = listener != null;
                    if (listenerNotNull) {
                        Unit unit = listener.invoke(view);
                    }
                }
                break;
            }
            case 2: {
                SegmentedSection section = this.section;
                boolean sectionNotNull = section != null;
                if (sectionNotNull) {
                    Function1<View, Unit> listener = section.getButtonClick();
                    boolean listenerNotNull = listener != null;
                    if (listenerNotNull) {
                        Unit unit = listener.invoke(view);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 2 alone already triggers every binding in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that lands while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean centerSelected = false;
        boolean leftSelected = false;
        boolean rightSelected = false;
        Drawable fupsSegmentedLeftButtonBG = null;
        Drawable fupsSegmentedMiddleButtonBG = null;
        Drawable fupsSegmentedRightButtonBG = null;
        String sectionTitleKey = null;
        String sectionSubTitleKey = null;
        String sectionHintKey = null;
        int sectionCurrentIndex = 0;
        int sectionMarginTop = 0;
        int sectionBackground = 0;
        int centerTextColor = 0;
        int rightTextColor = 0;
        int leftTextColor = 0;
        SegmentedSection section = this.section;
        // Any of the three low bits forces selection state, backgrounds and text colors to be
        // recomputed.
        long sectionDirty = dirtyFlags & 0x7L;
        if (sectionDirty != 0L) {
            // read section.titleKey
            if ((dirtyFlags & 0x5L) != 0 && section != null) {
                sectionTitleKey = section.getTitleKey();
                sectionSubTitleKey = section.getSubTitleKey();
                sectionHintKey = section.getHintKey();
            }
            // read section.currentIndex
            if (section != null) {
                // A null section leaves the index at 0, so the left button gets the selected
                // background.
                sectionCurrentIndex = section.getCurrentIndex();
            }
            // Only indexes 0, 1 and 2 select a button. Index 2 selects the right one and leaves
            // left and center outlined, while index 5 selects none and all three get the outlined
            // background.
            centerSelected = sectionCurrentIndex == 1;
            leftSelected = sectionCurrentIndex == 0;
            rightSelected = sectionCurrentIndex == 2;
            if (sectionDirty != 0L) {
                // These local bits record what each button needs: 0x10, 0x400 and 0x4000 mean some
                // button is selected, and 0x8, 0x200 and 0x2000 mean some button is not. The masks
                // below test them to decide which section value to read.
                if (centerSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (leftSelected) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (rightSelected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // the selected segment gets the filled background, the others the outlined one
            fupsSegmentedMiddleButtonBG = AppCompatResources.getDrawable(centerButton.getContext(), centerSelected ? R.drawable.rounded_button : R.drawable.rounded_outlined_button);
            fupsSegmentedLeftButtonBG = leftSelected ? AppCompatResources.getDrawable(leftButton.getContext(), R.drawable.rounded_button) : AppCompatResources.getDrawable(leftButton.getContext(), R.drawable.rounded_outlined_button);
            fupsSegmentedRightButtonBG = AppCompatResources.getDrawable(rightButton.getContext(), rightSelected ? R.drawable.rounded_button : R.drawable.rounded_outlined_button);
        }
        // This value is read only when some button is selected. Index 5 sets none of these bits,
        // so marginTop stays 0, and no button uses it.
        if ((dirtyFlags & 0x4410L) != 0) {
            // read section.marginTop
            if (section != null) {
                sectionMarginTop = section.getMarginTop();
            }
        }
        // This value is read when at least one button is unselected, which holds for every index.
        if ((dirtyFlags & 0x2208L) != 0) {
            // read section.background
            if (section != null) {
                sectionBackground = section.getBackground();
            }
        }
        // Without a section no resource id is resolved, so all three text colors stay 0.
        if (sectionDirty != 0L && section != null) {
            // Selected buttons take the color resource id from getMarginTop and unselected ones
            // the id from getBackground; for index 1, center uses the first while left and right
            // use the second.
            int centerColorRes = centerSelected ? sectionMarginTop : sectionBackground;
            int rightColorRes = rightSelected ? sectionMarginTop : sectionBackground;
            int leftColorRes = !leftSelected ? sectionBackground : sectionMarginTop;
            centerTextColor = ContextCompat.getColor(getRoot().getContext(), centerColorRes);
            rightTextColor = ContextCompat.getColor(getRoot().getContext(), rightColorRes);
            leftTextColor = ContextCompat.getColor(getRoot().getContext(), leftColorRes);
        }
        if (sectionDirty != 0L) {
            ViewBindingAdapter.setBackground(leftButton, fupsSegmentedLeftButtonBG);
            leftButton.setTextColor(leftTextColor);
            ViewBindingAdapter.setBackground(centerButton, fupsSegmentedMiddleButtonBG);
            centerButton.setTextColor(centerTextColor);
            ViewBindingAdapter.setBackground(rightButton, fupsSegmentedRightButtonBG);
            rightButton.setTextColor(rightTextColor);
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees once;
        // they read this.section at tap time, so replacing the section needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftButton.setOnClickListener(mCallback1);
            this.centerButton.setOnClickListener(mCallback2);
            this.rightButton.setOnClickListener(mCallback3);
        }
        // The keys go titleKey to left, subTitleKey to center and hintKey to right; a change that
        // sets only bit 1 skips this step, so the keys stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            leftButton.setTitleKey(sectionTitleKey);
            centerButton.setTitleKey(sectionSubTitleKey);
            rightButton.setTitleKey(sectionHintKey);
        }
    }

    public void setSection(@Nullable SegmentedSection section) {
        // Registering the section as local field 0 routes its property notifications to
        // onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding that its section variable changed, before a rebind is
        // requested.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
