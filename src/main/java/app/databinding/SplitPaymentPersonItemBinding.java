/*
 * Holds typed references to the views of a split payment person row. The subclass passes the seven
 * resolved views to the constructor, which stores each one in a public final field. The bound
 * section is kept in a protected field for the subclass to write and read.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class SplitPaymentPersonItemBinding extends ViewDataBinding {

    public final com.cyvorix.fups.core.view.view.FupsTextView primaryText;
    public final com.cyvorix.fups.core.view.view.FupsTextView secondaryText;
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.cyvorix.fups.core.view.view.FupsTextView subtitleText;
    public final android.view.View dividerView;
    public final com.cyvorix.fups.core.view.view.FupsTextView amountText;
    protected com.cyvorix.model.poko.recyclerview.item.SplitPaymentPersonSection personSection;

    /**
     * Views are assigned by position, and four parameters are FupsTextView, so passing two of them
     * in swapped order compiles but binds text to the wrong view.
     */
    protected SplitPaymentPersonItemBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , com.cyvorix.fups.core.view.view.FupsTextView primaryText
        , com.cyvorix.fups.core.view.view.FupsTextView secondaryText
        , com.cyvorix.fups.core.view.view.CircleImageView avatarImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.cyvorix.fups.core.view.view.FupsTextView subtitleText
        , android.view.View dividerView
        , com.cyvorix.fups.core.view.view.FupsTextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.amountText = amountText;
    }
}
