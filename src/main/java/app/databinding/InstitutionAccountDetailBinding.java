/*
 * Exposes the views of an institution account detail screen as final fields that the constructor
 * assigns once: header and detail ConstraintLayouts, a card, logo and avatar images, four text
 * views, three buttons and a LinearLayout button container. Two protected variables, a
 * HandlerInterface and an InstitutionAccountDetailSection, hold what subclass binding code reads.
 * Nothing in this class sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.section.topup.InstitutionAccountDetailSection;

public abstract class InstitutionAccountDetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView logoImage;

    public final FupsTextView titleText;

    /**
     * primaryButton, secondaryButton and actionButton share the FupsButton type. If two of them
     * are swapped in the constructor arguments the code still compiles, but each field then points
     * at the other button, so the parameter order must match the order the subclass passes the
     * views in.
     */
    public final FupsButton primaryButton;

    public final ConstraintLayout headerLayout;

    public final FupsTextView subtitleText;

    public final FupsButton secondaryButton;

    public final ConstraintLayout detailLayout;

    public final CircleImageView avatarImage;

    public final FupsTextView nameText;

    public final LinearLayout buttonContainer;

    public final CardView cardView;

    public final FupsButton actionButton;

    public final FupsTextView balanceText;

    /**
     * This field and accountDetailSection both start null and have no getter or setter here, so
     * only subclasses or same-package code can read or assign them.
     */
    protected HandlerInterface handler;

    protected InstitutionAccountDetailSection accountDetailSection;

    protected InstitutionAccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , AppCompatImageView logoImage
            , FupsTextView titleText
            , FupsButton primaryButton
            , ConstraintLayout headerLayout
            , FupsTextView subtitleText
            , FupsButton secondaryButton
            , ConstraintLayout detailLayout
            , CircleImageView avatarImage
            , FupsTextView nameText
            , LinearLayout buttonContainer
            , CardView cardView
            , FupsButton actionButton
            , FupsTextView balanceText
    ) {
        // After the superclass call, each of the 14 view arguments is stored exactly once, and a
        // null argument is stored as it is.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.detailLayout = detailLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.buttonContainer = buttonContainer;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.balanceText = balanceText;
    }

}
