/*
 * Configures a profile-style toolbar from an avatar item binding. The fields map the binding's
 * views to the roles that ConfigurableToolbarInterface expects, and bind then styles them. The
 * left button gets a back icon on a transparent background, and the second avatar shows the
 * signed-in user's full name from UserSession. bind sets the profile image's content but never
 * calls show on it, so its visibility stays as it was.
 */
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

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val profileImage: CircleImageView = toolbarMainBinding.secondAvatarImage
    private val fupsIcon: View = toolbarMainBinding.titleText
    override val profileName: FupsTextView = toolbarMainBinding.badgeText
    override val fupsSubTitle: FupsTextView = toolbarMainBinding.subtitleText

    /**
     * Sets up the back button and the avatar, shows the name and the subtitle and hides the Fups icon.
     */
    override fun bind() {
        leftButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_back)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize)
            avatarBackgroundColor = Color.TRANSPARENT
            this.show()
        }

        // An empty full name falls back to the person font icon, so an empty string shows that
        // glyph instead of a blank avatar. The text takes the primary background colour and the
        // circle takes the primary text colour.
        UserSession.getInstance().personInfo.fullName.let { name ->
            profileImage.apply {
                text = name.ifEmpty { ResourceHelper.getString(R.string.font_icon_person) }
                textColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
                avatarBackgroundColor = ResourceHelper.getColor(R.color.colorPrimaryText)
                textSize = ResourceHelper.getDimension(R.dimen.textToolbarProfileIconSize)
                iconFontPath = R.font.regular
            }
        }

        leftButton.show()
        profileName.show()
        fupsIcon.hide()
    }
}
