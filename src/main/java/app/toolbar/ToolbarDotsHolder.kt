package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarDotsHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    /**
     * Back glyph on the left and dots glyph on the right, with the title shown; fupsIcon is not
     * touched.
     */
    override fun bind() {

        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            show(this)
        }

        show(fupsTitle)

        rightButton.apply {
            // The dots glyph and its size come from resources that are separate from the back
            // icon.
            setText(ResourceHelper.getString(R.string.font_icon_dots))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize))
            show(this)
        }
    }
}
