package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem;

/**
 * This class is responsible for binding the layout for a single EPinGame item.
 */
public abstract class EPinGameItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    /**
     * The background is held as a plain View and is the first view argument.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IconView iconView;

    /**
     * The model data used for binding to the layout.
     */
    @Nullable
    protected EPinGameItem item;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final Guideline middleGuideline;

    /**
     * The end guideline is separate from the right guideline. It is the last guideline argument,
     * passed after bottom.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * Protected constructor for the EPinGameItemBinding class.
     *
     * @param dataBindingComponent DataBinding component for managing dependencies.
     * @param root                 The root view of the layout.
     * @param localFieldCount      Local field count.
     */
    protected EPinGameItemBinding(@NonNull final Object dataBindingComponent,
                                  @NonNull final View root,
                                  final int localFieldCount,
                                  @NonNull final View backgroundView,
                                  @NonNull final ConstraintLayout contentLayout,
                                  @NonNull final Guideline topGuideline,
                                  @NonNull final CardView cardView,
                                  @NonNull final Guideline middleGuideline,
                                  @NonNull final TextView titleText,
                                  @NonNull final Guideline leftGuideline,
                                  @NonNull final IconView iconView,
                                  @NonNull final Guideline rightGuideline,
                                  @NonNull final Guideline bottomGuideline,
                                  @NonNull final Guideline endGuideline,
                                  @NonNull final CircleImageView avatarImage) {
        // View arguments follow this order: background view, content layout, top guideline, card
        // view, middle guideline, title text, left guideline, icon view, right, bottom and end
        // guidelines, avatar image. Six of these are guidelines, so a swap compiles.
        super(dataBindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.cardView = cardView;
        this.middleGuideline = middleGuideline;
        this.titleText = titleText;
        this.leftGuideline = leftGuideline;
        this.iconView = iconView;
        this.rightGuideline = rightGuideline;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.avatarImage = avatarImage;
    }

    /**
     * Gets the {@link EPinGameItem} model currently bound to the layout.
     *
     * @return The bound EPinGameItem model, or null if none is set.
     */
    @Nullable
    public EPinGameItem getItem() {
        // Returns null while no item is bound. This class never assigns the field, so it is unset
        // after construction.
        return item;
    }
}
