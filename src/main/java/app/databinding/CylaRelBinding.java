/*
 * Gives typed access to the views of a text input built from a TextInputLayout, an auto-complete
 * field, dropdown and clear icons and an avatar image, together with its CylaRelSection. Callers
 * create it from a LayoutInflater. Both inflate methods end in the same ViewDataBinding call, the
 * shorter one only filling in the default binding component, so every instance comes with its
 * views already mapped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;

/**
 * Binding for R.layout.bottom_sheet_spinner. mCylaRel is the variable, and the static
 * inflate methods create instances.
 */
public abstract class CylaRelBinding extends ViewDataBinding {
    protected CylaRelSection mCylaRel;
    public final TextInputLayout spinnerLayout;
    public final LinearLayout spinnerContainer;
    public final IconView dropdownIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView hintText;
    public final LinearLayout selectionLayout;
    public final MaterialAutoCompleteTextView autoCompleteText;
    public final IconView clearIcon;
    public final View divider;
    public final CardView cardView;
    public final AppCompatImageView avatarImage;
    public final FrameLayout frameLayout;

    /**
     * Two IconView parameters and two AppCompatTextView parameters sit close together, so keep
     * dropdown before clear and title before hint, or the fields receive swapped views.
     */
    protected CylaRelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout spinnerLayout, LinearLayout spinnerContainer, IconView dropdownIcon, AppCompatTextView titleText, AppCompatTextView hintText, LinearLayout selectionLayout, MaterialAutoCompleteTextView autoCompleteText, IconView clearIcon, View divider, CardView cardView, AppCompatImageView avatarImage, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinnerLayout = spinnerLayout;
        this.spinnerContainer = spinnerContainer;
        this.dropdownIcon = dropdownIcon;
        this.titleText = titleText;
        this.hintText = hintText;
        this.selectionLayout = selectionLayout;
        this.autoCompleteText = autoCompleteText;
        this.clearIcon = clearIcon;
        this.divider = divider;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.frameLayout = frameLayout;
    }

    /**
     * Passes the default component held by DataBindingUtil, so callers need not keep one
     * themselves.
     */
    public static CylaRelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, so new code should call the three-argument overload. The component is typed
     * Object here to match the parameter that ViewDataBinding takes.
     */
    @Deprecated
    public static CylaRelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout and returns its binding through a generic return type. With
        // attachToRoot true the new view is also added to root, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_spinner, root, attachToRoot, component);
    }
}
