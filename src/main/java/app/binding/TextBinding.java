/*
 * Abstract data-binding holder for a single FupsTextView inside a constraint layout; a subclass
 * stores the bound TextSection in the protected field and getTextSection hands it back.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextSection;

public abstract class TextBinding extends ViewDataBinding {

    @Nullable
    protected TextSection section;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FupsTextView textView;

    protected TextBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ConstraintLayout rootLayout,
            @NonNull FupsTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Returns null until a subclass has assigned a section.
     */
    @Nullable
    public TextSection getTextSection() {
        return section;
    }
}
