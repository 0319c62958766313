package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarRightIconHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    override fun bind() {
        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            show(this)
        }

        show(fupsTitle)

        // Only the size is set here: the right glyph's text must be set by the caller, or it keeps
        // its previous text.
        rightButton.apply {
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarRightIconSize))
            show(this)
        }
    }
}
