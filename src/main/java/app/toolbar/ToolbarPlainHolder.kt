package app.toolbar

import android.view.View
import app.dateutil.hide
import app.databinding.ToolbarMainBinding
import app.toolbarconfig.ConfigurableToolbarInterface2
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * Hides the whole toolbar root instead of configuring its views one by one.
 */
class ToolbarPlainHolder(toolbarMainBinding: ToolbarMainBinding) : ConfigurableToolbarInterface2 {
    private val root: View = toolbarMainBinding.root
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle;

    override fun getRightButton(): CircleImageView {
        return rightButton
    }

    override fun getFupsTitle(): FupsTextView {
        return fupsTitle
    }

    override fun getLeftButton(): CircleImageView {
        return leftButton
    }

    /**
     * Child views are left untouched, so the getters still return views in whatever state an
     * earlier configure left them.
     */
    override fun configure() {
        hide(root)
    }
}
