/*
 * Abstract base binding that exposes a FupsButton, title and subtitle FupsTextViews and a
 * ConstraintLayout root as public final fields, plus a protected TextWithButtonSection field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextWithButtonSection;

abstract public class TextWithButtonBinding extends ViewDataBinding {
    public final FupsButton button;
    public final FupsTextView title;
    public final FupsTextView subtitle;
    public final ConstraintLayout root;
    protected TextWithButtonSection section;

    protected TextWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsButton button, FupsTextView title, FupsTextView subtitle, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.root = root;
    }

    /**
     * Declared abstract, so each concrete subclass must implement how a section is stored and
     * bound; no other abstract base here declares such a method.
     */
    public abstract void setSection(TextWithButtonSection section);
}
