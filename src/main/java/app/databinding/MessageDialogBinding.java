/*
 * Holds the views of a message dialog, including title and message texts, an input field, confirm,
 * cancel and OK buttons, an icon, two avatars, and the layouts and guidelines that place them. It
 * also declares two bound variables, a response and a controller. Callers hand those in through
 * the two abstract setters, and the subclass that implements them decides how the views reflect
 * the new values. The constructor does nothing but store the given views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.dialog.message.MessageDialogController;
import com.cyvorix.fups.core.model.simple.MessageDialogResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class MessageDialogBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  /**
   * Protected and assigned only through the abstract setController, so its use depends entirely on
   * the implementing subclass.
   */
  protected MessageDialogController controller;

  public final FupsButton confirmButton;

  public final Guideline topGuideline;

  public final LinearLayout contentLayout;

  public final FrameLayout iconContainer;

  public final LinearLayout footer;

  public final Guideline bottomGuideline;

  public final AppCompatImageView iconImage;

  public final FupsInputText inputText;

  public final FupsTextView titleText;

  public final FupsButton cancelButton;

  public final FupsButton okButton;

  public final ConstraintLayout dialogLayout;

  public final Guideline centerGuideline;

  public final FupsTextView messageText;

  /**
   * Like the controller, this field is reachable only through the abstract setter below, and it is
   * protected so subclasses hold and read it.
   */
  protected MessageDialogResponse response;

  public final Guideline endGuideline;

  public final CircleImageView avatarImage;

  public final CircleImageView secondAvatarImage;

  /**
   * Eighteen views follow the three base arguments, in an order that differs from the field
   * declarations. Several parameters share a type, such as the four guidelines, three buttons and
   * two avatars, so a misordered call still compiles. Subclasses must pass views exactly by this
   * parameter list.
   */
  protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, FupsButton confirmButton, Guideline topGuideline,
      LinearLayout contentLayout, FrameLayout iconContainer, LinearLayout footer,
      Guideline bottomGuideline, AppCompatImageView iconImage, FupsInputText inputText,
      FupsTextView titleText, FupsButton cancelButton, FupsButton okButton,
      ConstraintLayout dialogLayout, Guideline centerGuideline, FupsTextView messageText,
      Guideline endGuideline, CircleImageView avatarImage, CircleImageView secondAvatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.confirmButton = confirmButton;
    this.topGuideline = topGuideline;
    this.contentLayout = contentLayout;
    this.iconContainer = iconContainer;
    this.footer = footer;
    this.bottomGuideline = bottomGuideline;
    this.iconImage = iconImage;
    this.inputText = inputText;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.dialogLayout = dialogLayout;
    this.centerGuideline = centerGuideline;
    this.messageText = messageText;
    this.endGuideline = endGuideline;
    this.avatarImage = avatarImage;
    this.secondAvatarImage = secondAvatarImage;
  }

  /**
   * This class gives no default implementation, so each concrete binding decides how a new
   * response reaches the dialog's views.
   */
  public abstract void setResponse(MessageDialogResponse response);

  /**
   * Assign a controller.
   */
  public abstract void setController(MessageDialogController assignTo);
}
