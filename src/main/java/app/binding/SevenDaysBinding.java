/*
 * Abstract data binding base for a row of seven icon buttons, held as separate public final fields
 * dayButton1 to dayButton7 in the order the constructor receives them, plus a protected slot for
 * the section. No state or click handling is set up here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.viewmodel.button.SevenDaysSection;

public abstract class SevenDaysBinding extends ViewDataBinding {

    /**
     * Code reading this slot before anything assigns it gets null.
     */
    protected SevenDaysSection section;

    // views
    public final IconButton dayButton1;
    public final IconButton dayButton2;
    public final IconButton dayButton3;
    public final IconButton dayButton4;
    public final IconButton dayButton5;
    public final IconButton dayButton6;
    public final IconButton dayButton7;

    protected SevenDaysBinding(Object bindingComponent, View root, int localFieldCount
            , IconButton dayButton1
            , IconButton dayButton2
            , IconButton dayButton3
            , IconButton dayButton4
            , IconButton dayButton5
            , IconButton dayButton6
            , IconButton dayButton7
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.dayButton1 = dayButton1;
        this.dayButton2 = dayButton2;
        this.dayButton3 = dayButton3;
        this.dayButton4 = dayButton4;
        this.dayButton5 = dayButton5;
        this.dayButton6 = dayButton6;
        this.dayButton7 = dayButton7;
    }
}
