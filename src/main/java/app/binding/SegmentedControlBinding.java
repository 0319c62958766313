/*
 * Abstract binding that pairs a SegmentedControlView with the SegmentedControlSection driving it,
 * with subclasses supplying the mapped view through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.segmented.SegmentedControlView;
import com.cyvorix.fups.core.viewmodel.SegmentedControlSection;

public abstract class SegmentedControlBinding extends ViewDataBinding {
    protected SegmentedControlSection section;
    public final SegmentedControlView control;

    protected SegmentedControlBinding(Object bindingComponent, View view, int localFieldCount, SegmentedControlView segmentedControlView) {
        super(bindingComponent, view, localFieldCount);
        this.control = segmentedControlView;
    }
}
