/*
 * Abstract binding base for an order progress row: an icon image, a progress bar, a money amount
 * text, a separator view and title, subtitle and footer texts, all final and set once by the
 * constructor, plus a nullable WalletShareOrderMoneyProgressBarSection for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.WalletShareOrderMoneyProgressBarSection;

public abstract  class WalletShareOrderMoneyProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final MoneyAmountTextView amountText;
    @Nullable
    protected WalletShareOrderMoneyProgressBarSection Section;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final FupsTextView subtitleText;
    @NonNull
    public final FupsTextView footerText;

    /**
     * The three FupsTextView parameters come last in title, subtitle, footer order; since they
     * share a type, a reordered call would compile and bind the wrong view to each field.
     */
    protected WalletShareOrderMoneyProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, android.widget.ProgressBar progressBar, MoneyAmountTextView amountText, android.view.View separatorView, FupsTextView titleText, FupsTextView subtitleText, FupsTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
