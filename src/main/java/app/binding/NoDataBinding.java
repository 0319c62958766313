/*
 * Abstract base for a layout binding that exposes an avatar inside a frame, a badge, a thumbnail,
 * and title, subtitle and footer text views as public final fields, each assigned once in the
 * constructor. Its protected NoDataSection field stays null until a subclass assigns it; this
 * class neither sets nor observes it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.NoDataSection;

public abstract class NoDataBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final FrameLayout avatarFrame;
    public final CircleImageView badge;
    public final FupsTextView title;
    public final CircleImageView thumbnail;
    public final FupsTextView subtitle;
    public final FupsTextView footer;
    protected NoDataSection noDataSection;

    protected NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, FrameLayout avatarFrame, CircleImageView badge, FupsTextView title, CircleImageView thumbnail, FupsTextView subtitle, FupsTextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.badge = badge;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
