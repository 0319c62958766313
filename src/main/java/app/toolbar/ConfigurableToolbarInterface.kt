package app.toolbar

import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * A profile toolbar holder: back button, avatar, name and subtitle, set up by [bind].
 */
interface ConfigurableToolbarInterface {
    val leftButton: CircleImageView
    val profileImage: CircleImageView
    val profileName: FupsTextView
    val fupsSubTitle: FupsTextView

    fun bind()
}
