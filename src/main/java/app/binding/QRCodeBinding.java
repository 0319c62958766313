/*
 * Abstract data-binding base for a QR code view. It keeps a QRCodeSection for subclasses and
 * exposes the avatar, the QR image, a caption, an action LinearLayout and two ConstraintLayouts as
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.QRCodeSection;

public abstract class QRCodeBinding  extends ViewDataBinding{
   protected QRCodeSection qrCodeSection;
   public final CircleImageView avatarImage;
   public final ConstraintLayout rootLayout;
   public final ImageView qrImage;
   public final TextView captionText;
   public final LinearLayout actionLayout;
   public final ConstraintLayout footerLayout;

   protected QRCodeBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView iv,
                           ConstraintLayout layout, ImageView iv2, TextView text, LinearLayout actionLayout,
                           ConstraintLayout footer) {
      // Both ConstraintLayouts are told apart only by position: layout is stored as rootLayout and
      // footer as footerLayout, so their order in the call matters.
      super(bindingComponent, root, localFieldCount);
      this.avatarImage = iv;
      this.rootLayout = layout;
      this.qrImage = iv2;
      this.captionText = text;
      this.actionLayout = actionLayout;
      this.footerLayout = footer;
   }

}
