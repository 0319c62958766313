/*
 * Binds a TextWithButtonSection to a ConstraintLayout root holding a button, a title text and a
 * subtitle text. setSection stores the section, observes it as field 0, marks bit 0 dirty and
 * requests a rebind. onSectionChanged marks the same bit when the whole observed object changes.
 * executeBindings takes and clears the dirty flags under the lock, reads the section's values into
 * locals and pushes them onto the views. Button taps reach onClick through mCallback1, which
 * forwards the tapped view to the section's onButtonClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextWithButtonSection;

/**
 * Binds a hint, a subtitle and a button to a TextWithButtonSection. The root is the layout
 * root itself.
 */
public class TextWithButtonBindingImpl extends TextWithButtonBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    // bit 0: section, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public TextWithButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 holds the root at index 0 and the three child views at indexes 1 to 3,
        // as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TextWithButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, and the section is field 0.
        super(bindingComponent, root, 1, (FupsButton) bindings[3], (FupsTextView) bindings[2], (FupsTextView) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the tags that mapBindings used to locate these views.
        button.setTag(null);
        subtitle.setTag(null);
        title.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // This is created before invalidateAll so the first executeBindings has a listener to hand
        // to setOnClick. onClick ignores the id 1.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((TextWithButtonSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(TextWithButtonSection section, int fieldId) {
        boolean result = true;
        // Only a whole-object change marks the view dirty. Other field ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Only BR.section is accepted, and a false return tells the caller the variable was not
        // handled. A null variable still reaches setSection and clears the section.
        if (BR.section == variableId) {
            setSection((TextWithButtonSection) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction onward, since the initial -1 and then invalidateAll's
            // 2 are nonzero until the first executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no section or no listener a tap does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read once into a local, so the null check and the call use the same section
        // even if setSection runs meanwhile.
        TextWithButtonSection section = this.section;
        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            Function1<View, Unit> listener = section.getOnButtonClick();
            boolean listenerNotNull = listener != null;
            if (listenerNotNull) {
                Unit unit = listener.invoke(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 1 is inside the 0x3 mask and alone rebinds
            // everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change arriving during binding then sets fresh
            // bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null section binds: null keys, colors 0, text sizes 0, focus
        // off, click disabled, one_dp padding and alpha 0.5.
        boolean sectionEnable = false;
        boolean sectionPageMargin = false;
        float buttonAlpha = 0f;
        float paddingHorizontal = 0f;
        float sectionSubTextSize = 0f;
        float sectionTitleTextSize = 0f;
        int sectionSubTitleColor = 0;
        int sectionTitleColor = 0;
        String sectionTitleKey = null;
        String sectionSubTitleKey = null;
        String sectionHintKey = null;
        TextWithButtonSection section = this.section;
        // Both bits fall inside 0x3, so there is no partial rebind. After setSection dirtyFlags is
        // 1, and 1 & 3 = 1 reaches every setter below, just as invalidateAll's 2 & 3 = 2 does.
        long sectionDirty = dirtyFlags & 0x3L;
        if (sectionDirty != 0L) {
            if (section != null) {
                sectionTitleKey = section.getButtonTitleKey();
                sectionSubTitleColor = section.getSubTitleColor();
                sectionHintKey = section.getHintKey();
                sectionEnable = section.isEnabled();
                sectionPageMargin = section.hasPageMargin();
                sectionSubTitleKey = section.getSubTitleKey();
                sectionTitleColor = section.getTitleColor();
                sectionTitleTextSize = section.getTitleTextSize();
                sectionSubTextSize = section.getSubTextSize();
            }
            // Bits 0x4 and up only record branch choices, and nothing below tests them.
            if (sectionDirty != 0L) {
                if (sectionEnable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionPageMargin) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // a disabled button is drawn half transparent
            buttonAlpha = sectionEnable ? 1.0f : 0.5f;
            if (sectionPageMargin) {
                // getDimension returns the dimension converted to pixels as a float, which the
                // padding setters below receive.
                paddingHorizontal = root.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                paddingHorizontal = root.getResources().getDimension(R.dimen.one_dp);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            button.setTitleKey(sectionTitleKey);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A disabled section also makes the button unfocusable, alongside the disabled click
            // and the reduced alpha.
            button.setFocusable(sectionEnable);
            // The click hookup is redone on every section change because it takes isEnable as an
            // argument.
            ViewBindingAdapter.setOnClick(button, mCallback1, sectionEnable);
            TextViewBindingAdapter.setTextSize(subtitle, sectionSubTextSize);
            // setTextColor takes a packed color int, so getSubTitleColor and getTitleColor must
            // return colors, not resource ids.
            subtitle.setTextColor(sectionSubTitleColor);
            FupsTextViewBindings.applyTextStyle(subtitle, sectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // The hint text gets the title size and color, while the button gets
            // getButtonTitleKey.
            TextViewBindingAdapter.setTextSize(title, sectionTitleTextSize);
            title.setTextColor(sectionTitleColor);
            FupsTextViewBindings.applyTextStyle(title, sectionHintKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // The same value is used for start and end, so the padding stays symmetric in both
            // layout directions.
            ViewBindingAdapter.setPaddingStart(root, paddingHorizontal);
            ViewBindingAdapter.setPaddingEnd(root, paddingHorizontal);
            // View.setAlpha exists only from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                button.setAlpha(buttonAlpha);
            }
        }
    }

    @Override
    public void setSection(@Nullable TextWithButtonSection section) {
        // This observes the new section as local field 0 in place of the previous one, so its
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            // This ORs rather than assigns, so a pending full-rebind bit from invalidateAll is
            // kept.
            mDirtyFlags |= 1L;
        }
        // Observers of this binding's own section property are told it changed.
        notifyPropertyChanged(BR.section);
        // The rebind is scheduled, not run here, so several setters in a row lead to one
        // executeBindings.
        super.requestRebind();
    }
}
