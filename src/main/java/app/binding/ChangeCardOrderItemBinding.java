/*
 * Abstract data-binding base for a card-order row. It stores a title text, a subtitle text, and
 * start and end icons, all supplied through the constructor. The ChangeCardOrderItemSection field
 * is declared here but is not read or written in this class, so binding it is up to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeCardOrderItemBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.view.FupsTextView titleText;
    public final com.cyvorix.fups.core.view.view.FupsTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatImageView startIcon;
    public final androidx.appcompat.widget.AppCompatImageView endIcon;
    /**
     * Null until a subclass assigns it.
     */
    protected com.cyvorix.fups.core.viewmodel.ChangeCardOrderItemSection section;

    protected ChangeCardOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         com.cyvorix.fups.core.view.view.FupsTextView titleText, com.cyvorix.fups.core.view.view.FupsTextView subtitleText,
                                         androidx.appcompat.widget.AppCompatImageView startIcon, androidx.appcompat.widget.AppCompatImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }
}
