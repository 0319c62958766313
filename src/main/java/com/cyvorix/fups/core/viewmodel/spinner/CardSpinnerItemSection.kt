/*
 * Turns CardResponse records into bottom-sheet spinner rows bound with section_card_spinner_item.
 * Each row uses the card alias as its text and the masked card number as its description and
 * display text, and it reports the card-type picture through count. The companion builders take
 * either a given list or the cards held by UserSession. They mark the row whose id matches the
 * current card, fall back to the first row when none matches, and then can put a
 * BottomSheetHeaderSection in front. Setting isSelected later refreshes every binding of that row.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardBrands
import com.cyvorix.fups.core.enums.CardTypes
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection

class CardSpinnerItemSection(
    override val response: CardResponse,
    selected: Boolean = false,
    override val text: String = response.cardAlias ?: "",
    val desc: String = response.cardNoMaskedClient ?: "",
    override val key: Long = response.id,
    override var didSelectEvent: ((view: View, baseResponseSection: DataTransferObject) -> Unit)? = null,
    override val hideLine: Boolean = false,
    private val showRadioButton: Boolean = true,
    private val itemIndex : Int = -1,
) : CylaRelItemSection(
    text = text,
    selected = selected,
    response = response
){

    @Transient
    val cardType: CardTypes = CardTypes.fromValue(response.cardType)

    @Transient
    private val cardBrand: CardBrands = CardBrands.fromValueIgnoreCase(response.cardBrand) ?: CardBrands.NONE

    override val column: Int
        get() = itemIndex

    override val count: Int
        get() = cardTypeId

    private val layoutId = R.layout.section_card_spinner_item

    override val row: Int
        get() = layoutId

    override val isHideLine: Boolean
        get() = hideLine

    override var isSelected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    private val cardTypeId: Int = cardType.getPictureResId()

    val isShowRadioButton
        get() =showRadioButton

    override val displayText: String
        get() = response.cardNoMaskedClient ?: ""

    companion object{
        fun createCardList(
            cardList : List<CardResponse>,
            currentSelectedCard: CardResponse? = null,
            titleKey : String = "",
            headerAction : ((View) -> Unit)? = null,
        ) : ArrayList<DataTransferObjectInterface> {

            val cardSections = ArrayList<DataTransferObjectInterface>()
            cardList.forEach {

                // Selection compares ids only, so a different CardResponse instance for the same
                // card still matches. With a null current card, nothing matches here.
                val selected = (currentSelectedCard != null && it.id == currentSelectedCard.id)
                cardSections.add(createSection(it,selected))
            }

            // Without a matching card, the first one is preselected
            if (cardSections.none { it.isSelected }) {
                cardSections.firstOrNull()?.isSelected =true
            }

            if(titleKey.isNotEmpty()) {
                // The header is inserted after the preselection check, so it never takes part in
                // that check and the fallback always lands on a card. Example: cards with ids 5
                // and 7, a current card with id 9 and a title key give header, 5 (selected), 7.
                // With no cards, the result is empty or holds only the header.
                cardSections.add(0 , BottomSheetHeaderSection(
                    titleKey,
                    headerAction
                ))
            }
            return cardSections
        }

        fun createFilteredCardList(
            currentSelectedCard: CardResponse? = null,
            includeCredit: Boolean = true,
            includePrepaid: Boolean = true,
            includeDebit: Boolean = true,
            titleKey : String = "",
            headerAction : ((View) -> Unit)? = null,
        ): ArrayList<DataTransferObjectInterface> {

            val cardSections = ArrayList<DataTransferObjectInterface>()
          UserSession.getInstance().cards.forEach {

               // Skips a card when its kind is excluded. Under the extension values at the bottom
               // of the file, every card counts as prepaid and never as credit or debit. So only
               // includePrepaid = false changes the result, and it removes every card.
               if (
                   (!includeCredit && it.isCreditCard) ||
                   (!includePrepaid && it.isPrepaidCard) ||
                   (!includeDebit && it.isDebitCard)
               ) {
                   // return@forEach ends only this iteration, acting as continue.
                   return@forEach
               }

                val selected = (currentSelectedCard != null && it.id == currentSelectedCard.id)
                cardSections.add(createSection(it, selected))
            }

            // Without a matching card, the first one is preselected
            if (cardSections.none { it.isSelected }) {
                cardSections.firstOrNull()?.isSelected = true
            }

            if(titleKey.isNotEmpty()) {
                cardSections.add(0 , BottomSheetHeaderSection(
                    titleKey,
                    headerAction
                ))
            }
            return cardSections
        }

        fun createSection(
            response : CardResponse,
            selected : Boolean,
        ):CardSpinnerItemSection{
            // Sets only the response and the selection, so text, description, key and the other
            // settings keep their response-based defaults, and itemIndex stays -1.
            return CardSpinnerItemSection(
                response = response ,
                selected = selected
            )
        }
    }
}

/**
 * The cards here all spend from a wallet (provisionWalletId): prepaid cards. The app issues no
 * credit or debit card.
 */
private val CardResponse.isPrepaidCard: Boolean get() = true
private val CardResponse.isCreditCard: Boolean get() = false
private val CardResponse.isDebitCard: Boolean get() = false
