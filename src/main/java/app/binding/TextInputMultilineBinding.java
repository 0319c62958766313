/*
 * Inflates the multiline text input layout and exposes its ten child views. The three-argument
 * inflate forwards to the four-argument one with the default binding component. That one calls
 * ViewDataBinding.inflateInternal on R.layout.text_input_multiline_edit_text and casts the result.
 * The constructor stores the views in final public fields. Unlike the other bindings in this
 * package, it declares no section field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

/**
 * Data-bound layout binding for [text_input_multiline_edit_text.xml].
 * It exposes the root container plus the child views of the multiline input.
 */
public abstract class TextInputMultilineBinding extends ViewDataBinding {
    /**
     * Passes the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent() on to the four-argument
     * inflate.
     */
    public static TextInputMultilineBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; the component is passed through unchanged as the binding component.
     */
    @Deprecated
    public static TextInputMultilineBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent, final Object component) {
        // attachToParent follows LayoutInflater.inflate: when true the inflated root is added to
        // parent. The cast throws ClassCastException if the binding built for this layout is not a
        // TextInputMultilineBinding.
        return (TextInputMultilineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_input_multiline_edit_text, parent, attachToParent,
                component
        );
    }

    /**
     * Three FupsTextViews and two AppCompatTextViews share types, so a swap among them compiles;
     * keep the order title, helper, then label and error, with hint last.
     */
    protected TextInputMultilineBinding(final Object _bindingComponent,
                                        final View _root, final int _localFieldCount,
                                        final ConstraintLayout rootLayout,
                                        final LinearLayout containerLayout,
                                        final IconView iconView,
                                        final FupsTextView titleText,
                                        final FupsTextView helperText,
                                        final MaterialAutoCompleteTextView autoCompleteText,
                                        final AppCompatTextView labelText,
                                        final TextInputLayout inputLayout,
                                        final AppCompatTextView errorText,
                                        final FupsTextView hintText) {
        // The superclass is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.helperText = helperText;
        this.autoCompleteText = autoCompleteText;
        this.labelText = labelText;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    public final ConstraintLayout rootLayout;

    public final LinearLayout containerLayout;

    public final IconView iconView;

    public final FupsTextView titleText;

    public final FupsTextView helperText;

    public final MaterialAutoCompleteTextView autoCompleteText;

    public final AppCompatTextView labelText;

    public final TextInputLayout inputLayout;

    public final AppCompatTextView errorText;

    public final FupsTextView hintText;
}
