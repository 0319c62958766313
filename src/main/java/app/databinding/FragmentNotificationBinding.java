/*
 * Gives the notification screen typed access to its root ConstraintLayout, a top Guideline, a list
 * and a SegmentedControlView. The protected constructor sets each final field once, and
 * FragmentNotificationBindingImpl supplies views it has already found.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.segmented.SegmentedControlView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final Guideline topEdgeGuideline;

    public final RecyclerView notificationRecyclerView;

    public final SegmentedControlView segmentedControlView;


    /**
     * Stores the arguments in the matching fields. vId is forwarded to ViewDataBinding, and the
     * Impl subclass passes 0.
     */
    protected FragmentNotificationBinding(Object bindingComponent, View v, int vId ,ConstraintLayout rootLayout ,Guideline topEdgeGuideline ,RecyclerView notificationRecyclerView ,SegmentedControlView segmentedControlView) {
        super(bindingComponent, v, vId);
        this.rootLayout = rootLayout;
        this.topEdgeGuideline = topEdgeGuideline;
        this.notificationRecyclerView = notificationRecyclerView;
        this.segmentedControlView = segmentedControlView;
    }

}
