/*
 * Holds typed references to the 32 views a concrete subclass resolves from the inflated wallet
 * layout, so callers reach each one through a public final field. The protected constructor is the
 * only place these fields are set, and it passes the root view and the observable slot count to
 * ViewDataBinding. No data variables are declared here, so any binding of data is left to the
 * subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class WalletFragmentBinding extends ViewDataBinding {

    /**
     * The seven separators are plain Views, told apart only by their field names.
     */
    public final android.view.View firstSeparator;
    public final android.view.View secondSeparator;
    public final com.cyvorix.fups.core.view.view.FupsTextView balanceText;
    public final com.cyvorix.fups.core.view.view.FupsTextView currencyText;
    public final android.widget.Space startSpace;
    public final android.widget.Space endSpace;
    public final com.cyvorix.fups.core.view.button.FupsButton actionButton;
    /**
     * walletFunctionView and the four numbered ones make five WalletFunctionViewLayout fields;
     * each numbered one has a LinearLayout container field beside it.
     */
    public final com.cyvorix.widget.WalletFunctionViewLayout walletFunctionView;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline middleGuideline;
    /**
     * MotionLayout is the ConstraintLayout subclass that animates between constraint sets.
     */
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final com.cyvorix.fups.core.view.view.FupsTextView headerText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.cyvorix.fups.core.view.button.IconButton iconButton;
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    public final com.cyvorix.fups.core.view.view.FupsTextView nameText;
    public final android.view.View thirdSeparator;
    public final com.cyvorix.fups.core.view.view.FupsTextView descriptionText;
    public final android.view.View fourthSeparator;
    public final com.cyvorix.widget.WalletFunctionViewLayout firstWalletFunction;
    public final android.widget.LinearLayout firstWalletContainer;
    public final com.cyvorix.widget.WalletFunctionViewLayout secondWalletFunction;
    public final android.widget.LinearLayout secondWalletContainer;
    public final com.cyvorix.widget.WalletFunctionViewLayout thirdWalletFunction;
    public final android.widget.LinearLayout thirdWalletContainer;
    public final com.cyvorix.widget.WalletFunctionViewLayout fourthWalletFunction;
    public final android.widget.LinearLayout fourthWalletContainer;
    public final android.view.View fifthSeparator;
    public final android.view.View sixthSeparator;
    public final androidx.recyclerview.widget.RecyclerView transactionRecycler;
    public final android.view.View seventhSeparator;

    /**
     * Parameters are assigned by position, and many share a type (seven Views, five
     * WalletFunctionViewLayouts, five FupsTextViews, four LinearLayouts, three Guidelines, two
     * Spaces). A subclass that swaps two of one type still compiles but wires the wrong view.
     */
    protected WalletFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.view.View firstSeparator
        , android.view.View secondSeparator
        , com.cyvorix.fups.core.view.view.FupsTextView balanceText
        , com.cyvorix.fups.core.view.view.FupsTextView currencyText
        , android.widget.Space startSpace
        , android.widget.Space endSpace
        , com.cyvorix.fups.core.view.button.FupsButton actionButton
        , com.cyvorix.widget.WalletFunctionViewLayout walletFunctionView
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , androidx.constraintlayout.widget.Guideline middleGuideline
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.cyvorix.fups.core.view.view.FupsTextView headerText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.cyvorix.fups.core.view.button.IconButton iconButton
        , com.cyvorix.fups.core.view.view.CircleImageView avatarImage
        , com.cyvorix.fups.core.view.view.FupsTextView nameText
        , android.view.View thirdSeparator
        , com.cyvorix.fups.core.view.view.FupsTextView descriptionText
        , android.view.View fourthSeparator
        , com.cyvorix.widget.WalletFunctionViewLayout firstWalletFunction
        , android.widget.LinearLayout firstWalletContainer
        , com.cyvorix.widget.WalletFunctionViewLayout secondWalletFunction
        , android.widget.LinearLayout secondWalletContainer
        , com.cyvorix.widget.WalletFunctionViewLayout thirdWalletFunction
        , android.widget.LinearLayout thirdWalletContainer
        , com.cyvorix.widget.WalletFunctionViewLayout fourthWalletFunction
        , android.widget.LinearLayout fourthWalletContainer
        , android.view.View fifthSeparator
        , android.view.View sixthSeparator
        , androidx.recyclerview.widget.RecyclerView transactionRecycler
        , android.view.View seventhSeparator
    ) {
        // Passes on localFieldCount, the number of observable slots the subclass may register; 0
        // means it observes nothing.
        super(bindingComponent, root, localFieldCount);
        // Each field is final, so the reference written here is fixed for this object's lifetime.
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.balanceText = balanceText;
        this.currencyText = currencyText;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.actionButton = actionButton;
        this.walletFunctionView = walletFunctionView;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.middleGuideline = middleGuideline;
        this.motionLayout = motionLayout;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.iconButton = iconButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.thirdSeparator = thirdSeparator;
        this.descriptionText = descriptionText;
        this.fourthSeparator = fourthSeparator;
        this.firstWalletFunction = firstWalletFunction;
        this.firstWalletContainer = firstWalletContainer;
        this.secondWalletFunction = secondWalletFunction;
        this.secondWalletContainer = secondWalletContainer;
        this.thirdWalletFunction = thirdWalletFunction;
        this.thirdWalletContainer = thirdWalletContainer;
        this.fourthWalletFunction = fourthWalletFunction;
        this.fourthWalletContainer = fourthWalletContainer;
        this.fifthSeparator = fifthSeparator;
        this.sixthSeparator = sixthSeparator;
        this.transactionRecycler = transactionRecycler;
        this.seventhSeparator = seventhSeparator;
    }

}
