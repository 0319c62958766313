package cardsections

import com.cyvorix.controller.card.apply.detail.ApplyCardDetailController
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.TitleAndSubtitleWithCardImageSection
import com.cyvorix.fups.core.viewmodel.cardview.CardCountProgressSection

/**
 * The rows of the card apply page (ApplyCardDetailController) for each kind of card: the chosen
 * product on a card picture with what it offers, then how many such cards the person holds, which
 * the controller's updateCardLimit fills in when the count arrives.
 */
object ApplyCardSections {
    fun physicalCardSections(controller: ApplyCardDetailController) = productSections(controller)

    fun virtualCardSections(controller: ApplyCardDetailController) = productSections(controller)

    fun qrCardSections(controller: ApplyCardDetailController) = productSections(controller)

    private fun productSections(controller: ApplyCardDetailController): List<DataTransferObjectInterface> {
        val product = controller.findSelectedProduct()
        return listOf(
            TitleAndSubtitleWithCardImageSection(product?.productCustomerViewTitle.orEmpty(), product?.getProductDetails().orEmpty().joinToString("\n")),
            CardCountProgressSection(visible = true),
        )
    }
}
