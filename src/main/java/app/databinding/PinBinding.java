/*
 * Abstract binding base for a PIN entry screen. A ConstraintLayout positioned by six guidelines
 * holds an image, a badge, title, subtitle and help texts, a PinView, a button and a nested
 * PinKeyboardBinding. A protected PinHandler variable is set only through the abstract
 * setPinHandler, and no getter is declared, so the handler is reachable only from subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.otp.PinView;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.user.pin.PinHandler;

public abstract class PinBinding extends ViewDataBinding {

    // views
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final AppCompatImageView imageView;
    public final FupsButton button;
    public final FupsTextView titleText;
    public final LinearLayout container;
    public final Guideline startGuideline;
    public final CircleBadgeImageView badgeImage;
    public final FupsTextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final Guideline endGuideline;
    /**
     * The PinView is exposed directly, so callers can use its API without looking the view up.
     */
    public final PinView pinView;
    public final Guideline centerGuideline;
    public final FupsTextView helpText;
    public final Guideline keypadGuideline;
    /**
     * Nested binding of an included keyboard layout; keypadGuideline is a separate guideline field
     * of this class and is not part of that binding.
     */
    public final PinKeyboardBinding pinKeyboard;
    // variables
    protected PinHandler pinHandler;

    /**
     * Receives fifteen views and the nested keyboard binding and stores each unchanged in its
     * final field.
     */
    protected PinBinding(Object bindingComponent, View root, int localFieldCount, Guideline topGuideline, Guideline bottomGuideline, AppCompatImageView imageView, FupsButton button, FupsTextView titleText, LinearLayout container, Guideline startGuideline, CircleBadgeImageView badgeImage, FupsTextView subtitleText, ConstraintLayout rootLayout, Guideline endGuideline, PinView pinView, Guideline centerGuideline, FupsTextView helpText, Guideline keypadGuideline, PinKeyboardBinding pinKeyboard) {
        super(bindingComponent, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.imageView = imageView;
        this.button = button;
        this.titleText = titleText;
        this.container = container;
        this.startGuideline = startGuideline;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.endGuideline = endGuideline;
        this.pinView = pinView;
        this.centerGuideline = centerGuideline;
        this.helpText = helpText;
        this.keypadGuideline = keypadGuideline;
        this.pinKeyboard = pinKeyboard;
    }

    /**
     * A concrete subclass implements this and decides how the handler is stored in pinHandler and
     * bound to the views.
     */
    public abstract void setPinHandler(PinHandler PinHandler);
}
