/*
 * Abstract binding base for a game-title screen that exposes its views as final fields: two
 * RecyclerViews, a title, subtitle and action button, a nested GameTitleSectionBinding and a
 * footer. The GameTitleSection variable is written through the abstract setSection, which a
 * generated subclass implements, and is read back with getSection.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.controller.wallet.epin.GameTitleSection;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class GameTitleBinding extends ViewDataBinding {

    // views
    public final RecyclerView gameList;
    public final RelativeLayout container;
    public final FupsTextView title;
    public final FupsTextView subtitle;
    public final FupsButton actionButton;
    /**
     * Binding of an included layout, so that layout's own views are reached through this nested
     * binding rather than as direct fields.
     */
    public final GameTitleSectionBinding includedLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView secondList;
    public final View divider;
    public final LinearLayout footer;
    // variables
    protected GameTitleSection section;

    protected GameTitleBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView gameList, RelativeLayout container, FupsTextView title, FupsTextView subtitle, FupsButton actionButton, GameTitleSectionBinding includedLayout, CoordinatorLayout coordinatorLayout, RecyclerView secondList, View divider, LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.gameList = gameList;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.includedLayout = includedLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.secondList = secondList;
        this.divider = divider;
        this.footer = footer;
    }

    /**
     * Subclasses implement this; getSection only returns the protected section field, so it
     * reflects whatever the implementation stores there.
     */
    public abstract void setSection(GameTitleSection Section);

    /**
     * Returns null until a subclass has assigned section.
     */
    public GameTitleSection getSection() {
        return section;
    }
}
