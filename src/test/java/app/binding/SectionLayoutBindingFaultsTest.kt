/*
 * Inflates two data-binding layouts under Robolectric and checks that each guideline field of the
 * generated binding holds the view whose id names the matching edge. It compares each field's view
 * id with the expected R.id constant. The card layout gets its section variable and a binding pass
 * before the check, while the header is read straight after inflation.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.viewmodel.ToCardSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionLayoutBindingFaultsTest {

    /**
     * The FrameLayout is passed only as a parent so the root's layout params are resolved. Passing
     * false for attachToRoot keeps the inflated view detached from it.
     */
    private fun <T : androidx.databinding.ViewDataBinding> inflate(layout: Int): T {
        val context = RuntimeEnvironment.getApplication()
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)
    }

    @Test
    fun edgeGuidelineFieldsHoldTheGuidelineTheyName() {
        val card = inflate<ToCardSectionBindingImpl>(R.layout.section_to_card)
        // A section built from a masked number and a name is bound and pending bindings are
        // executed, so the ids are read after a full binding pass.
        card.setVariable(BR.section, ToCardSection("**** 1234", "Ada Lovelace"))
        card.executePendingBindings()
        assertEquals(R.id.sectionSelectedContactForegroundStartEdge, card.startGuideline.id)
        assertEquals(R.id.sectionSelectedContactForegroundTopEdge, card.topGuideline.id)
        assertEquals(R.id.sectionSelectedContactForegroundEndEdge, card.endGuideline.id)
        assertEquals(R.id.sectionSelectedContactForegroundBottomEdge, card.bottomGuideline.id)

        val header = inflate<SwipeModalHeaderBinding>(R.layout.section_swipe_modal_header)
        assertEquals(R.id.sectionSwipeModalHeaderStartEdge, header.startGuideline.id)
        assertEquals(R.id.sectionSwipeModalHeaderEndEdge, header.endGuideline.id)
        assertEquals(R.id.sectionSwipeModalHeaderBottomEdge, header.bottomGuideline.id)
    }
}
