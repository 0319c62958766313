/*
 * Abstract binding base for a TitleAndTextLinkSection that exposes a title view and a text link
 * view publicly and keeps the section protected for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection;

public abstract class TitleAndTextLinkBaseBinding extends ViewDataBinding {

    public final FupsTextView titleTextView;
    public final FupsTextView textLinkView;
    protected TitleAndTextLinkSection section;

    protected TitleAndTextLinkBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FupsTextView titleTextView
            , FupsTextView textLinkView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.textLinkView = textLinkView;
    }
}
