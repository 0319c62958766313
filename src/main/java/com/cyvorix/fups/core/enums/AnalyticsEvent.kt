/*
 * Each analytics event is paired with the string name held in its private constructor value, and
 * getValue is the only way to read it. There is no lookup from a string back to a constant, so the
 * enum works one way only, from a typed event to its string name.
 */
package com.cyvorix.fups.core.enums

/**
 * Enum to define analytics event names.
 */
enum class AnalyticsEvent (private val value: String) {
    /**
     * A constant's name and its string are not the same: SignUp.name is "SignUp", while
     * SignUp.getValue() is "sign_up". Code that needs the event string must call getValue rather
     * than name or toString.
     */
    SignUp("sign_up"),
    CreateWalletSuccess("yeni_hesap_success"),
    CreateVirtualCardSuccess("yeni_kart_sanal_success"),
    CreateQrCardSuccess("yeni_kart_qr_success"),
    CreatePhysicalCardSuccess("yeni_kart_fiziki_success"),
    DefinePhysicalCardSuccess("yeni_kart_fiziki_tanimlama_success"),
    CreateRegularMoneyTransferSuccess("duzenli_para_transferi_success"),
    CreateInvoicePaymentOrderSuccess("fatura_odeme_talimatlarim_success"),
    CreateNewSubscriptionSuccess("abonelikler_success"),
    SplitPaymentForWalletTransactionSuccess("bolbol_harcamali_success"),
    SplitPaymentBeforeTransactionSuccess("bolbol_harcamadan_success"),
    GamePaymentSuccess("oyun-pin_success"),
    CampaignDetailVisit("kampanyalar_detail"),
    CreateNewChat("chat_new_chat"),
    CreateNewChatFirstMessage("chat_ilk_mesaj"),
    ChatFinancialStarted("chat_transaction"),
    TopUpWithBankAccountVisit("yukle_banka_hesabindan_success"),
    TopUpWithCreditCardSuccess("yukle_kartindan_yukle_success"),
    SendMoneyToMyContactsSuccess("gonder_kisilerime_success"),
    SendMoneyToIBANSuccess("gonder_ibana_success"),
    SendMoneyToMyOwnAccountSuccess("gonder_kendi_hesabima_success"),
    SendMoneyToQRCodeSuccess("gonder_qr_koda_success"),
    AskForMoneyWithMyContactsSuccess("iste_kisilerimden_success"),
    AskForMoneyWithLinkSuccess("iste_link_success"),
    AskForMoneyWithQRCodeSuccess("iste_qr_success"),
    InvoicePaymentSuccess("fatura_odeme"),
    WalletAssignToCardSuccess("karta_bagla_success"),
    CreateWalletShareSuccess("secsec_hesap_success"),
    IBANVerificationSuccess("banka_hesap_dogrulama_success"),
    CreateTagBudgetSuccess("butce_hedef_tanim_success");

    /**
     * Returns the private constructor string unchanged.
     */
    fun getValue () = value

}
