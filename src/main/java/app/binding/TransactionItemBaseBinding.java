/*
 * Abstract binding base for a TransactionItemSection row that exposes its layouts, icon, text
 * views and divider as public fields and gives read access to the bound section. Subclasses pass
 * all nine views, already cast, in the constructor's parameter order and assign the section
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection;

public abstract class TransactionItemBaseBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final TextView desciptionTextView;
    public final TextView descriptionSecondaryTv;
    public final CircleBadgeImageView icon;
    public final FupsTextView nettamountTextView;
    public final FupsTextView pointDateTextView;
    public final LinearLayout textLayout;
    public final View topDivider;
    public final LinearLayout typeView;
    protected TransactionItemSection section;

    protected TransactionItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout constraintLayout
            , TextView desciptionTextView
            , TextView descriptionSecondaryTv
            , CircleBadgeImageView icon
            , FupsTextView nettamountTextView
            , FupsTextView pointDateTextView
            , LinearLayout textLayout
            , View topDivider
            , LinearLayout typeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.desciptionTextView = desciptionTextView;
        this.descriptionSecondaryTv = descriptionSecondaryTv;
        this.icon = icon;
        this.nettamountTextView = nettamountTextView;
        this.pointDateTextView = pointDateTextView;
        this.textLayout = textLayout;
        this.topDivider = topDivider;
        this.typeView = typeView;
    }

    /**
     * Returns whatever section a subclass last stored, or null if none has been set yet, because
     * this class never assigns the field.
     */
    public TransactionItemSection getSection() {
        return section;
    }
}
