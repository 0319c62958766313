/*
 * Abstract binding base for a first-card-create dashboard item, holding its title, badge image and
 * description views as final fields, plus a protected FirstCardCreateDashboardSection that only
 * subclasses can assign, since no setter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.carddashboard.FirstCardCreateDashboardSection;

public abstract class FirstCardCreateBinding extends ViewDataBinding {

    // views
    public final FupsTextView titleText;
    public final CircleBadgeImageView badgeImage;
    public final FupsTextView descText;
    // variables
    protected FirstCardCreateDashboardSection section;

    /**
     * Only stores the three views; the section is not touched and starts as null.
     */
    protected FirstCardCreateBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView titleText, CircleBadgeImageView badgeImage, FupsTextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.descText = descText;
    }
}
