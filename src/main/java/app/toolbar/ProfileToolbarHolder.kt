package app.toolbar

import android.content.Context
import android.graphics.Color
import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.hide
import app.dateutil.show
import app.databinding.ItemAvatarBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ProfileToolbarHolder(toolbarMainBinding: ItemAvatarBinding) :
    ConfigurableToolbarInterface {

    private val rootView: View = toolbarMainBinding.root
    private val context: Context = toolbarMainBinding.root.context

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val profileImage: CircleImageView = toolbarMainBinding.toolbarMainProfileImage
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val profileName: FupsTextView = toolbarMainBinding.toolbarMainProfileName
    override val fupsSubTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsSubTitle

    /**
     * Sets up the back button and the avatar, shows the name and always hides the subtitle.
     */
    override fun bind() {
        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            // A transparent background leaves only the back glyph visible.
            setAvatarBackgroundColor(Color.TRANSPARENT)
            show(this)
        }

        // The name is read from the session on every bind, so a later name change appears on the
        // next bind.
        UserSession.getInstance().personInfo.name.let { name ->
            profileImage.apply {
                // An empty name falls back to the person glyph from the icon font.
                setText(name.ifEmpty { ResourceHelper.getString(R.string.font_icon_person) })
                setTextColor(ResourceHelper.getColor(R.color.colorPrimaryBackground))
                setAvatarBackgroundColor(ResourceHelper.getColor(R.color.colorPrimaryText))
                setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarProfileIconSize))
                setIconFontPath(R.font.regular)
            }
        }

        show(leftButton)
        show(profileName)
        hide(fupsSubTitle)
    }
}
