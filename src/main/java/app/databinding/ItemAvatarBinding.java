/*
 * Gives an avatar list item typed access to its views: a title, a subtitle and a badge text, two
 * circular avatar images, an action layout, a root ConstraintLayout and start and end Guideline
 * views. The protected constructor sets all nine final fields once, and a subclass must pass views
 * already found in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class ItemAvatarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final FupsTextView subtitleText;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    /**
     * The item has two CircleImageView references, this one and secondAvatarImage, each set
     * separately by the constructor.
     */
    public final CircleImageView avatarImage;

    public final ConstraintLayout actionLayout;

    public final CircleImageView secondAvatarImage;

    public final FupsTextView badgeText;


    /**
     * Each argument is stored in the field with the same name. vId is handed to ViewDataBinding
     * unchanged.
     */
    protected ItemAvatarBinding(Object bindingComponent, View v, int vId ,ConstraintLayout rootLayout ,AppCompatTextView titleText ,FupsTextView subtitleText ,Guideline startGuideline ,Guideline endGuideline ,CircleImageView avatarImage ,ConstraintLayout actionLayout ,CircleImageView secondAvatarImage ,FupsTextView badgeText) {
        super(bindingComponent, v, vId);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.secondAvatarImage = secondAvatarImage;
        this.badgeText = badgeText;
    }

}
