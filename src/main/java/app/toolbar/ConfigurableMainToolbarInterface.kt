package app.toolbar

import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * A toolbar holder: the views of the main toolbar it configures, and [bind], which shows and sets
 * up the ones its toolbar type uses.
 */
interface ConfigurableMainToolbarInterface {
    val leftButton: CircleImageView
    val rightButton: CircleImageView
    val fupsTitle: FupsTextView

    fun bind()
}
