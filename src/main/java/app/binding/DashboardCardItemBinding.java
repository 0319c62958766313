/*
 * Abstract data-binding base that keeps a DashboardCardItemSection for subclasses and exposes the
 * root ConstraintLayout and a FupsCardView as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsCardView;
import com.cyvorix.fups.core.viewmodel.DashboardCardItemSection;

public abstract class DashboardCardItemBinding  extends ViewDataBinding{
   protected DashboardCardItemSection dashboardCardItemSection;
   public final ConstraintLayout rootLayout;
   public final FupsCardView cardView;

   protected DashboardCardItemBinding (Object bindingComponent, View root, int localFieldCount, ConstraintLayout emptyView,
                                       FupsCardView loading) {
      // The parameter names do not match the fields: emptyView is stored as rootLayout and loading
      // as cardView.
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = emptyView;
      this.cardView = loading;
   }

}
