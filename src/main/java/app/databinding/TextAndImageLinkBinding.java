/*
 * Holds a round image and a text view together with the TextAndImageLinkSection they show. The
 * constructor assigns both views once, and the section starts null with no setter in this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.viewModel.text.TextAndImageLinkSection;

public abstract class TextAndImageLinkBinding extends ViewDataBinding {
    protected TextAndImageLinkSection mTextAndImageLink;
    public final CircleImageView imageView;
    public final FupsTextView textView;

    protected TextAndImageLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView imageView, FupsTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
