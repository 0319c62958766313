package app.dialog2

import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse

/**
 * Told which card menu function the user picked.
 */
interface CardMenuFunctionListener {
    fun onCardMenuFunctionSelected(menuFunction: CardMenuFunctionResponse)
}
