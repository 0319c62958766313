package app.toolbar

import android.view.View
import app.dateutil.show
import app.databinding.ToolbarMainBinding
import app.toolbarconfig.ConfigurableToolbarInterface2
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * Shows only fupsTitle. The buttons and fupsIcon are neither set up nor hidden.
 */
class ToolbarTitleHolder(toolbarMainBinding: ToolbarMainBinding) : ConfigurableToolbarInterface2 {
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
     * Nothing is hidden here, so buttons shown by a previously configured holder on this binding
     * stay visible.
     */
    override fun configure() {
        show(fupsTitle)
    }
}
