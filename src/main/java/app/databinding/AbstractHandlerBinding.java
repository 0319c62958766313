/*
 * Base binding that adds a handler slot to ViewDataBinding; its constructor only forwards its
 * arguments, and nothing here assigns the handler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.handler.base.HandlerInterface;

public abstract class AbstractHandlerBinding extends ViewDataBinding {

    protected AbstractHandlerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected HandlerInterface handler;
}
