/*
 * Binds a password registration screen: a LinearLayout form, a RecyclerView, a button area and six
 * Guidelines. It also holds two nested bindings, a ButtonBinding and a ProgressBarItemBinding,
 * whose own views are reached through those objects rather than through fields here. Three
 * protected variables, a ButtonSection, a ProgressBarItemSection and a PasswordHandler, carry data
 * and the handler for subclass binding code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonBinding;
import app.binding.ProgressBarItemBinding;
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;
import com.cyvorix.handler.user.register.PasswordHandler;

public abstract class PasswordRegisterBinding extends ViewDataBinding {

    public final LinearLayout formLayout;

    public final Guideline startGuideline;

    /**
     * Named passwordInput but typed as ButtonBinding, so its views are reached through that
     * binding object rather than held here as a single view.
     */
    public final ButtonBinding passwordInput;

    public final ConstraintLayout buttonLayout;

    protected ButtonSection buttonSection;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    /**
     * progressBarItem is the data variable, while progressBinding holds the ProgressBarItemBinding
     * for the nested views. Nothing in this class links the two.
     */
    protected ProgressBarItemSection progressBarItem;

    public final ProgressBarItemBinding progressBinding;

    public final Guideline middleGuideline;

    public final RecyclerView recyclerView;

    public final Guideline sideGuideline;

    protected PasswordHandler passwordHandler;

    public final Guideline endGuideline;

    protected PasswordRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout formLayout
            , Guideline startGuideline
            , ButtonBinding passwordInput
            , ConstraintLayout buttonLayout
            , Guideline topGuideline
            , Guideline bottomGuideline
            , ProgressBarItemBinding progressBinding
            , Guideline middleGuideline
            , RecyclerView recyclerView
            , Guideline sideGuideline
            , Guideline endGuideline
    ) {
        // Six Guideline arguments arrive in this list. A wrong order among them still compiles and
        // quietly moves guideline references between fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.startGuideline = startGuideline;
        this.passwordInput = passwordInput;
        this.buttonLayout = buttonLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.progressBinding = progressBinding;
        this.middleGuideline = middleGuideline;
        this.recyclerView = recyclerView;
        this.sideGuideline = sideGuideline;
        this.endGuideline = endGuideline;
    }

}
