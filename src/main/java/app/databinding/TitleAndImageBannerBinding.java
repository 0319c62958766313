/*
 * Holds a banner's image, title and subtitle views together with the section bound to them, set
 * once in the constructor by a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.cardview.TitleAndImageBannerSection;

public abstract class TitleAndImageBannerBinding extends ViewDataBinding {

    public final AppCompatImageView bannerImage;

    public final FupsTextView titleText;

    public final FupsTextView subtitleText;

    protected TitleAndImageBannerSection mSection;

    /**
     * Title and subtitle share a type, so their argument order here alone decides which view each
     * field points to.
     */
    protected TitleAndImageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView bannerImage, FupsTextView titleText, FupsTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
