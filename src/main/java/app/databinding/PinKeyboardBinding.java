package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

/**
 * This class is the data binding for the PIN keyboard layout.
 */
public abstract class PinKeyboardBinding extends ViewDataBinding {

    /**
     * The key row and the footer are both linear layouts. The row is the fifth view argument and
     * the footer is the last.
     */
    @NonNull
    public final LinearLayout keyRowLayout;
    /**
     * Each digit key has its own field. key0 is passed after key9, not first.
     */
    @NonNull
    public final FupsButton key1Button;
    @NonNull
    public final FupsButton key2Button;
    @NonNull
    public final FupsButton key3Button;
    @NonNull
    public final FupsButton key4Button;
    @NonNull
    public final FupsButton key5Button;
    @NonNull
    public final FupsButton key6Button;

    @NonNull
    public final FupsButton key7Button;
    @NonNull
    public final FupsButton key8Button;
    @NonNull
    public final FupsButton key9Button;
    @NonNull
    public final FupsButton key0Button;
    /**
     * The ok and clear buttons follow key0 and share its type, so a misordered call still
     * compiles.
     */
    @NonNull
    public final FupsButton okButton;
    @NonNull
    public final FupsButton clearButton;


    /**
     * The title and subtitle are text views passed third and fourth. The delete text is a third
     * text view, passed later.
     */
    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final FupsTextView subtitleText;
    @NonNull
    public final FupsTextView deleteText;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final Guideline rightGuideline;
    /**
     * The four row guidelines are passed in order from row1 to row4, after the left and right
     * guidelines. All six share one type.
     */
    @NonNull
    public final Guideline row1Guideline;
    @NonNull
    public final Guideline row2Guideline;
    @NonNull
    public final Guideline row3Guideline;
    @NonNull
    public final Guideline row4Guideline;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final View dividerView;
    /**
     * The top and bottom key views are the first two view arguments. The divider view is passed
     * near the end, just before the footer.
     */
    @NonNull
    public final View keyTopView;
    @NonNull
    public final View keyBottomView;

    /**
     * Protected constructor to initialize the binding components for the PIN keyboard.
     *
     * @param bindingComponent The dependency component for binding the layout.
     * @param root             The root view of the layout.
     * @param localFieldCount  The count of local fields.
     * @param keyTopView       Top divider view.
     * @param keyBottomView    Bottom divider view.
     * @param titleText        The text view for the title.
     * @param subtitleText     The text view for the subtitle.
     * @param keyRowLayout        The row containing number keys.
     * @param key1Button       Button for number 1.
     * @param key2Button       Button for number 2.
     * @param key3Button       Button for number 3.
     * @param key4Button       Button for number 4.
     * @param key5Button       Button for number 5.
     * @param key6Button       Button for number 6.
     * @param deleteText       Text for the delete action.
     * @param key7Button       Button for number 7.
     * @param key8Button       Button for number 8.
     * @param key9Button       Button for number 9.
     * @param key0Button       Button for number 0.
     * @param okButton       Button for submitting the PIN.
     * @param clearButton      Button for clearing the input.
     * @param leftGuideline    Left guideline for layout alignment.
     * @param rightGuideline   Right guideline for layout alignment.
     * @param row1Guideline    Guideline for the first row.
     * @param row2Guideline    Guideline for the second row.
     * @param row3Guideline    Guideline for the third row.
     * @param row4Guideline    Guideline for the fourth row.
     * @param dividerView      Divider view for visual separation.
     * @param footerLayout        Layout for the footer section.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    protected PinKeyboardBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final View keyTopView,
            final View keyBottomView,
            final FupsTextView titleText,
            final FupsTextView subtitleText,
            final LinearLayout keyRowLayout,
            final FupsButton key1Button,
            final FupsButton key2Button,
            final FupsButton key3Button,
            final FupsButton key4Button,
            final FupsButton key5Button,
            final FupsButton key6Button,
            final FupsTextView deleteText,
            final FupsButton key7Button,
            final FupsButton key8Button,
            final FupsButton key9Button,
            final FupsButton key0Button,
            final FupsButton okButton,
            final FupsButton clearButton,
            final Guideline leftGuideline,
            final Guideline rightGuideline,
            final Guideline row1Guideline,
            final Guideline row2Guideline,
            final Guideline row3Guideline,
            final Guideline row4Guideline,
            final View dividerView,
            final LinearLayout footerLayout) {
        // Arguments are positional, and twelve of them share the button type. The delete text sits
        // between the sixth and seventh keys, so adding one key argument shifts every later one.
        super(bindingComponent, root, localFieldCount);

        this.keyTopView = keyTopView;
        this.keyBottomView = keyBottomView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.keyRowLayout = keyRowLayout;
        this.key1Button = key1Button;
        this.key2Button = key2Button;
        this.key3Button = key3Button;
        this.key4Button = key4Button;
        this.key5Button = key5Button;
        this.key6Button = key6Button;
        this.deleteText = deleteText;
        this.key7Button = key7Button;
        this.key8Button = key8Button;
        this.key9Button = key9Button;
        this.key0Button = key0Button;
        this.okButton = okButton;
        this.clearButton = clearButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.row1Guideline = row1Guideline;
        this.row2Guideline = row2Guideline;
        this.row3Guideline = row3Guideline;
        this.row4Guideline = row4Guideline;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
    }

}
