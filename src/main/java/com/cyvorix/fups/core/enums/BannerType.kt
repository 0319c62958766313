package com.cyvorix.fups.core.enums

/**
 * Banner kinds; [toString] gives the display name of each.
 */
enum class BannerType {
    NONE,
    WALLET,
    CARD,
    GAME,
    CAMPAIGN;

    /**
     * Gives the display name only. valueOf still expects the constant name, so "Wallet" does not
     * parse back.
     */
    override fun toString(): String {
        return when (this) {
            WALLET -> "Wallet"
            CARD -> "Card"
            GAME -> "Game"
            CAMPAIGN -> "Campaign"
            NONE -> ""
        }
    }

}
