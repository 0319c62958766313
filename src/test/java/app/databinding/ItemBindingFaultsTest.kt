/*
 * Inflates seven layouts into their generated binding classes and checks that named view fields
 * hold the views with the expected ids. Each test builds a list of expected R.id values and a
 * parallel list of binding fields mapped to their ids. A single assertEquals then compares the two
 * lists position by position, and a failure prints both whole lists. The order of fields in the
 * second list must follow the order of ids in the first.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvorix.fups.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemBindingFaultsTest {

    /**
     * The parent FrameLayout supplies layout params, and attachToRoot false leaves the view
     * unattached. The binding type comes from the caller's type argument, not from the layout.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T {
        val context = RuntimeEnvironment.getApplication()
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)
    }

    @Test
    fun eachViewFieldHoldsTheViewItNames() {
        // The binding type is paired with the layout by the caller: here the layout is
        // fragment_epin_paid_list, and the expected ids for its fields carry the
        // fragment_fups_apply_card_detail prefix.
        val card = inflate<CardDetailBinding>(R.layout.fragment_epin_paid_list)
        val legal = inflate<LegalLimitTabItemBinding>(R.layout.section_legal_tab_item)
        val notification = inflate<NotificationLocalItemBinding>(R.layout.section_notification_local_item)
        // There are nine ids against nine fields, matched by position. For example, card.topEdge
        // must carry fragment_fups_apply_card_detail_gdl_topEdge, and legal.rootLayout must carry
        // legalTabItemSectionButtonLayout.
        assertEquals(
            listOf(R.id.fragment_fups_apply_card_detail_gdl_topEdge, R.id.fragment_fups_apply_card_detail_gdl_bottomEdge,
                R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, R.id.fragment_fups_apply_card_detail_gdl_startEdge,
                R.id.fragment_fups_apply_card_detail_gdl_endEdge, R.id.legalTabItemSectionContent, R.id.legalTabItemSectionButtonLayout,
                R.id.sectionNotificationItemForegroundTopEdge, R.id.sectionNotificationItemForegroundBottomEdge),
            listOf(card.topEdge, card.bottomEdge, card.verticalMiddleEdge, card.startEdge, card.endEdge, legal.contentLayout, legal.rootLayout,
                notification.topGuideline, notification.bottomGuideline).map { it.id })
    }

    @Test
    fun screenEdgeGuidelineFieldsHoldTheGuidelineTheyName() {
        // No variable is set and no binding pass runs here, because only view ids are read and
        // inflation alone fixes them.
        val phone = inflate<FragmentPhoneNumberValidationBinding>(R.layout.fragment_phone_number_validation)
        val splash = inflate<SplashBinding>(R.layout.fragment_splash)
        val scan = inflate<SwipeModalBinding>(R.layout.fragment_scan_qr)
        val toolbar = inflate<UserProfileBinding>(R.layout.toolbar_main)
        // There are thirteen ids against thirteen fields. For example, the fifth field,
        // splash.bottomEdge, must carry fragmentSplashBottomEdge, and the last,
        // toolbar.guidelineEnd, must carry toolbar_main_gdl_endEdge.
        assertEquals(
            listOf(R.id.fragmentStepPhoneNumberValidationStartEdge, R.id.fragmentStepPhoneNumberValidationEndEdge,
                R.id.fragmentStepPhoneNumberValidationBottomEdge, R.id.fragmentSplashTopEdge, R.id.fragmentSplashBottomEdge,
                R.id.fragmentSplashHorizontalMiddleEdge, R.id.fragmentSplashVerticalMiddleEdge, R.id.fragmentSplashStartEdge,
                R.id.fragmentSplashEndEdge, R.id.qrSwipeModalControllerStartEdge, R.id.qrSwipeModalControllerEndEdge,
                R.id.toolbar_main_gdl_startEdge, R.id.toolbar_main_gdl_endEdge),
            listOf(phone.startGuideline, phone.endGuideline, phone.bottomEdgeGuideline, splash.topEdge, splash.bottomEdge,
                splash.horizontalMiddleEdge, splash.verticalMiddleEdge, splash.startEdge, splash.endEdge, scan.startEdge, scan.endEdge,
                toolbar.guidelineStart, toolbar.guidelineEnd).map { it.id })
    }
}
