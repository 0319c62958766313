/*
 * Holds the three views of a person row (an icon button, a PersonView and the ConstraintLayout)
 * plus the PersonViewItemSection field that a subclass binds into them. The constructor only
 * stores the references it is given and forwards the root and the observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.PersonView;
import com.cyvorix.model.poko.recyclerview.item.PersonViewItemSection;

public abstract class PersonSectionBinding extends ViewDataBinding {

    @NonNull
    public final IconButton iconButton;

    @NonNull
    public final PersonView personView;

    @NonNull
    public final ConstraintLayout layout;

    protected PersonViewItemSection personViewItemSection;

    protected PersonSectionBinding(Object bindingComponent, View root, int localFieldCount, IconButton iconButton, PersonView personView, ConstraintLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.iconButton = iconButton;
        this.personView = personView;
        this.layout = layout;
    }

}
