/*
 * Exposes the icon, label, value, info and extra text views of a title-value row, with a
 * TitleValueAndInfoSection slot unassigned in this class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection;

public abstract class TitleValueAndInfoBinding extends ViewDataBinding {


    public final com.cyvorix.fups.core.view.view.IconView iconView;

    public final FupsTextView labelText;

    public final FupsTextView valueText;

    public final TextView infoText;

    public final TextView extraText;

    protected TitleValueAndInfoSection section;

    /**
     * labelText and valueText share the FupsTextView type, and infoText and extraText share
     * TextView. Swapping either pair at a call site compiles and silently points each field at the
     * other view.
     */
    protected TitleValueAndInfoBinding(
            Object component,
            View root,
            int localFieldCount,
            IconView iconView,
            FupsTextView labelText,
            FupsTextView valueText,
            TextView infoText,
            TextView extraText) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.infoText = infoText;
        this.extraText = extraText;
    }

}
