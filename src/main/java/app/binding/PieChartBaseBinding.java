/*
 * Abstract binding base for a PieChartSection that exposes the container, chart image, title and
 * subtitle views publicly, while the section stays protected for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.PieChartSection;

public abstract class PieChartBaseBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final ImageView chartImage;
    public final FupsTextView titleView;
    public final FupsTextView subtitleView;
    protected PieChartSection section;

    /**
     * The root parameter becomes the container field; rootView is what ViewDataBinding treats as
     * the binding's root.
     */
    protected PieChartBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , ConstraintLayout root
            , ImageView chartImage
            , FupsTextView titleView
            , FupsTextView subtitleView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.chartImage = chartImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
