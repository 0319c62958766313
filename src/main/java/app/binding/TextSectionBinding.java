/*
 * Abstract data-binding base holding one FupsTextView and a TextSection field. A subclass assigns
 * and binds the section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextSectionBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.view.FupsTextView textView;
    protected com.cyvorix.fups.core.viewmodel.text.TextSection section;

    protected TextSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 com.cyvorix.fups.core.view.view.FupsTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
