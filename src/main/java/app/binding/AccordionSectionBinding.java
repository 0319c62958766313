/*
 * Abstract ViewDataBinding base that stores final references to the container, icon, action area
 * and title views passed in by a subclass constructor. It also holds a nullable AccordionSection
 * field for subclasses to bind into those views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.AccordionSection;

public abstract class AccordionSectionBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout mContainer;
    public final IconView mIcon;
    public final ConstraintLayout mActionArea;
    public final FupsTextView mTitle;

    /**
     * Null until a subclass assigns it, and nothing here reads it, so subclass binding code must
     * handle the null case.
     */
    @Nullable
    protected AccordionSection mSection;

    protected AccordionSectionBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout Container
        , IconView Icon
        , ConstraintLayout ActionArea
        , FupsTextView Title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = Container;
        this.mIcon = Icon;
        this.mActionArea = ActionArea;
        this.mTitle = Title;
    }
}
