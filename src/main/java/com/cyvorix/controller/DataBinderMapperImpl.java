/*
 * Maps this module's layout resources to data-binding objects for Android's data binding library.
 * A layout resource id is first turned into a dense internal id from 1 to 166 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then picks one of four dispatch methods by (id - 1) /
 * 50, and that method checks the root view's tag string before building the binding class assigned
 * to the layout. Two more static tables work in the other direction: LayoutTagLookup turns a tag
 * string back into a resource id, and BrNameLookup turns a bindable-property id into its name.
 * collectDependencies supplies the mappers of the modules this one builds on.
 */
package com.cyvorix.controller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBinding;
import app.databinding.AddressListItemBinding;
import app.databinding.TalmeVoSummaryBindingImpl;
import app.databinding.ApplyCardDetailBinding;
import app.databinding.FupsApplyCardBindingImpl;
import app.databinding.GuidelineGridBindingImpl;
import app.databinding.ApplyCardTownSpinnerItemBindingImpl;
import app.databinding.AutoBillPaymentInstitutionItemBindingImpl;
import app.databinding.BillPaymentInstitutionItemBinding;
import app.databinding.IconMenuItemBindingImpl;
import app.databinding.BottomSheetSectionBinding;
import app.databinding.ApplyCardAddressSpinnerItemBindingImpl;
import app.databinding.CylaRelSectionBinding;
import app.databinding.BottomSheetSpinnerSectionBindingImpl;
import app.databinding.CardBottomSheetBinding;
import app.databinding.CardDetailBindingImpl;
import app.databinding.CardMenuItemBinding;
import app.databinding.CardTrackingSectionBinding;
import app.databinding.CardWalletBalanceBindingImpl;
import app.databinding.ChatAskForMoneyBinding;
import app.databinding.ChatAskForMoneyItemBinding;
import app.databinding.ChatIncomingSendMoneyMessageBindingImpl;
import app.databinding.ChatBackUpSectionBinding;
import app.databinding.ChatHistoryBinding;
import app.databinding.ChatLayoutBindingImpl;
import app.databinding.ChatTextMessageBindingImpl;
import app.databinding.ChatMessageInfoBinding;
import app.databinding.ChatOutgoingDeletedMessageBindingImpl;
import app.databinding.ChatIncomingDeletedMessageBindingImpl;
import app.databinding.ChatSendMoneyBinding;
import app.databinding.ChatShareWalletBinding;
import app.databinding.ChatSplitPaymentBinding;
import app.databinding.ChatOutgoingSplitPaymentMessageBindingImpl;
import app.databinding.ChatSplitPaymentItemBinding;
import app.databinding.ChatUserBindingImpl;
import app.databinding.ChatUserProfileBinding;
import app.databinding.ChatUserTitleItemBindingImpl;
import app.databinding.ContactListFragmentBinding;
import app.databinding.CountryPhoneNumberBindingImpl;
import app.databinding.CurrencyCardViewBinding;
import app.databinding.CurrencyConverterBinding;
import app.databinding.CurrencyExchangeSummaryCardBinding;
import app.databinding.CustomerHolderNameTitleBindingImpl;
import app.databinding.CustomerIbanItemBindingImpl;
import app.databinding.CustomerReceiverIbanItemBindingImpl;
import app.databinding.CustomerIbanVerificationHelpItemBinding;
import app.databinding.DashboardVirtualCardWalletSectionBinding;
import app.databinding.DisputedTransactionBinding;
import app.databinding.DynamicSectionsBindingImpl;
import app.databinding.DynamicSwipeModalBinding;
import app.databinding.ItemEPinBindingImpl;
import app.databinding.EPinGameItemBindingImpl;
import app.databinding.EPinInfoBindingImpl;
import app.databinding.EPinRetrieveItemBinding;
import app.databinding.FinancialDisputeBinding;
import app.databinding.FragmentVerifyPinBindingImpl;
import app.databinding.FinancialDisputeSpinnerItemBindingImpl;
import app.databinding.FinancialDisputeSummaryBinding;
import app.databinding.FinancialDisputeSummaryLayoutBindingImpl;
import app.databinding.FirstCardDashboardBinding;
import app.databinding.FragmentApplyCardDetailBinding;
import app.databinding.ListGuidelinesBindingImpl;
import app.databinding.FragmentCardDetailBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.FragmentDualPinBindingImpl;
import app.databinding.FragmentFinancialDisputeBindingImpl;
import app.databinding.FragmentFupsApplyCardBinding;
import app.databinding.FragmentNotificationBindingImpl;
import app.databinding.FragmentResultDialogBinding;
import app.databinding.FragmentWalletDetailBinding;
import app.databinding.FupsApplyCardDetailBinding;
import app.databinding.FragmentRecyclerGuidelinesBindingImpl;
import app.databinding.FragmentChangeDualPinBindingImpl;
import app.databinding.FupsApplyCardDetailBindingImpl;
import app.databinding.AbstractFupsApplyCardDetailBindingImpl;
import app.databinding.GameTitleSectionBindingImpl;
import app.databinding.GameTitleBottomSheetBinding;
import app.databinding.GroupDetailUserItemBindingImpl;
import app.databinding.HandlerBinding;
import app.databinding.HeaderSectionBinding;
import app.databinding.ItemHeaderBindingImpl;
import app.databinding.HeaderSectionBindingImpl;
import app.databinding.IconTitleAndDescriptionSectionBinding;
import app.databinding.IconTitleAndInfoBindingImpl;
import app.databinding.IconViewBinding;
import app.databinding.ImageAndTextItemBinding;
import app.databinding.ImageTextSectionBinding;
import app.databinding.InfoMenuItemSectionBinding;
import app.databinding.InstitutionAccountDetailBindingImpl;
import app.databinding.InstitutionAccountItemBinding;
import app.databinding.InvoiceItemBindingImpl;
import app.databinding.InvoiceDetailBindingImpl;
import app.databinding.InvoiceLastUnOrderBinding;
import app.databinding.InvoiceRadioButtonBindingImpl;
import app.databinding.LanguageItemSectionBinding;
import app.databinding.LegalLimitLevelItemBindingImpl;
import app.databinding.LegalLimitProgressBindingImpl;
import app.databinding.LegalLimitTabItemSectionBinding;
import app.databinding.MapLocationBindingImpl;
import app.databinding.MerchantBlockItemBindingImpl;
import app.databinding.MessageDialogBindingImpl;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationLocalItemBindingImpl;
import app.databinding.NotificationTitleBindingImpl;
import app.databinding.NumberDigitKeyboardBinding;
import app.databinding.CustomerSubscriptionSectionBindingImpl;
import app.databinding.OperationMenuItemBindingImpl;
import app.databinding.OperationMenuItemSectionBinding;
import app.databinding.OperationMenuItemWithoutBorderBinding;
import app.databinding.PairedDeviceItemBindingImpl;
import app.databinding.EPinItemBindingImpl;
import app.databinding.PasswordBinding;
import app.databinding.PendingActionItemBindingImpl;
import app.databinding.PersonDetailSectionBinding;
import app.databinding.ContactPersonBindingImpl;
import app.databinding.PersonViewBinding;
import app.databinding.PhoneNumberStepBinding;
import app.databinding.PinCodeItemBinding;
import app.databinding.PinCodeMenuItemBindingImpl;
import app.databinding.PinFragmentBinding;
import app.databinding.PinKeyboardPanelBindingImpl;
import app.databinding.ProfileWithStatusBindingImpl;
import app.databinding.ProgressPhoneValidationBinding;
import app.databinding.RadioButtonItemBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.FragmentCardOrderSettingsBindingImpl;
import app.databinding.RecyclerViewBindingImpl;
import app.databinding.RegularMoneyTransferBinding;
import app.databinding.RegularMoneyTransferHistoryItemBindingImpl;
import app.databinding.SelectedWalletSectionBindingImpl;
import app.databinding.SendMoneyMenuBindingImpl;
import app.databinding.SettingsItemSectionBinding;
import app.databinding.SpinnerSwipeModalBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.SplitPaymentPersonBindingImpl;
import app.databinding.SplitPaymentSummaryItemBinding;
import app.databinding.SubscriptionCardBindingImpl;
import app.databinding.SubscriptionItemBindingImpl;
import app.databinding.SubscriptionsBinding;
import app.databinding.SupportSectionItemBinding;
import app.databinding.SwipeModalBindingImpl;
import app.databinding.TagImageTextViewBinding;
import app.databinding.TextAndImageLinkBindingImpl;
import app.databinding.ThreeDWebViewBinding;
import app.databinding.TitleAndIconBindingImpl;
import app.databinding.TitleAndImageBannerBindingImpl;
import app.databinding.ToolbarChatBinding;
import app.databinding.ToolbarMainBinding;
import app.databinding.MainToolbarBindingImpl;
import app.databinding.UserProfileAddressBindingImpl;
import app.databinding.VerticalDynamicFragmentBinding;
import app.databinding.VerticalDynamicItemBindingImpl;
import app.databinding.VirtualCardFragmentBinding;
import app.databinding.VirtualCardLimitItemBinding;
import app.databinding.WalletActionChildBinding;
import app.databinding.WalletBalanceItemBinding;
import app.databinding.ItemWalletBalanceBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.WalletFunctionsBindingImpl;
import app.databinding.WalletInformationBindingImpl;
import app.databinding.WalletOrderBinding;
import app.databinding.WalletTransactionHeaderBinding;
import app.databinding.WelcomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers three questions for the layouts of this module: which binding object to build for a
 * layout id and root view, which layout resource id a tag string names, and which property name a
 * bindable id stands for. Every table is static and filled once in a static initializer, so all
 * instances share them and nothing writes to them after initialization. Layout ids, tags and
 * property ids that the tables do not contain produce null or 0 rather than an exception, except
 * for a known layout whose view has a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 166, one per layout, and mean something only inside this
   * class. Zero is never assigned, because SparseIntArray.get returns 0 for a resource id that was
   * never put, and getDataBinder reads 0 as not found. Each value also fixes which dispatch method
   * must hold its case: id 1 gives (1 - 1) / 50 = 0, so the case for this constant lives in
   * internalGetViewDataBinding0. Renumbering a constant therefore requires keeping its case in the
   * method for its new group.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * This id is registered for the bottom_sheet_spinner layout in the static block below, and its
   * case builds CylaRelSectionBinding. Lookups go by the int value, so only the pairing in
   * INTERNAL_LAYOUT_ID_LOOKUP and in the switch matters, not how the constant is spelled.
   */
  private static final int LAYOUT_CYLAREL = 2;

  /**
   * Ids 3 to 9 cover seven apply-card layouts. Each of the seven is built by a different binding
   * class, so code that casts the result for one of these layouts must use the class named in that
   * layout's own case, not a class that merely has a similar name.
   */
  private static final int LAYOUT_FRAGMENTAPPLYCARD = 3;

  private static final int LAYOUT_FRAGMENTAPPLYCARDADDRESSSUMMARY = 4;

  private static final int LAYOUT_FRAGMENTAPPLYCARDDETAIL = 5;

  private static final int LAYOUT_FRAGMENTAPPLYCARDDETAILADDRESS = 6;

  private static final int LAYOUT_FRAGMENTAPPLYCARDDETAILNEWADDRESS = 7;

  private static final int LAYOUT_FRAGMENTAPPLYCARDDETAILPRODUCT = 8;

  private static final int LAYOUT_FRAGMENTAPPLYCARDHOLDERNAMETITLE = 9;

  private static final int LAYOUT_FRAGMENTCARD = 10;

  private static final int LAYOUT_FRAGMENTCARDORDERSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTCARDSETTINGSPINCHANGE = 12;

  private static final int LAYOUT_FRAGMENTCHANGEDUALPIN = 13;

  private static final int LAYOUT_FRAGMENTCHANGEWALLETORDER = 14;

  private static final int LAYOUT_FRAGMENTCHAT = 15;

  private static final int LAYOUT_FRAGMENTCHATHISTORY = 16;

  private static final int LAYOUT_FRAGMENTCHATUSERS = 17;

  /**
   * The contactless-transaction constant holds 19 while the contact-list constant declared after
   * it holds 18. Declaration order has no effect; only the values count. Both fall in group 0,
   * since (19 - 1) / 50 = 0 and (18 - 1) / 50 = 0, and the cases in internalGetViewDataBinding0
   * appear in numeric order, 18 before 19.
   */
  private static final int LAYOUT_FRAGMENTCONTACTLESSTRANSACTION = 19;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 18;

  private static final int LAYOUT_FRAGMENTDOCUMENTWEBVIEW = 20;

  private static final int LAYOUT_FRAGMENTDUALPIN = 21;

  private static final int LAYOUT_FRAGMENTDYNAMICSWIPEMODAL = 22;

  private static final int LAYOUT_FRAGMENTDYNAMICVIEW = 23;

  private static final int LAYOUT_FRAGMENTEPINDETAILCONTROLLER = 24;

  private static final int LAYOUT_FRAGMENTENVERIFY = 25;

  private static final int LAYOUT_FRAGMENTENVERIFYDYNAMICVIEW = 26;

  private static final int LAYOUT_FRAGMENTEPINPAIDLIST = 27;

  private static final int LAYOUT_FRAGMENTEXPENDITUREDETAILS = 28;

  private static final int LAYOUT_FRAGMENTFINANCIALDISPUTE = 29;

  private static final int LAYOUT_FRAGMENTFINANCIALDISPUTESUMMARY = 30;

  private static final int LAYOUT_FRAGMENTGAMELIST = 31;

  private static final int LAYOUT_FRAGMENTMAPVIEW = 32;

  private static final int LAYOUT_FRAGMENTMESSAGEDIALOG = 33;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 34;

  private static final int LAYOUT_FRAGMENTPASSWORD = 35;

  private static final int LAYOUT_FRAGMENTPHONENUMBERVALIDATION = 36;

  private static final int LAYOUT_FRAGMENTPIN = 37;

  private static final int LAYOUT_FRAGMENTRESULT = 38;

  private static final int LAYOUT_FRAGMENTSCANQR = 39;

  private static final int LAYOUT_FRAGMENTSPLASH = 40;

  private static final int LAYOUT_FRAGMENTSTEPEMAIL = 41;

  private static final int LAYOUT_FRAGMENTSTEPPHONENUMBER = 42;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 43;

  private static final int LAYOUT_FRAGMENTTHREEDWEBVIEW = 44;

  private static final int LAYOUT_FRAGMENTUSERPROFILEADDRESSINFORMATION = 45;

  private static final int LAYOUT_FRAGMENTUSERPROFILENEWORUPDATEADDRESS = 46;

  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 47;

  private static final int LAYOUT_FRAGMENTVERIFYPIN = 48;

  private static final int LAYOUT_FRAGMENTVIRTUALCARD = 49;

  /**
   * 50 is the last id of group 0, because (50 - 1) / 50 = 49 / 50 = 0 in integer division. Its
   * case therefore sits in internalGetViewDataBinding0. If this value were changed to 51 while the
   * case stayed where it is, getDataBinder would call internalGetViewDataBinding1 instead. No case
   * there would match, and fragment_wallet would get null.
   */
  private static final int LAYOUT_FRAGMENTWALLET = 50;

  /**
   * 51 opens group 1: (51 - 1) / 50 = 1. That is why the case for fragment_wallet_detail is the
   * first one in internalGetViewDataBinding1 rather than the last one in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTWALLETDETAIL = 51;

  private static final int LAYOUT_FRAGMENTWALLETSHAREORDER = 52;

  private static final int LAYOUT_FRAGMENTWELCOME = 53;

  private static final int LAYOUT_FRAGMENTWELCOMEPAGERITEM = 54;

  private static final int LAYOUT_ITEMAPPLYCARDADDRESSSPINNER = 55;

  private static final int LAYOUT_ITEMAPPLYCARDTOWNSPINNER = 56;

  private static final int LAYOUT_ITEMBILLMENUQUERYINPUT = 57;

  private static final int LAYOUT_ITEMBILLPAYMENTMENU = 58;

  private static final int LAYOUT_ITEMCHATGROUPINFO = 59;

  private static final int LAYOUT_ITEMCHATGROUPMENU = 60;

  private static final int LAYOUT_ITEMCHATGROUPUSER = 61;

  private static final int LAYOUT_ITEMCHATINCOMINGASKFORMONEYMESSAGE = 62;

  private static final int LAYOUT_ITEMCHATINCOMINGDELETEDMESSAGE = 63;

  private static final int LAYOUT_ITEMCHATINCOMINGSENDMONEYMESSAGE = 64;

  private static final int LAYOUT_ITEMCHATINCOMINGSHAREWALLETMESSAGE = 65;

  private static final int LAYOUT_ITEMCHATINCOMINGSPLITPAYMENTMESSAGE = 66;

  private static final int LAYOUT_ITEMCHATINCOMINGTEXTMESSAGE = 67;

  private static final int LAYOUT_ITEMCHATINFOMESSAGE = 68;

  private static final int LAYOUT_ITEMCHATOUTCOMINGASKFORMONEYMESSAGE = 69;

  private static final int LAYOUT_ITEMCHATOUTCOMINGDELETEDMESSAGE = 70;

  private static final int LAYOUT_ITEMCHATOUTCOMINGSENDMONEYMESSAGE = 71;

  private static final int LAYOUT_ITEMCHATOUTCOMINGSHAREWALLETMESSAGE = 72;

  private static final int LAYOUT_ITEMCHATOUTCOMINGSPLITPAYMENTMESSAGE = 73;

  private static final int LAYOUT_ITEMCHATOUTCOMINGTEXTMESSAGE = 74;

  private static final int LAYOUT_ITEMCHATUSER = 75;

  private static final int LAYOUT_ITEMCHATUSERTITLE = 76;

  private static final int LAYOUT_ITEMCONTACTPERSON = 77;

  private static final int LAYOUT_ITEMCUSTOMERSUBSCRIBTIONSECTION = 78;

  private static final int LAYOUT_ITEMEPIN = 79;

  private static final int LAYOUT_ITEMEPINSTORE = 80;

  private static final int LAYOUT_ITEMEPINTRANSACTION = 81;

  private static final int LAYOUT_ITEMFINANCIALDISPUTESPINNER = 82;

  private static final int LAYOUT_ITEMINVOICE = 83;

  private static final int LAYOUT_ITEMINVOICEDETAIL = 84;

  private static final int LAYOUT_ITEMLANGUAGE = 85;

  private static final int LAYOUT_ITEMOPERATIONS = 86;

  private static final int LAYOUT_ITEMPAIREDDEVICE = 87;

  private static final int LAYOUT_ITEMPINCODE = 88;

  private static final int LAYOUT_ITEMWALLETACTIONCHILD = 89;

  private static final int LAYOUT_LAYOUTCARDDIALOGHEADER = 90;

  private static final int LAYOUT_LAYOUTFINANCIALDISPUTESUMMARY = 91;

  private static final int LAYOUT_NUMBERDIGITKEYBOARD = 92;

  private static final int LAYOUT_SECTIONACCOUNTBALANCE = 93;

  private static final int LAYOUT_SECTIONASKFORLIMIT = 94;

  private static final int LAYOUT_SECTIONAUTOBILLPAYMENTINSTITUTION = 95;

  private static final int LAYOUT_SECTIONAUTOBILLPAYMENTITEM = 96;

  private static final int LAYOUT_SECTIONBANNERTITLEANDIMAGE = 97;

  private static final int LAYOUT_SECTIONBOTTOMSHEETSPINNER = 98;

  private static final int LAYOUT_SECTIONCARDMENUITEM = 99;

  /**
   * 100 is the last id of group 1, since (100 - 1) / 50 = 1 while 101 gives (101 - 1) / 50 = 2.
   * The card tracking case therefore ends internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SECTIONCARDTRACKINGITEM = 100;

  /**
   * 101 opens group 2, so the case for section_card_wallet_balance_item is the first one in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SECTIONCARDWALLETBALANCEITEM = 101;

  private static final int LAYOUT_SECTIONCHATBACKUP = 102;

  private static final int LAYOUT_SECTIONCHATUSERHEADER = 103;

  private static final int LAYOUT_SECTIONCURRENCYCARDVIEW = 104;

  private static final int LAYOUT_SECTIONCURRENCYEXCHANGE = 105;

  private static final int LAYOUT_SECTIONCURRENCYEXCHANGESUMMARYCARDVIEW = 106;

  private static final int LAYOUT_SECTIONCUSTOMERHOLDERNAMETITLEITEM = 107;

  private static final int LAYOUT_SECTIONCUSTOMERIBANITEM = 108;

  private static final int LAYOUT_SECTIONCUSTOMERIBANVERIFICATIONHELPITEM = 109;

  private static final int LAYOUT_SECTIONCUSTOMERRECEIVERIBANITEM = 110;

  private static final int LAYOUT_SECTIONDASHBOARDCARDWALLETINFO = 111;

  private static final int LAYOUT_SECTIONDASHBOARDVIRTUALCARDINFO = 112;

  private static final int LAYOUT_SECTIONDISPUTEDTRANSACTIONITEM = 113;

  private static final int LAYOUT_SECTIONEPININFO = 114;

  private static final int LAYOUT_SECTIONFIRSTCARDCREATEDASHBOARD = 115;

  private static final int LAYOUT_SECTIONGAMETITLE = 116;

  private static final int LAYOUT_SECTIONGROUPDETAILUSERITEM = 117;

  private static final int LAYOUT_SECTIONHIMAGETEXTVIEW = 118;

  private static final int LAYOUT_SECTIONICONTITLEANDDESCRIPTION = 119;

  private static final int LAYOUT_SECTIONICONTITLEANDINFO = 120;

  private static final int LAYOUT_SECTIONICONVIEW = 121;

  private static final int LAYOUT_SECTIONICONVIEWANDTEXTVIEW = 122;

  private static final int LAYOUT_SECTIONIMAGEANDTEXTVIEW = 123;

  private static final int LAYOUT_SECTIONINFOMENUITEM = 124;

  private static final int LAYOUT_SECTIONINITIALWALLETBALANCEITEM = 125;

  private static final int LAYOUT_SECTIONINSTITUTIONACCOUNTDETAIL = 126;

  private static final int LAYOUT_SECTIONINSTITUTIONACCOUNTSITEM = 127;

  private static final int LAYOUT_SECTIONINVOICELASTUNORDERITEM = 128;

  private static final int LAYOUT_SECTIONINVOICERADIOBUTTONITEM = 129;

  private static final int LAYOUT_SECTIONLEGALLIMITLEVELITEM = 130;

  private static final int LAYOUT_SECTIONLEGALLIMITPROGRESSITEM = 131;

  private static final int LAYOUT_SECTIONLEGALTABITEM = 132;

  private static final int LAYOUT_SECTIONMERCHANTBLOCKLISTITEM = 133;

  private static final int LAYOUT_SECTIONNOTIFICATIONITEM = 134;

  private static final int LAYOUT_SECTIONNOTIFICATIONLOCALITEM = 135;

  private static final int LAYOUT_SECTIONNOTIFICATIONTITLE = 136;

  private static final int LAYOUT_SECTIONPAGEINFO = 137;

  private static final int LAYOUT_SECTIONPAIREDDEVICEHEADER = 138;

  private static final int LAYOUT_SECTIONPENDINGACTIONITEM = 139;

  private static final int LAYOUT_SECTIONPERSONDETAIL = 140;

  private static final int LAYOUT_SECTIONPERSONVIEW = 141;

  private static final int LAYOUT_SECTIONPINCODEITEM = 142;

  private static final int LAYOUT_SECTIONPINCODEMENUITEM = 143;

  private static final int LAYOUT_SECTIONPINKEYBOARD = 144;

  private static final int LAYOUT_SECTIONPROFILEADDRESSLISTITEM = 145;

  private static final int LAYOUT_SECTIONPROFILEWITHSTATUS = 146;

  private static final int LAYOUT_SECTIONRADIOBUTTONITEM = 147;

  private static final int LAYOUT_SECTIONREGULARMONEYTRANSFERHISTORYITEM = 148;

  private static final int LAYOUT_SECTIONREGULARMONEYTRANSFERITEM = 149;

  /**
   * 150 closes group 2, because (150 - 1) / 50 = 2 while the next id, 151, gives 150 / 50 = 3.
   */
  private static final int LAYOUT_SECTIONSETTINGSITEM = 150;

  /**
   * 151 opens group 3. It is the last group and the only one not filled to 50 entries: it holds
   * just the 16 ids from 151 to 166.
   */
  private static final int LAYOUT_SECTIONSPINNERANDEDITTEXT = 151;

  private static final int LAYOUT_SECTIONSPINNERSWIPEMODAL = 152;

  private static final int LAYOUT_SECTIONSPLITPAYMENTPERSON = 153;

  private static final int LAYOUT_SECTIONSPLITPAYMENTSUMMARYITEM = 154;

  private static final int LAYOUT_SECTIONSUBSCRIPTIONCARDVIEW = 155;

  private static final int LAYOUT_SECTIONSUBSCRIPTIONLISTITEM = 156;

  private static final int LAYOUT_SECTIONSUPPORT = 157;

  private static final int LAYOUT_SECTIONTEXTANDIMAGELINK = 158;

  private static final int LAYOUT_SECTIONTITLEANDICON = 159;

  private static final int LAYOUT_SECTIONWALLETBALANCEITEM = 160;

  private static final int LAYOUT_SECTIONWALLETINFORMATION = 161;

  private static final int LAYOUT_SECTIONWALLETORDERITEM = 162;

  private static final int LAYOUT_SENDMONEYMENUVIEW = 163;

  private static final int LAYOUT_TOOLBARCHAT = 164;

  private static final int LAYOUT_TOOLBARMAIN = 165;

  /**
   * 166 is the highest id and equals the number of layouts, which is also the capacity passed to
   * both layout tables. New ids up to 200 would still land in group 3, since (200 - 1) / 50 = 3.
   * Id 201 would give 4, a value the switch in getDataBinder has no case for, so a layout with
   * that id would get null.
   */
  private static final int LAYOUT_WALLETFUNCTIONMOTIONVIEW = 166;

  /**
   * Resource id to internal id. SparseIntArray keeps int keys in a sorted array and finds them by
   * binary search, without boxing. Its get returns 0 for a key that was never put, and that 0 is
   * the not-found signal getDataBinder relies on. The initial capacity of 166 equals the number of
   * puts below, so filling the table needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(166);

  static {
    // Each layout resource is put exactly once. A second put with the same R.layout key would
    // replace the earlier internal id. A layout missing from this table is never bound by this
    // mapper, whatever tag its view carries. The keys are named through the R class rather than as
    // numbers, so the mapping follows the resource names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // bottom_sheet_spinner is paired with LAYOUT_CYLAREL, the only constant in this table whose
    // name does not spell out its layout. The key decides which layout is meant, not the
    // constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_spinner, LAYOUT_CYLAREL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card, LAYOUT_FRAGMENTAPPLYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_address_summary, LAYOUT_FRAGMENTAPPLYCARDADDRESSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_detail, LAYOUT_FRAGMENTAPPLYCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_detail_address, LAYOUT_FRAGMENTAPPLYCARDDETAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_detail_new_address, LAYOUT_FRAGMENTAPPLYCARDDETAILNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_detail_product, LAYOUT_FRAGMENTAPPLYCARDDETAILPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_card_holder_name_title, LAYOUT_FRAGMENTAPPLYCARDHOLDERNAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_order_settings, LAYOUT_FRAGMENTCARDORDERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_settings_pin_change, LAYOUT_FRAGMENTCARDSETTINGSPINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_dual_pin, LAYOUT_FRAGMENTCHANGEDUALPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_wallet_order, LAYOUT_FRAGMENTCHANGEWALLETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_history, LAYOUT_FRAGMENTCHATHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_users, LAYOUT_FRAGMENTCHATUSERS);
    // fragment_contact_list maps to 18 and fragment_contactless_transaction to 19. This matches
    // the constants' values even though the constants are declared in the other order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contactless_transaction, LAYOUT_FRAGMENTCONTACTLESSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_web_view, LAYOUT_FRAGMENTDOCUMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dual_pin, LAYOUT_FRAGMENTDUALPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_swipe_modal, LAYOUT_FRAGMENTDYNAMICSWIPEMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_view, LAYOUT_FRAGMENTDYNAMICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_pin_detail_controller, LAYOUT_FRAGMENTEPINDETAILCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_en_verify, LAYOUT_FRAGMENTENVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_en_verify_dynamic_view, LAYOUT_FRAGMENTENVERIFYDYNAMICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epin_paid_list, LAYOUT_FRAGMENTEPINPAIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expenditure_details, LAYOUT_FRAGMENTEXPENDITUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financial_dispute, LAYOUT_FRAGMENTFINANCIALDISPUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financial_dispute_summary, LAYOUT_FRAGMENTFINANCIALDISPUTESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_list, LAYOUT_FRAGMENTGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_view, LAYOUT_FRAGMENTMAPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_dialog, LAYOUT_FRAGMENTMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_number_validation, LAYOUT_FRAGMENTPHONENUMBERVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr, LAYOUT_FRAGMENTSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_email, LAYOUT_FRAGMENTSTEPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_phone_number, LAYOUT_FRAGMENTSTEPPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_threed_webview, LAYOUT_FRAGMENTTHREEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_address_information, LAYOUT_FRAGMENTUSERPROFILEADDRESSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_new_or_update_address, LAYOUT_FRAGMENTUSERPROFILENEWORUPDATEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_pin, LAYOUT_FRAGMENTVERIFYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_card, LAYOUT_FRAGMENTVIRTUALCARD);
    // fragment_wallet receives 50, the highest id served by the first dispatch method. The next
    // put, fragment_wallet_detail, receives 51 and is served by the second method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_detail, LAYOUT_FRAGMENTWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_share_order, LAYOUT_FRAGMENTWALLETSHAREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_pager_item, LAYOUT_FRAGMENTWELCOMEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_card_address_spinner, LAYOUT_ITEMAPPLYCARDADDRESSSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_card_town_spinner, LAYOUT_ITEMAPPLYCARDTOWNSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_menu_query_input, LAYOUT_ITEMBILLMENUQUERYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_payment_menu, LAYOUT_ITEMBILLPAYMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_info, LAYOUT_ITEMCHATGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_menu, LAYOUT_ITEMCHATGROUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_user, LAYOUT_ITEMCHATGROUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_ask_for_money_message, LAYOUT_ITEMCHATINCOMINGASKFORMONEYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_deleted_message, LAYOUT_ITEMCHATINCOMINGDELETEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_send_money_message, LAYOUT_ITEMCHATINCOMINGSENDMONEYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_share_wallet_message, LAYOUT_ITEMCHATINCOMINGSHAREWALLETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_split_payment_message, LAYOUT_ITEMCHATINCOMINGSPLITPAYMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_text_message, LAYOUT_ITEMCHATINCOMINGTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_info_message, LAYOUT_ITEMCHATINFOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_ask_for_money_message, LAYOUT_ITEMCHATOUTCOMINGASKFORMONEYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_deleted_message, LAYOUT_ITEMCHATOUTCOMINGDELETEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_send_money_message, LAYOUT_ITEMCHATOUTCOMINGSENDMONEYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_share_wallet_message, LAYOUT_ITEMCHATOUTCOMINGSHAREWALLETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_split_payment_message, LAYOUT_ITEMCHATOUTCOMINGSPLITPAYMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outcoming_text_message, LAYOUT_ITEMCHATOUTCOMINGTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user, LAYOUT_ITEMCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user_title, LAYOUT_ITEMCHATUSERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_person, LAYOUT_ITEMCONTACTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_subscribtion_section, LAYOUT_ITEMCUSTOMERSUBSCRIBTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epin, LAYOUT_ITEMEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epin_store, LAYOUT_ITEMEPINSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epin_transaction, LAYOUT_ITEMEPINTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_financial_dispute_spinner, LAYOUT_ITEMFINANCIALDISPUTESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice, LAYOUT_ITEMINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_detail, LAYOUT_ITEMINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_operations, LAYOUT_ITEMOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paired_device, LAYOUT_ITEMPAIREDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pin_code, LAYOUT_ITEMPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_action_child, LAYOUT_ITEMWALLETACTIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_dialog_header, LAYOUT_LAYOUTCARDDIALOGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_financial_dispute_summary, LAYOUT_LAYOUTFINANCIALDISPUTESUMMARY);
    // number_digit_keyboard receives 92, which falls in group 1 because (92 - 1) / 50 = 91 / 50 =
    // 1. Its case is therefore in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_digit_keyboard, LAYOUT_NUMBERDIGITKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_account_balance, LAYOUT_SECTIONACCOUNTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_ask_for_limit, LAYOUT_SECTIONASKFORLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_auto_bill_payment_institution, LAYOUT_SECTIONAUTOBILLPAYMENTINSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_auto_bill_payment_item, LAYOUT_SECTIONAUTOBILLPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_banner_title_and_image, LAYOUT_SECTIONBANNERTITLEANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bottom_sheet_spinner, LAYOUT_SECTIONBOTTOMSHEETSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_menu_item, LAYOUT_SECTIONCARDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_tracking_item, LAYOUT_SECTIONCARDTRACKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_wallet_balance_item, LAYOUT_SECTIONCARDWALLETBALANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_chat_back_up, LAYOUT_SECTIONCHATBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_chat_user_header, LAYOUT_SECTIONCHATUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_currency_card_view, LAYOUT_SECTIONCURRENCYCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_currency_exchange, LAYOUT_SECTIONCURRENCYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_currency_exchange_summary_card_view, LAYOUT_SECTIONCURRENCYEXCHANGESUMMARYCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_customer_holder_name_title_item, LAYOUT_SECTIONCUSTOMERHOLDERNAMETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_customer_iban_item, LAYOUT_SECTIONCUSTOMERIBANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_customer_iban_verification_help_item, LAYOUT_SECTIONCUSTOMERIBANVERIFICATIONHELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_customer_receiver_iban_item, LAYOUT_SECTIONCUSTOMERRECEIVERIBANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_dashboard_card_wallet_info, LAYOUT_SECTIONDASHBOARDCARDWALLETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_dashboard_virtual_card_info, LAYOUT_SECTIONDASHBOARDVIRTUALCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_disputed_transaction_item, LAYOUT_SECTIONDISPUTEDTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_e_pin_info, LAYOUT_SECTIONEPININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_first_card_create_dashboard, LAYOUT_SECTIONFIRSTCARDCREATEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_game_title, LAYOUT_SECTIONGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_group_detail_user_item, LAYOUT_SECTIONGROUPDETAILUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_h_image_text_view, LAYOUT_SECTIONHIMAGETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_title_and_description, LAYOUT_SECTIONICONTITLEANDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_title_and_info, LAYOUT_SECTIONICONTITLEANDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_view, LAYOUT_SECTIONICONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_view_and_text_view, LAYOUT_SECTIONICONVIEWANDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_image_and_text_view, LAYOUT_SECTIONIMAGEANDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_info_menu_item, LAYOUT_SECTIONINFOMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_initial_wallet_balance_item, LAYOUT_SECTIONINITIALWALLETBALANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_institution_account_detail, LAYOUT_SECTIONINSTITUTIONACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_institution_accounts_item, LAYOUT_SECTIONINSTITUTIONACCOUNTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_invoice_last_un_order_item, LAYOUT_SECTIONINVOICELASTUNORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_invoice_radio_button_item, LAYOUT_SECTIONINVOICERADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_legal_limit_level_item, LAYOUT_SECTIONLEGALLIMITLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_legal_limit_progress_item, LAYOUT_SECTIONLEGALLIMITPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_legal_tab_item, LAYOUT_SECTIONLEGALTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_merchant_block_list_item, LAYOUT_SECTIONMERCHANTBLOCKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_notification_item, LAYOUT_SECTIONNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_notification_local_item, LAYOUT_SECTIONNOTIFICATIONLOCALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_notification_title, LAYOUT_SECTIONNOTIFICATIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_page_info, LAYOUT_SECTIONPAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_paired_device_header, LAYOUT_SECTIONPAIREDDEVICEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pending_action_item, LAYOUT_SECTIONPENDINGACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_person_detail, LAYOUT_SECTIONPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_person_view, LAYOUT_SECTIONPERSONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pin_code_item, LAYOUT_SECTIONPINCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pin_code_menu_item, LAYOUT_SECTIONPINCODEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pin_keyboard, LAYOUT_SECTIONPINKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_profile_address_list_item, LAYOUT_SECTIONPROFILEADDRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_profile_with_status, LAYOUT_SECTIONPROFILEWITHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_radio_button_item, LAYOUT_SECTIONRADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_regular_money_transfer_history_item, LAYOUT_SECTIONREGULARMONEYTRANSFERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_regular_money_transfer_item, LAYOUT_SECTIONREGULARMONEYTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_settings_item, LAYOUT_SECTIONSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_spinner_and_edit_text, LAYOUT_SECTIONSPINNERANDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_spinner_swipe_modal, LAYOUT_SECTIONSPINNERSWIPEMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_split_payment_person, LAYOUT_SECTIONSPLITPAYMENTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_split_payment_summary_item, LAYOUT_SECTIONSPLITPAYMENTSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_subscription_card_view, LAYOUT_SECTIONSUBSCRIPTIONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_subscription_list_item, LAYOUT_SECTIONSUBSCRIPTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_support, LAYOUT_SECTIONSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text_and_image_link, LAYOUT_SECTIONTEXTANDIMAGELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_icon, LAYOUT_SECTIONTITLEANDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_balance_item, LAYOUT_SECTIONWALLETBALANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_information, LAYOUT_SECTIONWALLETINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_order_item, LAYOUT_SECTIONWALLETORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_menu_view, LAYOUT_SENDMONEYMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_chat, LAYOUT_TOOLBARCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    // Last entry, internal id 166. After this block the table holds 166 entries, the same count as
    // LayoutTagLookup.layoutIdsByTag, and every resource id put here is also put there with the
    // tag string its case checks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_function_motion_view, LAYOUT_WALLETFUNCTIONMOTIONVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For a known id, the internal id alone chooses the
   * binding class; the tag only has to confirm it by equalling the one string that layout's case
   * accepts. A mismatch throws IllegalArgumentException naming the layout and the tag received. An
   * id outside 1 to 50 matches no case and yields null. The component and view are passed
   * unchanged to the binding constructor, which receives them as its only arguments.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case can fall through into the next one even
    // though none of them ends with a break.
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // The tag must equal this exact string. Calling equals on the literal means a tag that is
        // not a String simply fails the test instead of causing a ClassCastException. The tag
        // cannot be null here, because getDataBinder throws before it dispatches. A matching tag
        // returns the new binding at once.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        // Reached when the view belongs to the activity_main id but carries some other tag, for
        // example one written for a different layout. The message joins the received tag by string
        // concatenation, so a tag of any type is shown through its toString.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // The bottom_sheet_spinner layout under the LAYOUT_CYLAREL id. The layout name in the tag
      // and in the error message is what identifies the layout, not the constant.
      case  LAYOUT_CYLAREL: {
        if ("layout/bottom_sheet_spinner_0".equals(tag)) {
          return new CylaRelSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARD: {
        if ("layout/fragment_apply_card_0".equals(tag)) {
          return new FragmentFupsApplyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDADDRESSSUMMARY: {
        if ("layout/fragment_apply_card_address_summary_0".equals(tag)) {
          // fragment_apply_card_address_summary and fragment_apply_card_detail_address, two cases
          // apart, use two imported classes whose names differ only by the Impl suffix. Which one
          // is returned depends solely on whether the resource id maps to internal id 4 or 6.
          return new FupsApplyCardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_address_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDDETAIL: {
        if ("layout/fragment_apply_card_detail_0".equals(tag)) {
          return new FupsApplyCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDDETAILADDRESS: {
        if ("layout/fragment_apply_card_detail_address_0".equals(tag)) {
          return new FupsApplyCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_detail_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDDETAILNEWADDRESS: {
        if ("layout/fragment_apply_card_detail_new_address_0".equals(tag)) {
          return new FragmentApplyCardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_detail_new_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDDETAILPRODUCT: {
        if ("layout/fragment_apply_card_detail_product_0".equals(tag)) {
          return new FragmentRecyclerGuidelinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_detail_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYCARDHOLDERNAMETITLE: {
        if ("layout/fragment_apply_card_holder_name_title_0".equals(tag)) {
          return new ListGuidelinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_card_holder_name_title is invalid. Received: " + tag);
      }
      // fragment_card is built as CardBottomSheetBinding. Code that inflates this layout and casts
      // the result to any other binding type gets a ClassCastException.
      case  LAYOUT_FRAGMENTCARD: {
        if ("layout/fragment_card_0".equals(tag)) {
          return new CardBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDORDERSETTINGS: {
        if ("layout/fragment_card_order_settings_0".equals(tag)) {
          return new FragmentCardOrderSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_order_settings is invalid. Received: " + tag);
      }
      // fragment_card_settings_pin_change is built as FragmentCardDetailBinding. This switch is
      // the only place in the file that fixes this pairing.
      case  LAYOUT_FRAGMENTCARDSETTINGSPINCHANGE: {
        if ("layout/fragment_card_settings_pin_change_0".equals(tag)) {
          return new FragmentCardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_settings_pin_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEDUALPIN: {
        if ("layout/fragment_change_dual_pin_0".equals(tag)) {
          return new FragmentChangeDualPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_dual_pin is invalid. Received: " + tag);
      }
      // RecyclerBindingImpl is shared by three layouts: fragment_change_wallet_order here,
      // fragment_expenditure_details at id 28 and fragment_step_email at id 41. Each call still
      // constructs its own object, so views never share one binding. A change to
      // RecyclerBindingImpl affects the bindings of all three layouts.
      case  LAYOUT_FRAGMENTCHANGEWALLETORDER: {
        if ("layout/fragment_change_wallet_order_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_wallet_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATHISTORY: {
        if ("layout/fragment_chat_history_0".equals(tag)) {
          return new ChatHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_history is invalid. Received: " + tag);
      }
      // fragment_chat_users is built as HandlerBinding. No other layout in this file uses that
      // class, so a HandlerBinding obtained here always wraps a fragment_chat_users view.
      case  LAYOUT_FRAGMENTCHATUSERS: {
        if ("layout/fragment_chat_users_0".equals(tag)) {
          return new HandlerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new ContactListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      // Id 19 comes after id 18 in this switch even though its constant is declared first. Case
      // order inside a switch does not change which case runs.
      case  LAYOUT_FRAGMENTCONTACTLESSTRANSACTION: {
        if ("layout/fragment_contactless_transaction_0".equals(tag)) {
          // This case builds a class whose name starts with Abstract. Because the class is
          // instantiated here with new, it must be concrete whatever its name suggests.
          return new AbstractFupsApplyCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contactless_transaction is invalid. Received: " + tag);
      }
      // fragment_document_web_view gets VerticalDynamicItemBindingImpl, while
      // fragment_dynamic_view at id 23 gets VerticalDynamicFragmentBinding. The two
      // vertical-dynamic classes each serve a single layout and cannot be substituted for each
      // other.
      case  LAYOUT_FRAGMENTDOCUMENTWEBVIEW: {
        if ("layout/fragment_document_web_view_0".equals(tag)) {
          return new VerticalDynamicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDUALPIN: {
        if ("layout/fragment_dual_pin_0".equals(tag)) {
          return new FragmentDualPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICSWIPEMODAL: {
        if ("layout/fragment_dynamic_swipe_modal_0".equals(tag)) {
          // fragment_dynamic_swipe_modal builds DynamicSwipeModalBinding, fragment_scan_qr at id
          // 39 builds SwipeModalBindingImpl, and section_spinner_swipe_modal at id 152 builds
          // SpinnerSwipeModalBindingImpl. The three swipe-modal classes are separate and each is
          // paired with one layout.
          return new DynamicSwipeModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_swipe_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICVIEW: {
        if ("layout/fragment_dynamic_view_0".equals(tag)) {
          return new VerticalDynamicFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPINDETAILCONTROLLER: {
        if ("layout/fragment_e_pin_detail_controller_0".equals(tag)) {
          return new GameTitleBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_e_pin_detail_controller is invalid. Received: " + tag);
      }
      // fragment_en_verify and fragment_en_verify_dynamic_view, ids 25 and 26, use
      // FragmentContainerBindingImpl and DynamicSectionsBindingImpl respectively. The internal id
      // selects the class and the tag only confirms it, so two closely named layouts can receive
      // entirely different binding types.
      case  LAYOUT_FRAGMENTENVERIFY: {
        if ("layout/fragment_en_verify_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_en_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENVERIFYDYNAMICVIEW: {
        if ("layout/fragment_en_verify_dynamic_view_0".equals(tag)) {
          return new DynamicSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_en_verify_dynamic_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPINPAIDLIST: {
        if ("layout/fragment_epin_paid_list_0".equals(tag)) {
          // fragment_epin_paid_list is built as CardDetailBindingImpl. It is the only layout in
          // this file paired with that class.
          return new CardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epin_paid_list is invalid. Received: " + tag);
      }
      // Second use of RecyclerBindingImpl, here for fragment_expenditure_details at id 28. The tag
      // string still has to name this layout exactly, even though the class is shared.
      case  LAYOUT_FRAGMENTEXPENDITUREDETAILS: {
        if ("layout/fragment_expenditure_details_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expenditure_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINANCIALDISPUTE: {
        if ("layout/fragment_financial_dispute_0".equals(tag)) {
          return new FinancialDisputeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_financial_dispute is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINANCIALDISPUTESUMMARY: {
        if ("layout/fragment_financial_dispute_summary_0".equals(tag)) {
          return new FinancialDisputeSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_financial_dispute_summary is invalid. Received: " + tag);
      }
      // fragment_game_list builds ApplyCardDetailBinding. That pairing is fixed by this case
      // alone; the class name gives no clue to it.
      case  LAYOUT_FRAGMENTGAMELIST: {
        if ("layout/fragment_game_list_0".equals(tag)) {
          return new ApplyCardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPVIEW: {
        if ("layout/fragment_map_view_0".equals(tag)) {
          return new MapLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEDIALOG: {
        if ("layout/fragment_message_dialog_0".equals(tag)) {
          return new MessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORD: {
        if ("layout/fragment_password_0".equals(tag)) {
          return new PasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONENUMBERVALIDATION: {
        if ("layout/fragment_phone_number_validation_0".equals(tag)) {
          return new ProgressPhoneValidationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_number_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPIN: {
        if ("layout/fragment_pin_0".equals(tag)) {
          return new PinFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULT: {
        if ("layout/fragment_result_0".equals(tag)) {
          return new FragmentResultDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANQR: {
        if ("layout/fragment_scan_qr_0".equals(tag)) {
          // fragment_scan_qr builds SwipeModalBindingImpl. A caller expecting a binding named
          // after QR scanning will not find one for this layout.
          return new SwipeModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      // Third layout bound by RecyclerBindingImpl, at id 41. Its tag is
      // "layout/fragment_step_email_0", which differs from the tags of the other two users of the
      // class.
      case  LAYOUT_FRAGMENTSTEPEMAIL: {
        if ("layout/fragment_step_email_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPPHONENUMBER: {
        if ("layout/fragment_step_phone_number_0".equals(tag)) {
          return new PhoneNumberStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
        if ("layout/fragment_subscriptions_0".equals(tag)) {
          return new SubscriptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREEDWEBVIEW: {
        if ("layout/fragment_threed_webview_0".equals(tag)) {
          return new ThreeDWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_threed_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILEADDRESSINFORMATION: {
        if ("layout/fragment_user_profile_address_information_0".equals(tag)) {
          return new UserProfileAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile_address_information is invalid. Received: " + tag);
      }
      // fragment_user_profile_new_or_update_address yields GuidelineGridBindingImpl.
      // fragment_verify_email in a later case yields FragmentFinancialDisputeBindingImpl, while
      // fragment_financial_dispute at id 29 uses FinancialDisputeBinding, so layouts with
      // financial-dispute names are not all served by the same class.
      case  LAYOUT_FRAGMENTUSERPROFILENEWORUPDATEADDRESS: {
        if ("layout/fragment_user_profile_new_or_update_address_0".equals(tag)) {
          return new GuidelineGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile_new_or_update_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYEMAIL: {
        if ("layout/fragment_verify_email_0".equals(tag)) {
          return new FragmentFinancialDisputeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYPIN: {
        if ("layout/fragment_verify_pin_0".equals(tag)) {
          return new FragmentVerifyPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCARD: {
        if ("layout/fragment_virtual_card_0".equals(tag)) {
          return new VirtualCardFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_card is invalid. Received: " + tag);
      }
      // Id 50, the last case this method handles. fragment_wallet is built as MainBindingImpl,
      // while activity_main at id 1 uses ActivityMainBinding.
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 1 to 50. getDataBinder never routes such an id here,
    // because (id - 1) / 50 is 0 only for ids 1 to 50. This null can therefore appear only if a
    // constant is renumbered while its case stays in this method.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0 for ids 51 to 100, that is, the ids with (id - 1)
   * / 50 = 1. The id chooses the binding class, the tag string must match exactly or
   * IllegalArgumentException is thrown, and ids handled elsewhere give null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTWALLETDETAIL: {
        if ("layout/fragment_wallet_detail_0".equals(tag)) {
          return new FragmentWalletDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLETSHAREORDER: {
        if ("layout/fragment_wallet_share_order_0".equals(tag)) {
          // fragment_wallet_share_order builds RecyclerViewBindingImpl. This is a different class
          // from the RecyclerBindingImpl shared by ids 14, 28 and 41, and the two names are easy
          // to confuse when adding a case.
          return new RecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_share_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      // fragment_welcome_pager_item yields HeaderSectionBindingImpl, while section_page_info at id
      // 137 yields HeaderSectionBinding. Both are imported separately, so in this file only the
      // Impl suffix tells them apart.
      case  LAYOUT_FRAGMENTWELCOMEPAGERITEM: {
        if ("layout/fragment_welcome_pager_item_0".equals(tag)) {
          return new HeaderSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLYCARDADDRESSSPINNER: {
        if ("layout/item_apply_card_address_spinner_0".equals(tag)) {
          return new ApplyCardAddressSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_card_address_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLYCARDTOWNSPINNER: {
        if ("layout/item_apply_card_town_spinner_0".equals(tag)) {
          return new ApplyCardTownSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_card_town_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILLMENUQUERYINPUT: {
        if ("layout/item_bill_menu_query_input_0".equals(tag)) {
          return new BillPaymentInstitutionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_menu_query_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILLPAYMENTMENU: {
        if ("layout/item_bill_payment_menu_0".equals(tag)) {
          // The operation-menu classes are spread over three layouts. item_bill_payment_menu gets
          // OperationMenuItemBindingImpl, item_chat_group_menu in the case after next gets
          // OperationMenuItemWithoutBorderBinding, and item_operations at id 86 gets
          // OperationMenuItemSectionBinding.
          return new OperationMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_payment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPINFO: {
        if ("layout/item_chat_group_info_0".equals(tag)) {
          return new ChatUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPMENU: {
        if ("layout/item_chat_group_menu_0".equals(tag)) {
          return new OperationMenuItemWithoutBorderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_menu is invalid. Received: " + tag);
      }
      // item_chat_group_user is built as WalletTransactionHeaderBinding. Callers must cast to that
      // type for this layout.
      case  LAYOUT_ITEMCHATGROUPUSER: {
        if ("layout/item_chat_group_user_0".equals(tag)) {
          return new WalletTransactionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_user is invalid. Received: " + tag);
      }
      // Chat message layouts come in incoming and outcoming pairs, ids 62 to 67 and 69 to 74, and
      // most pairs use two different binding classes. For example, ask-for-money uses
      // ChatAskForMoneyItemBinding at 62 and ChatAskForMoneyBinding at 69. The text-message pair
      // at 67 and 74 is the exception: both build ChatTextMessageBindingImpl.
      case  LAYOUT_ITEMCHATINCOMINGASKFORMONEYMESSAGE: {
        if ("layout/item_chat_incoming_ask_for_money_message_0".equals(tag)) {
          return new ChatAskForMoneyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_ask_for_money_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGDELETEDMESSAGE: {
        if ("layout/item_chat_incoming_deleted_message_0".equals(tag)) {
          return new ChatIncomingDeletedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_deleted_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGSENDMONEYMESSAGE: {
        if ("layout/item_chat_incoming_send_money_message_0".equals(tag)) {
          return new ChatIncomingSendMoneyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_send_money_message is invalid. Received: " + tag);
      }
      // item_chat_incoming_share_wallet_message builds ChatSplitPaymentItemBinding, and
      // item_chat_incoming_split_payment_message in the next case builds ChatSplitPaymentBinding.
      // The outcoming share-wallet layout at id 72 uses ChatShareWalletBinding instead.
      case  LAYOUT_ITEMCHATINCOMINGSHAREWALLETMESSAGE: {
        if ("layout/item_chat_incoming_share_wallet_message_0".equals(tag)) {
          return new ChatSplitPaymentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_share_wallet_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGSPLITPAYMENTMESSAGE: {
        if ("layout/item_chat_incoming_split_payment_message_0".equals(tag)) {
          return new ChatSplitPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_split_payment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGTEXTMESSAGE: {
        if ("layout/item_chat_incoming_text_message_0".equals(tag)) {
          return new ChatTextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_text_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINFOMESSAGE: {
        if ("layout/item_chat_info_message_0".equals(tag)) {
          return new ChatMessageInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_info_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTCOMINGASKFORMONEYMESSAGE: {
        if ("layout/item_chat_outcoming_ask_for_money_message_0".equals(tag)) {
          return new ChatAskForMoneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outcoming_ask_for_money_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTCOMINGDELETEDMESSAGE: {
        if ("layout/item_chat_outcoming_deleted_message_0".equals(tag)) {
          return new ChatOutgoingDeletedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outcoming_deleted_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTCOMINGSENDMONEYMESSAGE: {
        if ("layout/item_chat_outcoming_send_money_message_0".equals(tag)) {
          return new ChatSendMoneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outcoming_send_money_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTCOMINGSHAREWALLETMESSAGE: {
        if ("layout/item_chat_outcoming_share_wallet_message_0".equals(tag)) {
          return new ChatShareWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outcoming_share_wallet_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTCOMINGSPLITPAYMENTMESSAGE: {
        if ("layout/item_chat_outcoming_split_payment_message_0".equals(tag)) {
          return new ChatOutgoingSplitPaymentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outcoming_split_payment_message is invalid. Received: " + tag);
      }
      // Second layout built as ChatTextMessageBindingImpl, after the incoming text message at id
      // 67. One class serves both directions, so its constructor receives views inflated from
      // either layout.
      case  LAYOUT_ITEMCHATOUTCOMINGTEXTMESSAGE: {
        if ("layout/item_chat_outcoming_text_message_0".equals(tag)) {
          return new ChatTextMessageBindingImpl(component, view);
        }
        // The message repeats the layout name. When a tag check fails for a class shared by two
        // layouts, the message still shows which layout was being bound.
        throw new IllegalArgumentException("The tag for item_chat_outcoming_text_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATUSER: {
        if ("layout/item_chat_user_0".equals(tag)) {
          return new ChatUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATUSERTITLE: {
        if ("layout/item_chat_user_title_0".equals(tag)) {
          return new ChatUserTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_user_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTPERSON: {
        if ("layout/item_contact_person_0".equals(tag)) {
          return new ContactPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERSUBSCRIBTIONSECTION: {
        if ("layout/item_customer_subscribtion_section_0".equals(tag)) {
          return new CustomerSubscriptionSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_subscribtion_section is invalid. Received: " + tag);
      }
      // The e-pin layouts at ids 79 to 81 use ItemEPinBindingImpl, EPinGameItemBindingImpl and
      // EPinRetrieveItemBinding, while item_pin_code at id 88 uses EPinItemBindingImpl.
      // ItemEPinBindingImpl and EPinItemBindingImpl are different classes even though their names
      // share the same words.
      case  LAYOUT_ITEMEPIN: {
        if ("layout/item_epin_0".equals(tag)) {
          return new ItemEPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPINSTORE: {
        if ("layout/item_epin_store_0".equals(tag)) {
          return new EPinGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epin_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPINTRANSACTION: {
        if ("layout/item_epin_transaction_0".equals(tag)) {
          return new EPinRetrieveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epin_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINANCIALDISPUTESPINNER: {
        if ("layout/item_financial_dispute_spinner_0".equals(tag)) {
          return new FinancialDisputeSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_financial_dispute_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICE: {
        if ("layout/item_invoice_0".equals(tag)) {
          return new InvoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICEDETAIL: {
        if ("layout/item_invoice_detail_0".equals(tag)) {
          return new InvoiceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new LanguageItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPERATIONS: {
        if ("layout/item_operations_0".equals(tag)) {
          return new OperationMenuItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_operations is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIREDDEVICE: {
        if ("layout/item_paired_device_0".equals(tag)) {
          return new PairedDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paired_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPINCODE: {
        if ("layout/item_pin_code_0".equals(tag)) {
          // item_pin_code is bound by EPinItemBindingImpl, whereas the section_pin_code_item
          // layout at id 142 gets PinCodeItemBinding. A binding named after pin codes is therefore
          // not the one used for the item_pin_code layout.
          return new EPinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pin_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLETACTIONCHILD: {
        if ("layout/item_wallet_action_child_0".equals(tag)) {
          return new WalletActionChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_action_child is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDDIALOGHEADER: {
        if ("layout/layout_card_dialog_header_0".equals(tag)) {
          return new BottomSheetSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_dialog_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFINANCIALDISPUTESUMMARY: {
        if ("layout/layout_financial_dispute_summary_0".equals(tag)) {
          return new FinancialDisputeSummaryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_financial_dispute_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_NUMBERDIGITKEYBOARD: {
        if ("layout/number_digit_keyboard_0".equals(tag)) {
          return new NumberDigitKeyboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for number_digit_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONACCOUNTBALANCE: {
        if ("layout/section_account_balance_0".equals(tag)) {
          return new SelectedWalletSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_account_balance is invalid. Received: " + tag);
      }
      // section_ask_for_limit builds TalmeVoSummaryBindingImpl. That class is paired with this
      // layout here and nowhere else in the file.
      case  LAYOUT_SECTIONASKFORLIMIT: {
        if ("layout/section_ask_for_limit_0".equals(tag)) {
          return new TalmeVoSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_ask_for_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONAUTOBILLPAYMENTINSTITUTION: {
        if ("layout/section_auto_bill_payment_institution_0".equals(tag)) {
          return new AutoBillPaymentInstitutionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_auto_bill_payment_institution is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONAUTOBILLPAYMENTITEM: {
        if ("layout/section_auto_bill_payment_item_0".equals(tag)) {
          // section_auto_bill_payment_item builds IconMenuItemBindingImpl, while the institution
          // layout in the previous case gets AutoBillPaymentInstitutionItemBindingImpl.
          return new IconMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_auto_bill_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBANNERTITLEANDIMAGE: {
        if ("layout/section_banner_title_and_image_0".equals(tag)) {
          return new TitleAndImageBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_banner_title_and_image is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBOTTOMSHEETSPINNER: {
        if ("layout/section_bottom_sheet_spinner_0".equals(tag)) {
          return new BottomSheetSpinnerSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bottom_sheet_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCARDMENUITEM: {
        if ("layout/section_card_menu_item_0".equals(tag)) {
          return new CardMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_card_menu_item is invalid. Received: " + tag);
      }
      // Id 100, the last case of this method. Ids from 101 upward go to
      // internalGetViewDataBinding2.
      case  LAYOUT_SECTIONCARDTRACKINGITEM: {
        if ("layout/section_card_tracking_item_0".equals(tag)) {
          return new CardTrackingSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_card_tracking_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never sends here while every
    // constant from 51 to 100 keeps its case in this method.
    return null;
  }

  /**
   * Handles ids 101 to 150, those with (id - 1) / 50 = 2. It uses the same exact-tag check and the
   * same failure message as the other dispatch methods.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SECTIONCARDWALLETBALANCEITEM: {
        if ("layout/section_card_wallet_balance_item_0".equals(tag)) {
          return new CardWalletBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_card_wallet_balance_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHATBACKUP: {
        if ("layout/section_chat_back_up_0".equals(tag)) {
          return new ChatBackUpSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_chat_back_up is invalid. Received: " + tag);
      }
      // section_chat_user_header builds ToolbarChatBinding, a class not used for any other layout
      // in this file.
      case  LAYOUT_SECTIONCHATUSERHEADER: {
        if ("layout/section_chat_user_header_0".equals(tag)) {
          return new ToolbarChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_chat_user_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCURRENCYCARDVIEW: {
        if ("layout/section_currency_card_view_0".equals(tag)) {
          return new CurrencyCardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_currency_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCURRENCYEXCHANGE: {
        if ("layout/section_currency_exchange_0".equals(tag)) {
          return new CurrencyConverterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_currency_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCURRENCYEXCHANGESUMMARYCARDVIEW: {
        if ("layout/section_currency_exchange_summary_card_view_0".equals(tag)) {
          return new CurrencyExchangeSummaryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_currency_exchange_summary_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCUSTOMERHOLDERNAMETITLEITEM: {
        if ("layout/section_customer_holder_name_title_item_0".equals(tag)) {
          return new CustomerHolderNameTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_customer_holder_name_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCUSTOMERIBANITEM: {
        if ("layout/section_customer_iban_item_0".equals(tag)) {
          return new CustomerIbanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_customer_iban_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCUSTOMERIBANVERIFICATIONHELPITEM: {
        if ("layout/section_customer_iban_verification_help_item_0".equals(tag)) {
          return new CustomerIbanVerificationHelpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_customer_iban_verification_help_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCUSTOMERRECEIVERIBANITEM: {
        if ("layout/section_customer_receiver_iban_item_0".equals(tag)) {
          return new CustomerReceiverIbanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_customer_receiver_iban_item is invalid. Received: " + tag);
      }
      // The two dashboard sections at ids 111 and 112 build
      // DashboardVirtualCardWalletSectionBinding and VirtualCardLimitItemBinding. The card-wallet
      // layout is the one that gets the class with VirtualCardWallet in its name.
      case  LAYOUT_SECTIONDASHBOARDCARDWALLETINFO: {
        if ("layout/section_dashboard_card_wallet_info_0".equals(tag)) {
          return new DashboardVirtualCardWalletSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_dashboard_card_wallet_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDASHBOARDVIRTUALCARDINFO: {
        if ("layout/section_dashboard_virtual_card_info_0".equals(tag)) {
          return new VirtualCardLimitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_dashboard_virtual_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDISPUTEDTRANSACTIONITEM: {
        if ("layout/section_disputed_transaction_item_0".equals(tag)) {
          return new DisputedTransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_disputed_transaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEPININFO: {
        if ("layout/section_e_pin_info_0".equals(tag)) {
          return new EPinInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_e_pin_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONFIRSTCARDCREATEDASHBOARD: {
        if ("layout/section_first_card_create_dashboard_0".equals(tag)) {
          return new FirstCardDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_first_card_create_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONGAMETITLE: {
        if ("layout/section_game_title_0".equals(tag)) {
          return new GameTitleSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_game_title is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONGROUPDETAILUSERITEM: {
        if ("layout/section_group_detail_user_item_0".equals(tag)) {
          return new GroupDetailUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_group_detail_user_item is invalid. Received: " + tag);
      }
      // Three image-and-text layouts use three distinct classes: section_h_image_text_view gets
      // TagImageTextViewBinding, section_icon_view_and_text_view gets ImageAndTextItemBinding, and
      // section_image_and_text_view gets ImageTextSectionBinding.
      case  LAYOUT_SECTIONHIMAGETEXTVIEW: {
        if ("layout/section_h_image_text_view_0".equals(tag)) {
          return new TagImageTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_h_image_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONTITLEANDDESCRIPTION: {
        if ("layout/section_icon_title_and_description_0".equals(tag)) {
          return new IconTitleAndDescriptionSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_title_and_description is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONTITLEANDINFO: {
        if ("layout/section_icon_title_and_info_0".equals(tag)) {
          return new IconTitleAndInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_title_and_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONVIEW: {
        if ("layout/section_icon_view_0".equals(tag)) {
          return new IconViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONVIEWANDTEXTVIEW: {
        if ("layout/section_icon_view_and_text_view_0".equals(tag)) {
          return new ImageAndTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_view_and_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONIMAGEANDTEXTVIEW: {
        if ("layout/section_image_and_text_view_0".equals(tag)) {
          return new ImageTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_image_and_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINFOMENUITEM: {
        if ("layout/section_info_menu_item_0".equals(tag)) {
          return new InfoMenuItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_info_menu_item is invalid. Received: " + tag);
      }
      // section_initial_wallet_balance_item builds ItemWalletBalanceBindingImpl, and
      // section_wallet_balance_item at id 160 builds WalletBalanceItemBinding. The two
      // wallet-balance classes are separate and each serves one layout.
      case  LAYOUT_SECTIONINITIALWALLETBALANCEITEM: {
        if ("layout/section_initial_wallet_balance_item_0".equals(tag)) {
          return new ItemWalletBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_initial_wallet_balance_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINSTITUTIONACCOUNTDETAIL: {
        if ("layout/section_institution_account_detail_0".equals(tag)) {
          return new InstitutionAccountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_institution_account_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINSTITUTIONACCOUNTSITEM: {
        if ("layout/section_institution_accounts_item_0".equals(tag)) {
          return new InstitutionAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_institution_accounts_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINVOICELASTUNORDERITEM: {
        if ("layout/section_invoice_last_un_order_item_0".equals(tag)) {
          return new InvoiceLastUnOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_invoice_last_un_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINVOICERADIOBUTTONITEM: {
        if ("layout/section_invoice_radio_button_item_0".equals(tag)) {
          return new InvoiceRadioButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_invoice_radio_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLEGALLIMITLEVELITEM: {
        if ("layout/section_legal_limit_level_item_0".equals(tag)) {
          return new LegalLimitLevelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_legal_limit_level_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLEGALLIMITPROGRESSITEM: {
        if ("layout/section_legal_limit_progress_item_0".equals(tag)) {
          return new LegalLimitProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_legal_limit_progress_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLEGALTABITEM: {
        if ("layout/section_legal_tab_item_0".equals(tag)) {
          return new LegalLimitTabItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_legal_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMERCHANTBLOCKLISTITEM: {
        if ("layout/section_merchant_block_list_item_0".equals(tag)) {
          return new MerchantBlockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_merchant_block_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNOTIFICATIONITEM: {
        if ("layout/section_notification_item_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNOTIFICATIONLOCALITEM: {
        if ("layout/section_notification_local_item_0".equals(tag)) {
          return new NotificationLocalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_notification_local_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNOTIFICATIONTITLE: {
        if ("layout/section_notification_title_0".equals(tag)) {
          return new NotificationTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_notification_title is invalid. Received: " + tag);
      }
      // section_page_info builds HeaderSectionBinding, the counterpart without the Impl suffix of
      // the class used for fragment_welcome_pager_item at id 54.
      case  LAYOUT_SECTIONPAGEINFO: {
        if ("layout/section_page_info_0".equals(tag)) {
          return new HeaderSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_page_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPAIREDDEVICEHEADER: {
        if ("layout/section_paired_device_header_0".equals(tag)) {
          // section_paired_device_header builds ItemHeaderBindingImpl, while the paired-device
          // list item at id 87 builds PairedDeviceItemBindingImpl.
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_paired_device_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPENDINGACTIONITEM: {
        if ("layout/section_pending_action_item_0".equals(tag)) {
          return new PendingActionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pending_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPERSONDETAIL: {
        if ("layout/section_person_detail_0".equals(tag)) {
          return new PersonDetailSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_person_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPERSONVIEW: {
        if ("layout/section_person_view_0".equals(tag)) {
          return new PersonViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_person_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPINCODEITEM: {
        if ("layout/section_pin_code_item_0".equals(tag)) {
          return new PinCodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pin_code_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPINCODEMENUITEM: {
        if ("layout/section_pin_code_menu_item_0".equals(tag)) {
          return new PinCodeMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pin_code_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPINKEYBOARD: {
        if ("layout/section_pin_keyboard_0".equals(tag)) {
          return new PinKeyboardPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pin_keyboard is invalid. Received: " + tag);
      }
      // section_profile_address_list_item builds AddressListItemBinding. The profile address
      // screen at id 45 uses UserProfileAddressBindingImpl instead.
      case  LAYOUT_SECTIONPROFILEADDRESSLISTITEM: {
        if ("layout/section_profile_address_list_item_0".equals(tag)) {
          return new AddressListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_profile_address_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPROFILEWITHSTATUS: {
        if ("layout/section_profile_with_status_0".equals(tag)) {
          return new ProfileWithStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_profile_with_status is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONRADIOBUTTONITEM: {
        if ("layout/section_radio_button_item_0".equals(tag)) {
          return new RadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_radio_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONREGULARMONEYTRANSFERHISTORYITEM: {
        if ("layout/section_regular_money_transfer_history_item_0".equals(tag)) {
          return new RegularMoneyTransferHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_regular_money_transfer_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONREGULARMONEYTRANSFERITEM: {
        if ("layout/section_regular_money_transfer_item_0".equals(tag)) {
          return new RegularMoneyTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_regular_money_transfer_item is invalid. Received: " + tag);
      }
      // Id 150, the last case in this method. Id 151 and above go to internalGetViewDataBinding3.
      case  LAYOUT_SECTIONSETTINGSITEM: {
        if ("layout/section_settings_item_0".equals(tag)) {
          return new SettingsItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_settings_item is invalid. Received: " + tag);
      }
    }
    // Only reached for ids outside 101 to 150, which getDataBinder does not send here.
    return null;
  }

  /**
   * Handles ids 151 to 166, the final partial group, with the same exact-tag rule. It has 16 cases
   * rather than 50, so new layouts up to id 200 can still be added here without another dispatch
   * method.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // section_spinner_and_edit_text builds CountryPhoneNumberBindingImpl. The pairing exists
      // only in this case.
      case  LAYOUT_SECTIONSPINNERANDEDITTEXT: {
        if ("layout/section_spinner_and_edit_text_0".equals(tag)) {
          return new CountryPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_spinner_and_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSPINNERSWIPEMODAL: {
        if ("layout/section_spinner_swipe_modal_0".equals(tag)) {
          return new SpinnerSwipeModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_spinner_swipe_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSPLITPAYMENTPERSON: {
        if ("layout/section_split_payment_person_0".equals(tag)) {
          return new SplitPaymentPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_split_payment_person is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSPLITPAYMENTSUMMARYITEM: {
        if ("layout/section_split_payment_summary_item_0".equals(tag)) {
          return new SplitPaymentSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_split_payment_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSUBSCRIPTIONCARDVIEW: {
        if ("layout/section_subscription_card_view_0".equals(tag)) {
          return new SubscriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_subscription_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSUBSCRIPTIONLISTITEM: {
        if ("layout/section_subscription_list_item_0".equals(tag)) {
          return new SubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_subscription_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSUPPORT: {
        if ("layout/section_support_0".equals(tag)) {
          return new SupportSectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_support is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXTANDIMAGELINK: {
        if ("layout/section_text_and_image_link_0".equals(tag)) {
          return new TextAndImageLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text_and_image_link is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDICON: {
        if ("layout/section_title_and_icon_0".equals(tag)) {
          return new TitleAndIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETBALANCEITEM: {
        if ("layout/section_wallet_balance_item_0".equals(tag)) {
          return new WalletBalanceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_balance_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETINFORMATION: {
        if ("layout/section_wallet_information_0".equals(tag)) {
          return new WalletInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_information is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETORDERITEM: {
        if ("layout/section_wallet_order_item_0".equals(tag)) {
          return new WalletOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_order_item is invalid. Received: " + tag);
      }
      // send_money_menu_view, id 163, builds SendMoneyMenuBindingImpl. Its tag must be
      // "layout/send_money_menu_view_0" exactly.
      case  LAYOUT_SENDMONEYMENUVIEW: {
        if ("layout/send_money_menu_view_0".equals(tag)) {
          return new SendMoneyMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_money_menu_view is invalid. Received: " + tag);
      }
      // toolbar_chat is bound by ToolbarMainBinding, and toolbar_main by MainToolbarBindingImpl in
      // the next case. The pairing is decided here, not by the class names.
      case  LAYOUT_TOOLBARCHAT: {
        if ("layout/toolbar_chat_0".equals(tag)) {
          return new ToolbarMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAIN: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new MainToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      // Id 166, the highest internal id and the last case of the last group.
      // wallet_function_motion_view builds WalletFunctionsBindingImpl.
      case  LAYOUT_WALLETFUNCTIONMOTIONVIEW: {
        if ("layout/wallet_function_motion_view_0".equals(tag)) {
          return new WalletFunctionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_function_motion_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 166.
    return null;
  }

  /**
   * Builds a binding for one inflated root view. It maps the layout resource id to an internal id,
   * requires the view to carry a tag, and hands off to the dispatch method for the id's group of
   * 50. Resource ids this class does not know give null without the tag being read. A known layout
   * with a null tag throws RuntimeException, and one with the wrong tag throws
   * IllegalArgumentException from the dispatch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 from SparseIntArray.get. Internal ids start at 1, so
    // that 0 can never be mistaken for a real entry.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts are processed. For any other id the method skips the tag check entirely
    // and reaches the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is passed to the dispatch method, so the value
      // null-checked here is the value compared there.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected here, before dispatch. This is why
      // the dispatch methods never test the tag for null themselves.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per internalGetViewDataBinding method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers ids 1 to 50. For example, LAYOUT_FRAGMENTCHAT is 15, and (15 - 1) / 50 =
        // 14 / 50 = 0 in integer division, so it goes to internalGetViewDataBinding0. Subtracting
        // 1 first keeps 50 in group 0, because 49 / 50 = 0 whereas 50 / 50 would be 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Group 1, ids 51 to 100. For example, LAYOUT_ITEMCHATUSER is 75, and (75 - 1) / 50 = 74 /
        // 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Group 2, ids 101 to 150. For example, LAYOUT_SECTIONPINKEYBOARD is 144, and (144 - 1) /
        // 50 = 143 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Group 3, ids 151 to 166. For example, LAYOUT_TOOLBARMAIN is 165, and (165 - 1) / 50 =
        // 164 / 50 = 3. No current internal id yields a group above 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids this mapper does not know, and for any group number without a case.
    // Null here means this mapper has no binding for the layout.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_pin_0" to its R.layout resource id.
   * The value 0 stands for unknown, the same not-found convention used with
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the table is consulted.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutTagLookup.layoutIdsByTag runs that nested class's static
    // initializer, so the 166-entry map is built on the first tag lookup rather than when this
    // class loads.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // HashMap.get returns null for a tag not in the map, including a known layout name with a
    // suffix other than _0. That null becomes 0 here instead of being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a bindable-property id into its name through BrNameLookup.brNames. SparseArray.get
   * returns null for an id with no entry, so any id below 0 or above 174 gives null. For example,
   * id 159 gives "title" and id 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrNameLookup.brNames.get(id);
  }

  /**
   * Lists the mappers this module depends on: the data binding library's base adapters mapper and
   * the mapper of one other package. Each call builds a new list holding new mapper instances, so
   * callers receive no shared objects from this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvorix.fups.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the bindable-id to name table. Because it is a nested static class, its initializer
   * runs only when brNames is first read by convertBrIdToString, not when DataBinderMapperImpl
   * itself is initialized.
   */
  private static class BrNameLookup {
    /**
     * Capacity 175 equals the ids 0 to 174 put below, so the array needs no growth while it is
     * filled.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(175);

    static {
      // Id 0 maps to "_all" and comes first. The other names follow in alphabetical order with ids
      // 1 to 174, and each name's position in this list equals its id.
      brNames.put(0, "_all");
      brNames.put(1, "actionIcon");
      brNames.put(2, "active");
      brNames.put(3, "alpha");
      brNames.put(4, "backgroundColor");
      brNames.put(5, "badgeIconText");
      brNames.put(6, "badgeIconVisible");
      brNames.put(7, "badgeImageSource");
      brNames.put(8, "badgeViewState");
      brNames.put(9, "bankLogo");
      brNames.put(10, "bankName");
      brNames.put(11, "bannerDynamicSection");
      brNames.put(12, "blockedMoneyInstructionMode");
      brNames.put(13, "bottomDialogHeaderDto");
      brNames.put(14, "buttonClickEvent");
      brNames.put(15, "buttonIcon");
      brNames.put(16, "buttonSection");
      brNames.put(17, "canCreateCard");
      brNames.put(18, "cardBrandIcon");
      brNames.put(19, "cardCvv");
      brNames.put(20, "cardDate");
      brNames.put(21, "cardFunctionItem1");
      brNames.put(22, "cardFunctionItem2");
      brNames.put(23, "cardFunctionItem3");
      brNames.put(24, "cardNo");
      brNames.put(25, "categoryData");
      brNames.put(26, "chatUserTitleItem");
      brNames.put(27, "checked");
      brNames.put(28, "checkedValue");
      brNames.put(29, "circleBadgeImageViewSection");
      brNames.put(30, "clockwise");
      brNames.put(31, "color");
      brNames.put(32, "copyIcon");
      brNames.put(33, "countryCode");
      brNames.put(34, "customAlpha");
      brNames.put(35, "customScale");
      brNames.put(36, "description");
      brNames.put(37, "descriptionFocused");
      brNames.put(38, "dotColor");
      brNames.put(39, "dragLock");
      brNames.put(40, "draggingStarted");
      brNames.put(41, "dto");
      brNames.put(42, "durationSecond");
      brNames.put(43, "dynamicItemSection");
      brNames.put(44, "dynamicViews");
      brNames.put(45, "editButtonText");
      brNames.put(46, "editButtonVisible");
      brNames.put(47, "enabled");
      brNames.put(48, "enabledValue");
      brNames.put(49, "errorLayoutOnly");
      brNames.put(50, "errorMessage");
      brNames.put(51, "extraButton");
      brNames.put(52, "extraButtonAction");
      brNames.put(53, "extraMessageKey");
      brNames.put(54, "extraMessageTextSize");
      brNames.put(55, "finishTimerAction");
      brNames.put(56, "firstLineTitleKey");
      brNames.put(57, "footerSection");
      brNames.put(58, "formattedCardNumber");
      brNames.put(59, "fromSection");
      brNames.put(60, "frozenCard");
      brNames.put(61, "fullName");
      brNames.put(62, "functionButtons");
      brNames.put(63, "fupsMember");
      brNames.put(64, "gameTitleDto");
      brNames.put(65, "gridDynamicItemSection");
      brNames.put(66, "handlers");
      brNames.put(67, "headerSection");
      brNames.put(68, "headerVisible");
      brNames.put(69, "heightInDp");
      brNames.put(70, "hideLine");
      brNames.put(71, "hideText");
      brNames.put(72, "horizontal");
      brNames.put(73, "icon");
      brNames.put(74, "iconColor");
      brNames.put(75, "iconFontFamily");
      brNames.put(76, "iconFontPath");
      brNames.put(77, "iconSize");
      brNames.put(78, "iconSource");
      brNames.put(79, "iconText");
      brNames.put(80, "id");
      brNames.put(81, "imageSection");
      brNames.put(82, "imageSource");
      brNames.put(83, "imageViewSection");
      brNames.put(84, "infoBackground");
      brNames.put(85, "infoTextColor");
      brNames.put(86, "infoTitleKey");
      brNames.put(87, "inputFocusable");
      brNames.put(88, "inputText");
      brNames.put(89, "interval");
      brNames.put(90, "isEnabled");
      brNames.put(91, "isInputReadOnly");
      brNames.put(92, "isRadioButtonVisible");
      brNames.put(93, "isSelected");
      brNames.put(94, "itemIndex");
      brNames.put(95, "items");
      brNames.put(96, "latestMessage");
      brNames.put(97, "line1Amount");
      brNames.put(98, "line1TitleKey");
      brNames.put(99, "line2Amount");
      brNames.put(100, "line2TitleKey");
      brNames.put(101, "line3Amount");
      brNames.put(102, "line3TextColor");
      brNames.put(103, "line3TitleKey");
      brNames.put(104, "marginAdd");
      brNames.put(105, "maxDate");
      brNames.put(106, "maxLength");
      brNames.put(107, "membershipType");
      brNames.put(108, "message");
      brNames.put(109, "messageKey");
      brNames.put(110, "minDate");
      brNames.put(111, "model");
      brNames.put(112, "money");
      brNames.put(113, "moneyValue");
      brNames.put(114, "negativeButton");
      brNames.put(115, "negativeButtonAction");
      brNames.put(116, "onCompleteListener");
      brNames.put(117, "personId");
      brNames.put(118, "positiveButton");
      brNames.put(119, "positiveButtonAction");
      brNames.put(120, "positiveButtonDurationSecond");
      brNames.put(121, "positiveButtonStartTimer");
      brNames.put(122, "priceText");
      brNames.put(123, "progress");
      brNames.put(124, "progressBarItemSection");
      brNames.put(125, "progressBarStrokeWidth");
      brNames.put(126, "progressTitle");
      brNames.put(127, "progressValue");
      brNames.put(128, "qrCodeBitmap");
      brNames.put(129, "queryHintKey");
      brNames.put(130, "response");
      brNames.put(131, "rightTitleKey");
      brNames.put(132, "secondLineTitleKey");
      brNames.put(133, "segmentedSelectedItem");
      brNames.put(134, "segmentedSelectedItemClickEvent");
      brNames.put(135, "segmentedSelectedItemIndex");
      brNames.put(136, "selected");
      brNames.put(137, "selectedIndex");
      brNames.put(138, "selections");
      brNames.put(139, "settingsClickEvent");
      brNames.put(140, "shareAcceptStatus");
      brNames.put(141, "showCancelButton");
      brNames.put(142, "showDivider");
      brNames.put(143, "showSensitiveDataClickEvent");
      brNames.put(144, "startAngle");
      brNames.put(145, "status");
      brNames.put(146, "statusColor");
      brNames.put(147, "statusMessage");
      brNames.put(148, "strokeWidth");
      brNames.put(149, "subTitle");
      brNames.put(150, "subTitleKey");
      brNames.put(151, "tabIndicatorHeight");
      brNames.put(152, "tabLayout");
      brNames.put(153, "tagInfo");
      brNames.put(154, "text");
      brNames.put(155, "textColor");
      brNames.put(156, "textFontFamily");
      brNames.put(157, "textLinkTitleKey");
      brNames.put(158, "textSize");
      // Id 159, "title", is the entry that convertBrIdToString returns for 159; the neighbouring
      // names titleAndMoneySection and titleAndMoneySection2 take ids 160 and 161.
      brNames.put(159, "title");
      brNames.put(160, "titleAndMoneySection");
      brNames.put(161, "titleAndMoneySection2");
      brNames.put(162, "titleColor");
      brNames.put(163, "titleHeaderDto");
      brNames.put(164, "titleKey");
      brNames.put(165, "titleKey2");
      brNames.put(166, "toSection");
      brNames.put(167, "totalAmount");
      brNames.put(168, "transactionCategoryDto");
      brNames.put(169, "transactionPeriodDto");
      brNames.put(170, "value");
      brNames.put(171, "viewState");
      brNames.put(172, "visible");
      brNames.put(173, "wallet");
      // Id 174 is the last entry, so any larger id has no name in this table.
      brNames.put(174, "widthInDp");
    }
  }

  /**
   * Holder for the tag to resource id map read by getLayoutId. Keeping it in its own nested class
   * means the map is filled on the first tag lookup rather than when the outer class is
   * initialized.
   */
  private static class LayoutTagLookup {
    /**
     * Capacity 166, one slot per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP. HashMap
     * rounds the requested 166 up to 256 buckets, giving a resize threshold of 256 × 0.75 = 192,
     * so the 166 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(166);

    static {
      // Each key is exactly the string its dispatch case compares against, and each value is the
      // same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A layout renamed in one place
      // but not the others would be found by getLayoutId yet fail the tag check in getDataBinder,
      // or the other way round.
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      // bottom_sheet_spinner appears here as well, so getLayoutId maps its tag to the same
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to LAYOUT_CYLAREL.
      layoutIdsByTag.put("layout/bottom_sheet_spinner_0", R.layout.bottom_sheet_spinner);
      layoutIdsByTag.put("layout/fragment_apply_card_0", R.layout.fragment_apply_card);
      layoutIdsByTag.put("layout/fragment_apply_card_address_summary_0", R.layout.fragment_apply_card_address_summary);
      layoutIdsByTag.put("layout/fragment_apply_card_detail_0", R.layout.fragment_apply_card_detail);
      layoutIdsByTag.put("layout/fragment_apply_card_detail_address_0", R.layout.fragment_apply_card_detail_address);
      layoutIdsByTag.put("layout/fragment_apply_card_detail_new_address_0", R.layout.fragment_apply_card_detail_new_address);
      layoutIdsByTag.put("layout/fragment_apply_card_detail_product_0", R.layout.fragment_apply_card_detail_product);
      layoutIdsByTag.put("layout/fragment_apply_card_holder_name_title_0", R.layout.fragment_apply_card_holder_name_title);
      layoutIdsByTag.put("layout/fragment_card_0", R.layout.fragment_card);
      layoutIdsByTag.put("layout/fragment_card_order_settings_0", R.layout.fragment_card_order_settings);
      layoutIdsByTag.put("layout/fragment_card_settings_pin_change_0", R.layout.fragment_card_settings_pin_change);
      layoutIdsByTag.put("layout/fragment_change_dual_pin_0", R.layout.fragment_change_dual_pin);
      layoutIdsByTag.put("layout/fragment_change_wallet_order_0", R.layout.fragment_change_wallet_order);
      layoutIdsByTag.put("layout/fragment_chat_0", R.layout.fragment_chat);
      layoutIdsByTag.put("layout/fragment_chat_history_0", R.layout.fragment_chat_history);
      layoutIdsByTag.put("layout/fragment_chat_users_0", R.layout.fragment_chat_users);
      layoutIdsByTag.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      layoutIdsByTag.put("layout/fragment_contactless_transaction_0", R.layout.fragment_contactless_transaction);
      layoutIdsByTag.put("layout/fragment_document_web_view_0", R.layout.fragment_document_web_view);
      layoutIdsByTag.put("layout/fragment_dual_pin_0", R.layout.fragment_dual_pin);
      layoutIdsByTag.put("layout/fragment_dynamic_swipe_modal_0", R.layout.fragment_dynamic_swipe_modal);
      layoutIdsByTag.put("layout/fragment_dynamic_view_0", R.layout.fragment_dynamic_view);
      layoutIdsByTag.put("layout/fragment_e_pin_detail_controller_0", R.layout.fragment_e_pin_detail_controller);
      layoutIdsByTag.put("layout/fragment_en_verify_0", R.layout.fragment_en_verify);
      layoutIdsByTag.put("layout/fragment_en_verify_dynamic_view_0", R.layout.fragment_en_verify_dynamic_view);
      layoutIdsByTag.put("layout/fragment_epin_paid_list_0", R.layout.fragment_epin_paid_list);
      layoutIdsByTag.put("layout/fragment_expenditure_details_0", R.layout.fragment_expenditure_details);
      layoutIdsByTag.put("layout/fragment_financial_dispute_0", R.layout.fragment_financial_dispute);
      layoutIdsByTag.put("layout/fragment_financial_dispute_summary_0", R.layout.fragment_financial_dispute_summary);
      layoutIdsByTag.put("layout/fragment_game_list_0", R.layout.fragment_game_list);
      layoutIdsByTag.put("layout/fragment_map_view_0", R.layout.fragment_map_view);
      layoutIdsByTag.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      layoutIdsByTag.put("layout/fragment_notification_0", R.layout.fragment_notification);
      layoutIdsByTag.put("layout/fragment_password_0", R.layout.fragment_password);
      layoutIdsByTag.put("layout/fragment_phone_number_validation_0", R.layout.fragment_phone_number_validation);
      layoutIdsByTag.put("layout/fragment_pin_0", R.layout.fragment_pin);
      layoutIdsByTag.put("layout/fragment_result_0", R.layout.fragment_result);
      layoutIdsByTag.put("layout/fragment_scan_qr_0", R.layout.fragment_scan_qr);
      layoutIdsByTag.put("layout/fragment_splash_0", R.layout.fragment_splash);
      layoutIdsByTag.put("layout/fragment_step_email_0", R.layout.fragment_step_email);
      layoutIdsByTag.put("layout/fragment_step_phone_number_0", R.layout.fragment_step_phone_number);
      layoutIdsByTag.put("layout/fragment_subscriptions_0", R.layout.fragment_subscriptions);
      layoutIdsByTag.put("layout/fragment_threed_webview_0", R.layout.fragment_threed_webview);
      layoutIdsByTag.put("layout/fragment_user_profile_address_information_0", R.layout.fragment_user_profile_address_information);
      layoutIdsByTag.put("layout/fragment_user_profile_new_or_update_address_0", R.layout.fragment_user_profile_new_or_update_address);
      layoutIdsByTag.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
      layoutIdsByTag.put("layout/fragment_verify_pin_0", R.layout.fragment_verify_pin);
      layoutIdsByTag.put("layout/fragment_virtual_card_0", R.layout.fragment_virtual_card);
      layoutIdsByTag.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      layoutIdsByTag.put("layout/fragment_wallet_detail_0", R.layout.fragment_wallet_detail);
      layoutIdsByTag.put("layout/fragment_wallet_share_order_0", R.layout.fragment_wallet_share_order);
      layoutIdsByTag.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      layoutIdsByTag.put("layout/fragment_welcome_pager_item_0", R.layout.fragment_welcome_pager_item);
      layoutIdsByTag.put("layout/item_apply_card_address_spinner_0", R.layout.item_apply_card_address_spinner);
      layoutIdsByTag.put("layout/item_apply_card_town_spinner_0", R.layout.item_apply_card_town_spinner);
      layoutIdsByTag.put("layout/item_bill_menu_query_input_0", R.layout.item_bill_menu_query_input);
      layoutIdsByTag.put("layout/item_bill_payment_menu_0", R.layout.item_bill_payment_menu);
      layoutIdsByTag.put("layout/item_chat_group_info_0", R.layout.item_chat_group_info);
      layoutIdsByTag.put("layout/item_chat_group_menu_0", R.layout.item_chat_group_menu);
      layoutIdsByTag.put("layout/item_chat_group_user_0", R.layout.item_chat_group_user);
      layoutIdsByTag.put("layout/item_chat_incoming_ask_for_money_message_0", R.layout.item_chat_incoming_ask_for_money_message);
      layoutIdsByTag.put("layout/item_chat_incoming_deleted_message_0", R.layout.item_chat_incoming_deleted_message);
      layoutIdsByTag.put("layout/item_chat_incoming_send_money_message_0", R.layout.item_chat_incoming_send_money_message);
      layoutIdsByTag.put("layout/item_chat_incoming_share_wallet_message_0", R.layout.item_chat_incoming_share_wallet_message);
      layoutIdsByTag.put("layout/item_chat_incoming_split_payment_message_0", R.layout.item_chat_incoming_split_payment_message);
      layoutIdsByTag.put("layout/item_chat_incoming_text_message_0", R.layout.item_chat_incoming_text_message);
      layoutIdsByTag.put("layout/item_chat_info_message_0", R.layout.item_chat_info_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_ask_for_money_message_0", R.layout.item_chat_outcoming_ask_for_money_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_deleted_message_0", R.layout.item_chat_outcoming_deleted_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_send_money_message_0", R.layout.item_chat_outcoming_send_money_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_share_wallet_message_0", R.layout.item_chat_outcoming_share_wallet_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_split_payment_message_0", R.layout.item_chat_outcoming_split_payment_message);
      layoutIdsByTag.put("layout/item_chat_outcoming_text_message_0", R.layout.item_chat_outcoming_text_message);
      layoutIdsByTag.put("layout/item_chat_user_0", R.layout.item_chat_user);
      layoutIdsByTag.put("layout/item_chat_user_title_0", R.layout.item_chat_user_title);
      layoutIdsByTag.put("layout/item_contact_person_0", R.layout.item_contact_person);
      layoutIdsByTag.put("layout/item_customer_subscribtion_section_0", R.layout.item_customer_subscribtion_section);
      layoutIdsByTag.put("layout/item_epin_0", R.layout.item_epin);
      layoutIdsByTag.put("layout/item_epin_store_0", R.layout.item_epin_store);
      layoutIdsByTag.put("layout/item_epin_transaction_0", R.layout.item_epin_transaction);
      layoutIdsByTag.put("layout/item_financial_dispute_spinner_0", R.layout.item_financial_dispute_spinner);
      layoutIdsByTag.put("layout/item_invoice_0", R.layout.item_invoice);
      layoutIdsByTag.put("layout/item_invoice_detail_0", R.layout.item_invoice_detail);
      layoutIdsByTag.put("layout/item_language_0", R.layout.item_language);
      layoutIdsByTag.put("layout/item_operations_0", R.layout.item_operations);
      layoutIdsByTag.put("layout/item_paired_device_0", R.layout.item_paired_device);
      layoutIdsByTag.put("layout/item_pin_code_0", R.layout.item_pin_code);
      layoutIdsByTag.put("layout/item_wallet_action_child_0", R.layout.item_wallet_action_child);
      layoutIdsByTag.put("layout/layout_card_dialog_header_0", R.layout.layout_card_dialog_header);
      layoutIdsByTag.put("layout/layout_financial_dispute_summary_0", R.layout.layout_financial_dispute_summary);
      layoutIdsByTag.put("layout/number_digit_keyboard_0", R.layout.number_digit_keyboard);
      layoutIdsByTag.put("layout/section_account_balance_0", R.layout.section_account_balance);
      layoutIdsByTag.put("layout/section_ask_for_limit_0", R.layout.section_ask_for_limit);
      layoutIdsByTag.put("layout/section_auto_bill_payment_institution_0", R.layout.section_auto_bill_payment_institution);
      layoutIdsByTag.put("layout/section_auto_bill_payment_item_0", R.layout.section_auto_bill_payment_item);
      layoutIdsByTag.put("layout/section_banner_title_and_image_0", R.layout.section_banner_title_and_image);
      layoutIdsByTag.put("layout/section_bottom_sheet_spinner_0", R.layout.section_bottom_sheet_spinner);
      layoutIdsByTag.put("layout/section_card_menu_item_0", R.layout.section_card_menu_item);
      layoutIdsByTag.put("layout/section_card_tracking_item_0", R.layout.section_card_tracking_item);
      layoutIdsByTag.put("layout/section_card_wallet_balance_item_0", R.layout.section_card_wallet_balance_item);
      layoutIdsByTag.put("layout/section_chat_back_up_0", R.layout.section_chat_back_up);
      layoutIdsByTag.put("layout/section_chat_user_header_0", R.layout.section_chat_user_header);
      layoutIdsByTag.put("layout/section_currency_card_view_0", R.layout.section_currency_card_view);
      layoutIdsByTag.put("layout/section_currency_exchange_0", R.layout.section_currency_exchange);
      layoutIdsByTag.put("layout/section_currency_exchange_summary_card_view_0", R.layout.section_currency_exchange_summary_card_view);
      layoutIdsByTag.put("layout/section_customer_holder_name_title_item_0", R.layout.section_customer_holder_name_title_item);
      layoutIdsByTag.put("layout/section_customer_iban_item_0", R.layout.section_customer_iban_item);
      layoutIdsByTag.put("layout/section_customer_iban_verification_help_item_0", R.layout.section_customer_iban_verification_help_item);
      layoutIdsByTag.put("layout/section_customer_receiver_iban_item_0", R.layout.section_customer_receiver_iban_item);
      layoutIdsByTag.put("layout/section_dashboard_card_wallet_info_0", R.layout.section_dashboard_card_wallet_info);
      layoutIdsByTag.put("layout/section_dashboard_virtual_card_info_0", R.layout.section_dashboard_virtual_card_info);
      layoutIdsByTag.put("layout/section_disputed_transaction_item_0", R.layout.section_disputed_transaction_item);
      layoutIdsByTag.put("layout/section_e_pin_info_0", R.layout.section_e_pin_info);
      layoutIdsByTag.put("layout/section_first_card_create_dashboard_0", R.layout.section_first_card_create_dashboard);
      layoutIdsByTag.put("layout/section_game_title_0", R.layout.section_game_title);
      layoutIdsByTag.put("layout/section_group_detail_user_item_0", R.layout.section_group_detail_user_item);
      layoutIdsByTag.put("layout/section_h_image_text_view_0", R.layout.section_h_image_text_view);
      layoutIdsByTag.put("layout/section_icon_title_and_description_0", R.layout.section_icon_title_and_description);
      layoutIdsByTag.put("layout/section_icon_title_and_info_0", R.layout.section_icon_title_and_info);
      layoutIdsByTag.put("layout/section_icon_view_0", R.layout.section_icon_view);
      layoutIdsByTag.put("layout/section_icon_view_and_text_view_0", R.layout.section_icon_view_and_text_view);
      layoutIdsByTag.put("layout/section_image_and_text_view_0", R.layout.section_image_and_text_view);
      layoutIdsByTag.put("layout/section_info_menu_item_0", R.layout.section_info_menu_item);
      layoutIdsByTag.put("layout/section_initial_wallet_balance_item_0", R.layout.section_initial_wallet_balance_item);
      layoutIdsByTag.put("layout/section_institution_account_detail_0", R.layout.section_institution_account_detail);
      layoutIdsByTag.put("layout/section_institution_accounts_item_0", R.layout.section_institution_accounts_item);
      layoutIdsByTag.put("layout/section_invoice_last_un_order_item_0", R.layout.section_invoice_last_un_order_item);
      layoutIdsByTag.put("layout/section_invoice_radio_button_item_0", R.layout.section_invoice_radio_button_item);
      layoutIdsByTag.put("layout/section_legal_limit_level_item_0", R.layout.section_legal_limit_level_item);
      layoutIdsByTag.put("layout/section_legal_limit_progress_item_0", R.layout.section_legal_limit_progress_item);
      layoutIdsByTag.put("layout/section_legal_tab_item_0", R.layout.section_legal_tab_item);
      layoutIdsByTag.put("layout/section_merchant_block_list_item_0", R.layout.section_merchant_block_list_item);
      layoutIdsByTag.put("layout/section_notification_item_0", R.layout.section_notification_item);
      layoutIdsByTag.put("layout/section_notification_local_item_0", R.layout.section_notification_local_item);
      layoutIdsByTag.put("layout/section_notification_title_0", R.layout.section_notification_title);
      layoutIdsByTag.put("layout/section_page_info_0", R.layout.section_page_info);
      layoutIdsByTag.put("layout/section_paired_device_header_0", R.layout.section_paired_device_header);
      layoutIdsByTag.put("layout/section_pending_action_item_0", R.layout.section_pending_action_item);
      layoutIdsByTag.put("layout/section_person_detail_0", R.layout.section_person_detail);
      layoutIdsByTag.put("layout/section_person_view_0", R.layout.section_person_view);
      layoutIdsByTag.put("layout/section_pin_code_item_0", R.layout.section_pin_code_item);
      layoutIdsByTag.put("layout/section_pin_code_menu_item_0", R.layout.section_pin_code_menu_item);
      layoutIdsByTag.put("layout/section_pin_keyboard_0", R.layout.section_pin_keyboard);
      layoutIdsByTag.put("layout/section_profile_address_list_item_0", R.layout.section_profile_address_list_item);
      layoutIdsByTag.put("layout/section_profile_with_status_0", R.layout.section_profile_with_status);
      layoutIdsByTag.put("layout/section_radio_button_item_0", R.layout.section_radio_button_item);
      layoutIdsByTag.put("layout/section_regular_money_transfer_history_item_0", R.layout.section_regular_money_transfer_history_item);
      layoutIdsByTag.put("layout/section_regular_money_transfer_item_0", R.layout.section_regular_money_transfer_item);
      layoutIdsByTag.put("layout/section_settings_item_0", R.layout.section_settings_item);
      layoutIdsByTag.put("layout/section_spinner_and_edit_text_0", R.layout.section_spinner_and_edit_text);
      layoutIdsByTag.put("layout/section_spinner_swipe_modal_0", R.layout.section_spinner_swipe_modal);
      layoutIdsByTag.put("layout/section_split_payment_person_0", R.layout.section_split_payment_person);
      layoutIdsByTag.put("layout/section_split_payment_summary_item_0", R.layout.section_split_payment_summary_item);
      layoutIdsByTag.put("layout/section_subscription_card_view_0", R.layout.section_subscription_card_view);
      layoutIdsByTag.put("layout/section_subscription_list_item_0", R.layout.section_subscription_list_item);
      layoutIdsByTag.put("layout/section_support_0", R.layout.section_support);
      layoutIdsByTag.put("layout/section_text_and_image_link_0", R.layout.section_text_and_image_link);
      layoutIdsByTag.put("layout/section_title_and_icon_0", R.layout.section_title_and_icon);
      layoutIdsByTag.put("layout/section_wallet_balance_item_0", R.layout.section_wallet_balance_item);
      layoutIdsByTag.put("layout/section_wallet_information_0", R.layout.section_wallet_information);
      layoutIdsByTag.put("layout/section_wallet_order_item_0", R.layout.section_wallet_order_item);
      layoutIdsByTag.put("layout/send_money_menu_view_0", R.layout.send_money_menu_view);
      // toolbar_chat and toolbar_main each keep their own tag and resource id here. Which binding
      // class each receives is decided only in internalGetViewDataBinding3.
      layoutIdsByTag.put("layout/toolbar_chat_0", R.layout.toolbar_chat);
      layoutIdsByTag.put("layout/toolbar_main_0", R.layout.toolbar_main);
      // Last of the 166 entries, matching the highest internal id, 166, in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      layoutIdsByTag.put("layout/wallet_function_motion_view_0", R.layout.wallet_function_motion_view);
    }
  }
}
