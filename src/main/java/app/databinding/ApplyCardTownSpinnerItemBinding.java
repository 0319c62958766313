package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.card.apply.detail.ApplyCardTownSpinnerItemSection;

/**
 * Holds the town text for one spinner row. The section field is protected and has no setter here.
 */
public abstract class ApplyCardTownSpinnerItemBinding extends ViewDataBinding {

    protected ApplyCardTownSpinnerItemBinding(Object bindingComponent, View root, int localFieldCount, TextView townText) {
        super(bindingComponent, root, localFieldCount);
        this.townText = townText;
    }

    public final TextView townText;
    protected ApplyCardTownSpinnerItemSection section;
}
