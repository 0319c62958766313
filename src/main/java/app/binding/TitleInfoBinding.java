/*
 * Abstract data-binding holder for a title row with a circular icon, a plain title TextView and a
 * FupsTextView subtitle; the constructor stores the three views, and a subclass keeps the bound
 * TitleInfoSection in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection;

public abstract class TitleInfoBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FupsTextView subtitleText;
    protected TitleInfoSection section;

    protected TitleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView iconImage, TextView titleText, FupsTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
