/*
 * Maps layout values to binding objects for the data binding library. getDataBinder turns a
 * layoutId into an internal id from 1 to 161 through INTERNAL_LAYOUT_ID_LOOKUP and picks one of
 * four switch methods by (id - 1) / 50. That method builds the binding class paired with the
 * layout once the view's tag equals the expected "layout/<name>_0" string. getLayoutId runs the
 * other way, from such a tag string back to the layout value, and convertBrIdToString turns a
 * small int id into a property name. All state is static lookup tables filled in static
 * initializers and only read afterwards, so the methods need no call order.
 */
package com.cyvorix.fups.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AccordionSectionBindingImpl;
import app.binding.AccountAndBalanceBinding;
import app.binding.AddNewItemSectionBindingImpl;
import app.binding.ApplyCardItemBinding;
import app.binding.AssetsSectionBindingImpl;
import app.binding.BankInfoForSummaryItemBinding;
import app.binding.BankIbanItemBindingImpl;
import app.binding.BannerItemBindingImpl;
import app.binding.BannerSmallItemBinding;
import app.binding.BannerStandardItemBinding;
import app.binding.BillPaymentItemBindingImpl;
import app.binding.BitmapImageViewBindingImpl;
import app.binding.BlockedContactItemBindingImpl;
import app.binding.BottomSheetHeaderBindingImpl;
import app.binding.CylaRelBinding;
import app.binding.ButtonBindingImpl;
import app.binding.ButtonSectionAltBinding;
import app.binding.ButtonSectionBinding;
import app.binding.NegativeButtonBindingImpl;
import app.binding.CampaignItemSectionBinding;
import app.binding.CardCountProgressBindingImpl;
import app.binding.CardDashboardItemBinding;
import app.binding.CardImageSectionBinding;
import app.binding.CardNumberBinding;
import app.binding.CardSpinnerItemBindingImpl;
import app.binding.ChangeCardOrderItemBindingImpl;
import app.binding.ChartInfoItemBindingImpl;
import app.binding.ChatMessageUserInfoBinding;
import app.binding.CheckBoxItemBindingImpl;
import app.binding.CheckableIndicatorBinding;
import app.binding.TitleAndDescSpinnerItemBinding;
import app.binding.CheckboxSpinnerItemBindingImpl;
import app.binding.CircleAnimationViewBindingImpl;
import app.binding.CircleBadgeImageViewBindingImpl;
import app.binding.CircleBadgeSectionBinding;
import app.binding.CircleImageViewBinding;
import app.binding.CircleTagSectionBinding;
import app.binding.CircularTimerBinding;
import app.binding.ClickableDateBindingImpl;
import app.binding.ClickableEditTextSectionBinding;
import app.binding.ConfigureContactItemBindingImpl;
import app.binding.ContactItemBindingImpl;
import app.binding.ContinueToLastOperationBindingImpl;
import app.binding.CouponCodeBindingImpl;
import app.binding.CurrencySpinnerItemBindingImpl;
import app.binding.DashboardCardImageSectionBinding;
import app.binding.DashboardCardItemBindingImpl;
import app.binding.DataTransferObjectBindingImpl;
import app.binding.DateSectionInputBinding;
import app.binding.DrawableImageBindingImpl;
import app.binding.DrawableImageSectionBindingImpl;
import app.binding.DrawableImageTextBinding;
import app.binding.DynamicItemBindingImpl;
import app.binding.EPinSpinnerItemBinding;
import app.binding.EditTextSectionBindingImpl;
import app.binding.EmptySectionBinding;
import app.binding.EmptyDashedBindingImpl;
import app.binding.ExpiryDateTextBindingImpl;
import app.binding.FinancialDisputeStatusItemBindingImpl;
import app.binding.GroupSharingItemBindingImpl;
import app.binding.HeaderSectionBinding;
import app.binding.IbanNumberInputBinding;
import app.binding.IconAndTextViewSectionBinding;
import app.binding.ImageSectionBinding;
import app.binding.LineChartBindingImpl;
import app.binding.LineSectionBinding;
import app.binding.LineWithTextSectionBinding;
import app.binding.LoadingCellBinding;
import app.binding.LoadingCellItemSectionBinding;
import app.binding.LoadingCellSectionBinding;
import app.binding.LoadingSmallCellBinding;
import app.binding.MenuItemSectionBinding;
import app.binding.MoneyAmountTextViewBindingImpl;
import app.binding.MoneyAmountEditTextBaseBindingImpl;
import app.binding.MoneyAmountSectionBinding;
import app.binding.MoneyLimitProgressBinding;
import app.binding.MoneyProgressBarItemBinding;
import app.binding.MultilineTextBindingImpl;
import app.binding.NoDataBindingImpl;
import app.binding.NotificationPopupBinding;
import app.binding.NumberTextInputBinding;
import app.binding.OpenDarkModeSectionBindingImpl;
import app.binding.OtpInputSectionBinding;
import app.binding.PersonSharingItemBindingImpl;
import app.binding.PersonViewBindingImpl;
import app.binding.PhoneNumberInputBinding;
import app.binding.PieChartInfoSectionBinding;
import app.binding.PieChartSectionBinding;
import app.binding.PieChartBaseBindingImpl;
import app.binding.PinIconAndTextSectionBinding;
import app.binding.PinTextBindingImpl;
import app.binding.ProgressBarItemBindingImpl;
import app.binding.QRCodeSectionBinding;
import app.binding.RegisterWhatsIncludeItemBindingImpl;
import app.binding.RemainingLimitProgressBinding;
import app.binding.SaveCardItemBindingImpl;
import app.binding.SearchViewBindingImpl;
import app.binding.SearchViewCardBindingImpl;
import app.binding.SectionCountryItemBindingImpl;
import app.binding.SecureCardSpinnerItemBindingImpl;
import app.binding.SegmentedButtonSectionBinding;
import app.binding.SegmentedControlSectionBinding;
import app.binding.SegmentedControlBindingImpl;
import app.binding.SegmentedSectionBinding;
import app.binding.SelectedContactSectionBinding;
import app.binding.SelectedTransactionItemBindingImpl;
import app.binding.SevenDaysSectionBinding;
import app.binding.ShadowedDynamicItemBindingImpl;
import app.binding.ShadowedDynamicBindingImpl;
import app.binding.ShareInfoItemBindingImpl;
import app.binding.ShareInfoItemSectionBinding;
import app.binding.ShareInformationBindingImpl;
import app.binding.ShareOutgoingBindingImpl;
import app.binding.ShareOutgoingItemBindingImpl;
import app.binding.SimpleMenuItemBindingImpl;
import app.binding.MoneyAmountEditTextBinding;
import app.binding.SplitPaymentPersonEditItemBindingImpl;
import app.binding.SplitPaymentSharingInfoItemBinding;
import app.binding.StatusResultSectionBinding;
import app.binding.SwipeHeaderBindingImpl;
import app.binding.SwipeMenuItemWithIconsBinding;
import app.binding.SwipeModalHeaderBinding;
import app.binding.SwipeModalHeaderSectionBinding;
import app.binding.SwitchButtonBindingImpl;
import app.binding.TabIndicatorBindingImpl;
import app.binding.TagBudgetItemBinding;
import app.binding.TagImageTextViewBinding;
import app.binding.TextCopyBindingImpl;
import app.binding.TextInputEditTextBindingImpl;
import app.binding.TextInputEditTextLayoutBinding;
import app.binding.TextInputOtpBindingImpl;
import app.binding.TextInputWithButtonSectionBinding;
import app.binding.TextLinkSectionBindingImpl;
import app.binding.TextSectionBindingImpl;
import app.binding.TextBindingImpl;
import app.binding.TextWithButtonBindingImpl;
import app.binding.TitleAndInfoSectionBinding;
import app.binding.TitleAndMoneyBindingImpl;
import app.binding.TitleAndMoneyInfoSpinnerItemBindingImpl;
import app.binding.TitleAndMultilineSectionBinding;
import app.binding.TitleAndSubtitleBinding;
import app.binding.TitleAndTextLinkSectionBinding;
import app.binding.TitleInfoBindingImpl;
import app.binding.TitleInfoIconBindingImpl;
import app.binding.TitleSectionBinding;
import app.binding.TitleSectionBindingImpl;
import app.binding.TitleValueAndInfoBindingImpl;
import app.binding.ToCardSectionBindingImpl;
import app.binding.ToggleButtonBindingImpl;
import app.binding.TransactionItemRowBinding;
import app.binding.TransactionSearchItemBindingImpl;
import app.binding.TransferFinalViewBinding;
import app.binding.UpgradeCurrentStepBindingImpl;
import app.binding.UpgradeRequiredStepBindingImpl;
import app.binding.UpgradeStepLottieBindingImpl;
import app.binding.UserProfileBindingImpl;
import app.binding.WalletOutgoingSharingItemBinding;
import app.binding.WalletShareMoneyProgressBarItemBindingImpl;
import app.binding.WalletShareOrderMoneyProgressBarBindingImpl;
import app.binding.WalletSharingInfoItemBindingImpl;
import app.binding.WalletSpinnerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance answers the same way and each lookup reads the static
 * tables below. The four overridden methods follow the DataBinderMapper contract, and
 * collectDependencies names one further mapper for the caller to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because getDataBinder reads INTERNAL_LAYOUT_ID_LOOKUP with
   * SparseIntArray.get, which answers 0 for a missing key, and treats only values above 0 as
   * known. A layout given id 0 could not be told apart from an unlisted layout, and getDataBinder
   * would return null for it.
   */
  private static final int LAYOUT_CIRCLEBADGEIMAGEVIEW = 1;

  /**
   * The ids follow the alphabetical order of the layout names and run from 1 to 161 without gaps.
   * What must hold is that each id's case sits in the switch method covering its block of fifty.
   * For example, fups_card_view gets 2, and (2 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FUPSCARDVIEW = 2;

  private static final int LAYOUT_ITEMBANKINFO = 3;

  private static final int LAYOUT_ITEMBANKINFOFORSUMMARY = 4;

  private static final int LAYOUT_ITEMCONTACT = 5;

  private static final int LAYOUT_ITEMDASHBOARDCARD = 6;

  private static final int LAYOUT_ITEMSEARCHVIEWWITHBORDER = 7;

  private static final int LAYOUT_MONEYAMOUNTEDITTEXT = 8;

  private static final int LAYOUT_MONEYAMOUNTTEXTVIEW = 9;

  private static final int LAYOUT_MONEYLIMITPROGRESSBAR = 10;

  private static final int LAYOUT_PERSONVIEW = 11;

  /**
   * From here up to 154 the constants cover the layouts whose names begin with section_, still in
   * alphabetical order. The other layouts sit at 1 to 11 and 155 to 161, which matches where their
   * names fall alphabetically around section_.
   */
  private static final int LAYOUT_SECTIONACCORDION = 12;

  private static final int LAYOUT_SECTIONACCOUNTANDBALANCE = 13;

  private static final int LAYOUT_SECTIONACCOUNTWITHDRAWMONEY = 14;

  private static final int LAYOUT_SECTIONADDNEWITEM = 15;

  private static final int LAYOUT_SECTIONASSETS = 16;

  private static final int LAYOUT_SECTIONAVAILABLELIMITVERTICAL = 17;

  private static final int LAYOUT_SECTIONBANNERBIGITEMVIEW = 18;

  private static final int LAYOUT_SECTIONBANNERSMALLITEMVIEW = 19;

  /**
   * The spelling standart is taken from the layout name section_banner_standart_item_view, and the
   * tag string checked later must match it exactly. The binding class built for this layout is
   * spelled BannerStandardItemBinding.
   */
  private static final int LAYOUT_SECTIONBANNERSTANDARTITEMVIEW = 20;

  private static final int LAYOUT_SECTIONBILLPAYMENTITEM = 21;

  private static final int LAYOUT_SECTIONBITMAPIMAGEVIEW = 22;

  private static final int LAYOUT_SECTIONBLOCKEDCONTACTITEM = 23;

  private static final int LAYOUT_SECTIONBOTTOMSHEETHEADER = 24;

  private static final int LAYOUT_SECTIONBOTTOMSHEETSPINNERITEM = 25;

  private static final int LAYOUT_SECTIONBOTTOMSPINNERTITLE = 26;

  private static final int LAYOUT_SECTIONBUTTON = 27;

  private static final int LAYOUT_SECTIONCAMPAIGNITEM = 28;

  private static final int LAYOUT_SECTIONCARDIMAGEANDINFORMATION = 29;

  private static final int LAYOUT_SECTIONCARDSPINNERITEM = 30;

  private static final int LAYOUT_SECTIONCHANGECARDORDERITEM = 31;

  private static final int LAYOUT_SECTIONCHARTINFOITEM = 32;

  private static final int LAYOUT_SECTIONCHATMESSAGEUSERINFO = 33;

  private static final int LAYOUT_SECTIONCHECKBOXITEM = 34;

  private static final int LAYOUT_SECTIONCHECKBOXSPINNERITEM = 35;

  private static final int LAYOUT_SECTIONCIRCLEANIMATIONVIEW = 36;

  private static final int LAYOUT_SECTIONCIRCLEBADGEIMAGEVIEW = 37;

  private static final int LAYOUT_SECTIONCIRCLEIMAGEVIEW = 38;

  private static final int LAYOUT_SECTIONCIRCLETAGVIEW = 39;

  private static final int LAYOUT_SECTIONCIRCULARTIMERPROGRESSBAR = 40;

  private static final int LAYOUT_SECTIONCLICKABLEDATE = 41;

  private static final int LAYOUT_SECTIONCLICKABLEEDITTEXT = 42;

  private static final int LAYOUT_SECTIONCONFIGURECONTACTITEM = 43;

  private static final int LAYOUT_SECTIONCONTINUETOLASTOPERATION = 44;

  private static final int LAYOUT_SECTIONCOUNTRYITEM = 45;

  private static final int LAYOUT_SECTIONCOUPONCODEITEM = 46;

  private static final int LAYOUT_SECTIONCREATECARDCOUNTINFO = 47;

  private static final int LAYOUT_SECTIONCREDITCARDSPINNERITEM = 48;

  private static final int LAYOUT_SECTIONCURRENCYSPINNERITEM = 49;

  /**
   * Last id of the first block: ids 1 to 50 give (id - 1) / 50 = 0 and are handled in
   * internalGetViewDataBinding0; this one gives 49 / 50 = 0.
   */
  private static final int LAYOUT_SECTIONDASHBOARDCARD = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so ids 51 to 100 go to
   * internalGetViewDataBinding1. If a case moved to another method without its id changing, that
   * method's switch would not match it and getDataBinder would return null for a listed layout.
   */
  private static final int LAYOUT_SECTIONDRAWABLECARDIMAGE = 51;

  private static final int LAYOUT_SECTIONDRAWABLEIMAGE = 52;

  private static final int LAYOUT_SECTIONDRAWABLEIMAGEANDTEXT = 53;

  private static final int LAYOUT_SECTIONDYNAMICITEM = 54;

  private static final int LAYOUT_SECTIONEDITCARDNUMBER = 55;

  private static final int LAYOUT_SECTIONEDITDATE = 56;

  private static final int LAYOUT_SECTIONEDITEXPIRYDATE = 57;

  private static final int LAYOUT_SECTIONEDITNUMBERTEXT = 58;

  private static final int LAYOUT_SECTIONEDITPHONENUMBER = 59;

  private static final int LAYOUT_SECTIONEDITPIN = 60;

  private static final int LAYOUT_SECTIONEDITTEXT = 61;

  private static final int LAYOUT_SECTIONEMPTY = 62;

  private static final int LAYOUT_SECTIONEMPTYDASHED = 63;

  private static final int LAYOUT_SECTIONEPINICONANDTEXT = 64;

  private static final int LAYOUT_SECTIONEPINSPINNERITEM = 65;

  private static final int LAYOUT_SECTIONFINANCIALDISPUTESTATUSITEM = 66;

  private static final int LAYOUT_SECTIONFOOTER = 67;

  private static final int LAYOUT_SECTIONGROUPSHARINGITEM = 68;

  private static final int LAYOUT_SECTIONHEADER = 69;

  private static final int LAYOUT_SECTIONHEADERTEXT = 70;

  private static final int LAYOUT_SECTIONHEADERWITHBACKARROW = 71;

  private static final int LAYOUT_SECTIONIBANNUMBER = 72;

  private static final int LAYOUT_SECTIONICONANDTEXTVIEW = 73;

  private static final int LAYOUT_SECTIONICONBUTTONCARDVIEW = 74;

  private static final int LAYOUT_SECTIONIMAGEVIEW = 75;

  private static final int LAYOUT_SECTIONINPUTWITHBUTTON = 76;

  private static final int LAYOUT_SECTIONLEGALLIMITTAB = 77;

  private static final int LAYOUT_SECTIONLINE = 78;

  private static final int LAYOUT_SECTIONLINECHART = 79;

  private static final int LAYOUT_SECTIONLINEWITHTEXT = 80;

  private static final int LAYOUT_SECTIONLOADINGASSETDATA = 81;

  private static final int LAYOUT_SECTIONLOADINGCELLDATA = 82;

  private static final int LAYOUT_SECTIONLOADINGSMALLCELLDATA = 83;

  private static final int LAYOUT_SECTIONLOADINGTRANSACTIONDATA = 84;

  private static final int LAYOUT_SECTIONMENUITEM = 85;

  private static final int LAYOUT_SECTIONMONEYAMOUNT = 86;

  private static final int LAYOUT_SECTIONMONEYPROGRESSBARITEM = 87;

  private static final int LAYOUT_SECTIONMULTILINETEXT = 88;

  private static final int LAYOUT_SECTIONNEGATIVEBUTTON = 89;

  private static final int LAYOUT_SECTIONNODATA = 90;

  private static final int LAYOUT_SECTIONNODATAVIEWPAGER = 91;

  private static final int LAYOUT_SECTIONPERSONSHARINGITEM = 92;

  private static final int LAYOUT_SECTIONPIECHART = 93;

  private static final int LAYOUT_SECTIONPIECHARTINFO = 94;

  private static final int LAYOUT_SECTIONPOSITIVEBUTTON = 95;

  private static final int LAYOUT_SECTIONPROGRESSBARITEM = 96;

  private static final int LAYOUT_SECTIONQRCODE = 97;

  private static final int LAYOUT_SECTIONREADONLYTEXTINPUTOTP = 98;

  private static final int LAYOUT_SECTIONREGISTERWHATSINCLUDEITEM = 99;

  /**
   * Last id handled by internalGetViewDataBinding1, since (100 - 1) / 50 = 1 while 101 gives 100 /
   * 50 = 2.
   */
  private static final int LAYOUT_SECTIONSAVEDCARDITEM = 100;

  /**
   * Ids 101 to 150 give method index 2 and are switched in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SECTIONSEARCHVIEWITEM = 101;

  private static final int LAYOUT_SECTIONSECONDARYBUTTON = 102;

  private static final int LAYOUT_SECTIONSEGMENTED = 103;

  private static final int LAYOUT_SECTIONSEGMENTEDBUTTON = 104;

  private static final int LAYOUT_SECTIONSEGMENTEDCONTROL = 105;

  private static final int LAYOUT_SECTIONSELECTEDCONTACT = 106;

  private static final int LAYOUT_SECTIONSELECTEDTRANSACTIONITEM = 107;

  private static final int LAYOUT_SECTIONSEVENDAYS = 108;

  private static final int LAYOUT_SECTIONSHADOWEDDYNAMICITEM = 109;

  private static final int LAYOUT_SECTIONSHADOWEDSHARINGINFOITEMROW = 110;

  private static final int LAYOUT_SECTIONSHAREINFOITEM = 111;

  private static final int LAYOUT_SECTIONSHAREINFORMATION = 112;

  private static final int LAYOUT_SECTIONSHAREOUTGOING = 113;

  private static final int LAYOUT_SECTIONSIMPLEMENUITEM = 114;

  private static final int LAYOUT_SECTIONSPLITPAYMENTPERSONEDITITEM = 115;

  private static final int LAYOUT_SECTIONSPLITPAYMENTSHARINGINFOITEM = 116;

  private static final int LAYOUT_SECTIONSTATUSRESULT = 117;

  private static final int LAYOUT_SECTIONSWIPEHEADER = 118;

  private static final int LAYOUT_SECTIONSWIPEMENUITEMWITHICONS = 119;

  private static final int LAYOUT_SECTIONSWIPEMODALHEADER = 120;

  private static final int LAYOUT_SECTIONSWITCHBUTTON = 121;

  private static final int LAYOUT_SECTIONTABINDICATOR = 122;

  private static final int LAYOUT_SECTIONTAGBUDGETITEMMONEYPROGRESSBAR = 123;

  private static final int LAYOUT_SECTIONTAGIMAGETEXTVIEW = 124;

  private static final int LAYOUT_SECTIONTEXT = 125;

  private static final int LAYOUT_SECTIONTEXTCOPY = 126;

  private static final int LAYOUT_SECTIONTEXTINPUTOTPEDITTEXT = 127;

  private static final int LAYOUT_SECTIONTEXTLINK = 128;

  private static final int LAYOUT_SECTIONTEXTWITHBUTTON = 129;

  private static final int LAYOUT_SECTIONTITLE = 130;

  private static final int LAYOUT_SECTIONTITLEANDACTIONTEXT = 131;

  private static final int LAYOUT_SECTIONTITLEANDDESCSPINNERITEM = 132;

  private static final int LAYOUT_SECTIONTITLEANDINFO = 133;

  private static final int LAYOUT_SECTIONTITLEANDMONEY = 134;

  private static final int LAYOUT_SECTIONTITLEANDMONEYINFOSPINNERITEM = 135;

  private static final int LAYOUT_SECTIONTITLEANDMULTILINE = 136;

  private static final int LAYOUT_SECTIONTITLEANDSUBTITLEWITHCARDIMAGE = 137;

  private static final int LAYOUT_SECTIONTITLEINFO = 138;

  private static final int LAYOUT_SECTIONTITLEINFOICON = 139;

  private static final int LAYOUT_SECTIONTITLEVALUEANDINFO = 140;

  private static final int LAYOUT_SECTIONTOCARD = 141;

  private static final int LAYOUT_SECTIONTOGGLEBUTTON = 142;

  private static final int LAYOUT_SECTIONTRANSACTIONROW = 143;

  private static final int LAYOUT_SECTIONTRANSACTIONSEARCHITEM = 144;

  private static final int LAYOUT_SECTIONUPGRADECURRENTSTEP = 145;

  private static final int LAYOUT_SECTIONUPGRADEREQUIREDSTEP = 146;

  private static final int LAYOUT_SECTIONUPGRADESTEPLOTTIE = 147;

  private static final int LAYOUT_SECTIONUSERPROFILE = 148;

  private static final int LAYOUT_SECTIONVIRTUALCARDLIMITVALIDITY = 149;

  /**
   * Upper end of the third block: (150 - 1) / 50 = 2, while the next id gives 3.
   */
  private static final int LAYOUT_SECTIONWALLETOUTGOINGSHARINGITEM = 150;

  /**
   * Ids from 151 give method index 3. internalGetViewDataBinding3 covers 151 to 161, so this last
   * block holds eleven layouts rather than fifty.
   */
  private static final int LAYOUT_SECTIONWALLETSHAREMONEYPROGRESSBARITEM = 151;

  private static final int LAYOUT_SECTIONWALLETSHAREORDERMONEYPROGRESSBAR = 152;

  private static final int LAYOUT_SECTIONWALLETSHARINGINFOITEM = 153;

  private static final int LAYOUT_SECTIONWALLETSPINNERITEM = 154;

  private static final int LAYOUT_SEGMENTEDCONTROLVIEW = 155;

  private static final int LAYOUT_SELECTABLEBUTTON = 156;

  private static final int LAYOUT_SMALLMONEYAMOUNTEDITTEXT = 157;

  private static final int LAYOUT_TEXTINPUTEDITTEXT = 158;

  private static final int LAYOUT_TEXTINPUTMULTILINEEDITTEXT = 159;

  private static final int LAYOUT_TRANSFERFINALVIEW = 160;

  /**
   * Highest internal id, equal to the initial capacity 161 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Ids up to 200 would still land on method index 3, because 199 / 50
   * = 3. An id of 201 would yield index 4, which the switch in getDataBinder has no case for, so
   * that lookup would fall through to null.
   */
  private static final int LAYOUT_VIEWNOTIFICATIONDIALOG = 161;

  /**
   * Keyed by the layout value that callers pass as layoutId, with the internal ids above as
   * values. SparseIntArray keeps int keys unboxed and answers 0 for a missing key, which
   * getDataBinder reads as not known. The initial capacity 161 equals the number of puts in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(161);

  static {
    // Each layout value is put with its own internal id; a second put with an equal key would
    // replace the first, as SparseIntArray.put does. This table must stay in step with the LAYOUT_
    // constants, the switch cases and InnerLayoutIdLookup. A layout missing here makes
    // getDataBinder return null even when its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_badge_image_view, LAYOUT_CIRCLEBADGEIMAGEVIEW);
    // Worked path: getDataBinder called with R.layout.fups_card_view finds 2 here, computes (2 -
    // 1) / 50 = 0, and then builds CardDashboardItemBinding in internalGetViewDataBinding0 if the
    // tag matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fups_card_view, LAYOUT_FUPSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_info, LAYOUT_ITEMBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_info_for_summary, LAYOUT_ITEMBANKINFOFORSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_card, LAYOUT_ITEMDASHBOARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_view_with_border, LAYOUT_ITEMSEARCHVIEWWITHBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_amount_edit_text, LAYOUT_MONEYAMOUNTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_amount_text_view, LAYOUT_MONEYAMOUNTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_limit_progress_bar, LAYOUT_MONEYLIMITPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.person_view, LAYOUT_PERSONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_accordion, LAYOUT_SECTIONACCORDION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_account_and_balance, LAYOUT_SECTIONACCOUNTANDBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_account_withdraw_money, LAYOUT_SECTIONACCOUNTWITHDRAWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_add_new_item, LAYOUT_SECTIONADDNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_assets, LAYOUT_SECTIONASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_available_limit_vertical, LAYOUT_SECTIONAVAILABLELIMITVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_banner_big_item_view, LAYOUT_SECTIONBANNERBIGITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_banner_small_item_view, LAYOUT_SECTIONBANNERSMALLITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_banner_standart_item_view, LAYOUT_SECTIONBANNERSTANDARTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bill_payment_item, LAYOUT_SECTIONBILLPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bitmap_image_view, LAYOUT_SECTIONBITMAPIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_blocked_contact_item, LAYOUT_SECTIONBLOCKEDCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bottom_sheet_header, LAYOUT_SECTIONBOTTOMSHEETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bottom_sheet_spinner_item, LAYOUT_SECTIONBOTTOMSHEETSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_bottom_spinner_title, LAYOUT_SECTIONBOTTOMSPINNERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_button, LAYOUT_SECTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_campaign_item, LAYOUT_SECTIONCAMPAIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_image_and_information, LAYOUT_SECTIONCARDIMAGEANDINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_spinner_item, LAYOUT_SECTIONCARDSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_change_card_order_item, LAYOUT_SECTIONCHANGECARDORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_chart_info_item, LAYOUT_SECTIONCHARTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_chat_message_user_info, LAYOUT_SECTIONCHATMESSAGEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_check_box_item, LAYOUT_SECTIONCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_checkbox_spinner_item, LAYOUT_SECTIONCHECKBOXSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_circle_animation_view, LAYOUT_SECTIONCIRCLEANIMATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_circle_badge_image_view, LAYOUT_SECTIONCIRCLEBADGEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_circle_image_view, LAYOUT_SECTIONCIRCLEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_circle_tag_view, LAYOUT_SECTIONCIRCLETAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_circular_timer_progress_bar, LAYOUT_SECTIONCIRCULARTIMERPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_clickable_date, LAYOUT_SECTIONCLICKABLEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_clickable_edit_text, LAYOUT_SECTIONCLICKABLEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_configure_contact_item, LAYOUT_SECTIONCONFIGURECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_continue_to_last_operation, LAYOUT_SECTIONCONTINUETOLASTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_country_item, LAYOUT_SECTIONCOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_coupon_code_item, LAYOUT_SECTIONCOUPONCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_create_card_count_info, LAYOUT_SECTIONCREATECARDCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_credit_card_spinner_item, LAYOUT_SECTIONCREDITCARDSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_currency_spinner_item, LAYOUT_SECTIONCURRENCYSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_dashboard_card, LAYOUT_SECTIONDASHBOARDCARD);
    // From this entry, with id 51, the keys route to internalGetViewDataBinding1, up to
    // section_saved_card_item at 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_drawable_card_image, LAYOUT_SECTIONDRAWABLECARDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_drawable_image, LAYOUT_SECTIONDRAWABLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_drawable_image_and_text, LAYOUT_SECTIONDRAWABLEIMAGEANDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_dynamic_item, LAYOUT_SECTIONDYNAMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_card_number, LAYOUT_SECTIONEDITCARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_date, LAYOUT_SECTIONEDITDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_expiry_date, LAYOUT_SECTIONEDITEXPIRYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_number_text, LAYOUT_SECTIONEDITNUMBERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_phone_number, LAYOUT_SECTIONEDITPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_pin, LAYOUT_SECTIONEDITPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_edit_text, LAYOUT_SECTIONEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_empty, LAYOUT_SECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_empty_dashed, LAYOUT_SECTIONEMPTYDASHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_epin_icon_and_text, LAYOUT_SECTIONEPINICONANDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_epin_spinner_item, LAYOUT_SECTIONEPINSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_financial_dispute_status_item, LAYOUT_SECTIONFINANCIALDISPUTESTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_footer, LAYOUT_SECTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_group_sharing_item, LAYOUT_SECTIONGROUPSHARINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header, LAYOUT_SECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_text, LAYOUT_SECTIONHEADERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_with_back_arrow, LAYOUT_SECTIONHEADERWITHBACKARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_iban_number, LAYOUT_SECTIONIBANNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_and_text_view, LAYOUT_SECTIONICONANDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_icon_button_card_view, LAYOUT_SECTIONICONBUTTONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_image_view, LAYOUT_SECTIONIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_input_with_button, LAYOUT_SECTIONINPUTWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_legal_limit_tab, LAYOUT_SECTIONLEGALLIMITTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_line, LAYOUT_SECTIONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_line_chart, LAYOUT_SECTIONLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_line_with_text, LAYOUT_SECTIONLINEWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_loading_asset_data, LAYOUT_SECTIONLOADINGASSETDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_loading_cell_data, LAYOUT_SECTIONLOADINGCELLDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_loading_small_cell_data, LAYOUT_SECTIONLOADINGSMALLCELLDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_loading_transaction_data, LAYOUT_SECTIONLOADINGTRANSACTIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_menu_item, LAYOUT_SECTIONMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_money_amount, LAYOUT_SECTIONMONEYAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_money_progress_bar_item, LAYOUT_SECTIONMONEYPROGRESSBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_multiline_text, LAYOUT_SECTIONMULTILINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_negative_button, LAYOUT_SECTIONNEGATIVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_no_data, LAYOUT_SECTIONNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_no_data_view_pager, LAYOUT_SECTIONNODATAVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_person_sharing_item, LAYOUT_SECTIONPERSONSHARINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pie_chart, LAYOUT_SECTIONPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_pie_chart_info, LAYOUT_SECTIONPIECHARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_positive_button, LAYOUT_SECTIONPOSITIVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_progress_bar_item, LAYOUT_SECTIONPROGRESSBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_qr_code, LAYOUT_SECTIONQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_read_only_text_input_otp, LAYOUT_SECTIONREADONLYTEXTINPUTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_register_whats_include_item, LAYOUT_SECTIONREGISTERWHATSINCLUDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_saved_card_item, LAYOUT_SECTIONSAVEDCARDITEM);
    // section_search_view_item is id 101, the first key routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_search_view_item, LAYOUT_SECTIONSEARCHVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_secondary_button, LAYOUT_SECTIONSECONDARYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_segmented, LAYOUT_SECTIONSEGMENTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_segmented_button, LAYOUT_SECTIONSEGMENTEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_segmented_control, LAYOUT_SECTIONSEGMENTEDCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_selected_contact, LAYOUT_SECTIONSELECTEDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_selected_transaction_item, LAYOUT_SECTIONSELECTEDTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_seven_days, LAYOUT_SECTIONSEVENDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_shadowed_dynamic_item, LAYOUT_SECTIONSHADOWEDDYNAMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_shadowed_sharing_info_item_row, LAYOUT_SECTIONSHADOWEDSHARINGINFOITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_share_info_item, LAYOUT_SECTIONSHAREINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_share_information, LAYOUT_SECTIONSHAREINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_share_out_going, LAYOUT_SECTIONSHAREOUTGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_simple_menu_item, LAYOUT_SECTIONSIMPLEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_split_payment_person_edit_item, LAYOUT_SECTIONSPLITPAYMENTPERSONEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_split_payment_sharing_info_item, LAYOUT_SECTIONSPLITPAYMENTSHARINGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_status_result, LAYOUT_SECTIONSTATUSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_swipe_header, LAYOUT_SECTIONSWIPEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_swipe_menu_item_with_icons, LAYOUT_SECTIONSWIPEMENUITEMWITHICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_swipe_modal_header, LAYOUT_SECTIONSWIPEMODALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_switch_button, LAYOUT_SECTIONSWITCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_tab_indicator, LAYOUT_SECTIONTABINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_tag_budget_item_money_progress_bar, LAYOUT_SECTIONTAGBUDGETITEMMONEYPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_tag_image_text_view, LAYOUT_SECTIONTAGIMAGETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text, LAYOUT_SECTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text_copy, LAYOUT_SECTIONTEXTCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text_input_otp_edit_text, LAYOUT_SECTIONTEXTINPUTOTPEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text_link, LAYOUT_SECTIONTEXTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_text_with_button, LAYOUT_SECTIONTEXTWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title, LAYOUT_SECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_action_text, LAYOUT_SECTIONTITLEANDACTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_desc_spinner_item, LAYOUT_SECTIONTITLEANDDESCSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_info, LAYOUT_SECTIONTITLEANDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_money, LAYOUT_SECTIONTITLEANDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_money_info_spinner_item, LAYOUT_SECTIONTITLEANDMONEYINFOSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_multiline, LAYOUT_SECTIONTITLEANDMULTILINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_and_subtitle_with_card_image, LAYOUT_SECTIONTITLEANDSUBTITLEWITHCARDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_info, LAYOUT_SECTIONTITLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_info_icon, LAYOUT_SECTIONTITLEINFOICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_value_and_info, LAYOUT_SECTIONTITLEVALUEANDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_to_card, LAYOUT_SECTIONTOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_toggle_button, LAYOUT_SECTIONTOGGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_transaction_row, LAYOUT_SECTIONTRANSACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_transaction_search_item, LAYOUT_SECTIONTRANSACTIONSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_upgrade_current_step, LAYOUT_SECTIONUPGRADECURRENTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_upgrade_required_step, LAYOUT_SECTIONUPGRADEREQUIREDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_upgrade_step_lottie, LAYOUT_SECTIONUPGRADESTEPLOTTIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_user_profile, LAYOUT_SECTIONUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_virtual_card_limit_validity, LAYOUT_SECTIONVIRTUALCARDLIMITVALIDITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_out_going_sharing_item, LAYOUT_SECTIONWALLETOUTGOINGSHARINGITEM);
    // section_wallet_share_money_progress_bar_item is id 151, the first key handled by
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_share_money_progress_bar_item, LAYOUT_SECTIONWALLETSHAREMONEYPROGRESSBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_share_order_money_progress_bar, LAYOUT_SECTIONWALLETSHAREORDERMONEYPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_sharing_info_item, LAYOUT_SECTIONWALLETSHARINGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wallet_spinner_item, LAYOUT_SECTIONWALLETSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.segmented_control_view, LAYOUT_SEGMENTEDCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_button, LAYOUT_SELECTABLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_money_amount_edit_text, LAYOUT_SMALLMONEYAMOUNTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_input_edit_text, LAYOUT_TEXTINPUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_input_multiline_edit_text, LAYOUT_TEXTINPUTMULTILINEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_final_view, LAYOUT_TRANSFERFINALVIEW);
    // Final put, id 161; after this block the table is only read by the two getDataBinder
    // overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification_dialog, LAYOUT_VIEWNOTIFICATIONDIALOG);
  }

  /**
   * Handles internal ids 1 to 50. The matching case compares the view tag with the one exact
   * string for that layout. A match builds the paired binding from component and view; anything
   * else, including a tag that is not a String, throws IllegalArgumentException naming the layout
   * and echoing the received tag. Only getDataBinder calls it, after checking that the tag is not
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_CIRCLEBADGEIMAGEVIEW: {
        // The comparison is written as constant.equals(tag), so the result does not depend on the
        // tag object's own equals. Example: a view tagged "layout/person_view_0" but passed with
        // the circle_badge_image_view layout fails here and reaches the throw below.
        if ("layout/circle_badge_image_view_0".equals(tag)) {
          return new CircleBadgeImageViewBindingImpl(component, view);
        }
        // Throwing, rather than returning null, separates a wrong tag for a known layout from an
        // unknown layout, for which getDataBinder returns null. The message concatenates the tag,
        // so a non-String tag appears through its toString.
        throw new IllegalArgumentException("The tag for circle_badge_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FUPSCARDVIEW: {
        if ("layout/fups_card_view_0".equals(tag)) {
          // fups_card_view pairs with CardDashboardItemBinding, item_dashboard_card with
          // DashboardCardItemBindingImpl, and section_dashboard_card with
          // DashboardCardImageSectionBinding. Three similar names map to three different classes.
          return new CardDashboardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fups_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKINFO: {
        if ("layout/item_bank_info_0".equals(tag)) {
          // item_bank_info builds BankIbanItemBindingImpl; the summary variant in the next case
          // uses a separate class, BankInfoForSummaryItemBinding.
          return new BankIbanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKINFOFORSUMMARY: {
        if ("layout/item_bank_info_for_summary_0".equals(tag)) {
          return new BankInfoForSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_info_for_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDCARD: {
        if ("layout/item_dashboard_card_0".equals(tag)) {
          return new DashboardCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHVIEWWITHBORDER: {
        if ("layout/item_search_view_with_border_0".equals(tag)) {
          // The bordered search layout uses SearchViewCardBindingImpl, while
          // section_search_view_item at id 101 uses SearchViewBindingImpl.
          return new SearchViewCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_view_with_border is invalid. Received: " + tag);
      }
      case  LAYOUT_MONEYAMOUNTEDITTEXT: {
        if ("layout/money_amount_edit_text_0".equals(tag)) {
          // money_amount_edit_text builds MoneyAmountEditTextBaseBindingImpl. The shorter name
          // MoneyAmountEditTextBinding belongs to a different layout, so class names are no
          // reliable guide to which layout a case serves.
          return new MoneyAmountEditTextBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for money_amount_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_MONEYAMOUNTTEXTVIEW: {
        if ("layout/money_amount_text_view_0".equals(tag)) {
          return new MoneyAmountTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for money_amount_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MONEYLIMITPROGRESSBAR: {
        if ("layout/money_limit_progress_bar_0".equals(tag)) {
          // money_limit_progress_bar uses MoneyLimitProgressBinding.
          // section_available_limit_vertical uses RemainingLimitProgressBinding, and
          // section_create_card_count_info uses CardCountProgressBindingImpl.
          return new MoneyLimitProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for money_limit_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONVIEW: {
        if ("layout/person_view_0".equals(tag)) {
          return new PersonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for person_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONACCORDION: {
        if ("layout/section_accordion_0".equals(tag)) {
          return new AccordionSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_accordion is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONACCOUNTANDBALANCE: {
        if ("layout/section_account_and_balance_0".equals(tag)) {
          return new AccountAndBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_account_and_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONACCOUNTWITHDRAWMONEY: {
        if ("layout/section_account_withdraw_money_0".equals(tag)) {
          // section_account_withdraw_money is built as ShareOutgoingItemBindingImpl.
          // section_share_out_going uses a different class, ShareOutgoingBindingImpl.
          return new ShareOutgoingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_account_withdraw_money is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONADDNEWITEM: {
        if ("layout/section_add_new_item_0".equals(tag)) {
          return new AddNewItemSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_add_new_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONASSETS: {
        if ("layout/section_assets_0".equals(tag)) {
          return new AssetsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_assets is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONAVAILABLELIMITVERTICAL: {
        if ("layout/section_available_limit_vertical_0".equals(tag)) {
          // section_available_limit_vertical builds RemainingLimitProgressBinding; the class name
          // shares no word with the layout name, so a search by layout name will not lead to the
          // class.
          return new RemainingLimitProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_available_limit_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBANNERBIGITEMVIEW: {
        if ("layout/section_banner_big_item_view_0".equals(tag)) {
          // The three banner layouts use three classes: big uses BannerItemBindingImpl, small uses
          // BannerSmallItemBinding, and standart uses BannerStandardItemBinding.
          return new BannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_banner_big_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBANNERSMALLITEMVIEW: {
        if ("layout/section_banner_small_item_view_0".equals(tag)) {
          return new BannerSmallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_banner_small_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBANNERSTANDARTITEMVIEW: {
        if ("layout/section_banner_standart_item_view_0".equals(tag)) {
          return new BannerStandardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_banner_standart_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBILLPAYMENTITEM: {
        if ("layout/section_bill_payment_item_0".equals(tag)) {
          return new BillPaymentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bill_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBITMAPIMAGEVIEW: {
        if ("layout/section_bitmap_image_view_0".equals(tag)) {
          return new BitmapImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bitmap_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBLOCKEDCONTACTITEM: {
        if ("layout/section_blocked_contact_item_0".equals(tag)) {
          return new BlockedContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_blocked_contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBOTTOMSHEETHEADER: {
        if ("layout/section_bottom_sheet_header_0".equals(tag)) {
          return new BottomSheetHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bottom_sheet_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBOTTOMSHEETSPINNERITEM: {
        if ("layout/section_bottom_sheet_spinner_item_0".equals(tag)) {
          // section_bottom_sheet_spinner_item builds CylaRelBinding, and this is the only case in
          // the mapper that constructs that class.
          return new CylaRelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bottom_sheet_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBOTTOMSPINNERTITLE: {
        if ("layout/section_bottom_spinner_title_0".equals(tag)) {
          // section_bottom_spinner_title builds TitleSectionBindingImpl, while section_title at id
          // 130 builds TitleSectionBinding, a different class despite the shared stem.
          return new TitleSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_bottom_spinner_title is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONBUTTON: {
        if ("layout/section_button_0".equals(tag)) {
          // section_button builds ButtonBindingImpl, a fourth button class next to those used by
          // the negative, positive and secondary button layouts.
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCAMPAIGNITEM: {
        if ("layout/section_campaign_item_0".equals(tag)) {
          return new CampaignItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_campaign_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCARDIMAGEANDINFORMATION: {
        if ("layout/section_card_image_and_information_0".equals(tag)) {
          // section_card_image_and_information builds CardImageSectionBinding.
          // section_dashboard_card at id 50 uses DashboardCardImageSectionBinding, and
          // section_drawable_card_image at id 51 uses DrawableImageSectionBindingImpl.
          return new CardImageSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_card_image_and_information is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCARDSPINNERITEM: {
        if ("layout/section_card_spinner_item_0".equals(tag)) {
          // section_card_spinner_item builds CardSpinnerItemBindingImpl; the credit card spinner
          // at id 48 uses SecureCardSpinnerItemBindingImpl instead.
          return new CardSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_card_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHANGECARDORDERITEM: {
        if ("layout/section_change_card_order_item_0".equals(tag)) {
          return new ChangeCardOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_change_card_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHARTINFOITEM: {
        if ("layout/section_chart_info_item_0".equals(tag)) {
          return new ChartInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_chart_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHATMESSAGEUSERINFO: {
        if ("layout/section_chat_message_user_info_0".equals(tag)) {
          return new ChatMessageUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_chat_message_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHECKBOXITEM: {
        if ("layout/section_check_box_item_0".equals(tag)) {
          return new CheckBoxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_check_box_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCHECKBOXSPINNERITEM: {
        if ("layout/section_checkbox_spinner_item_0".equals(tag)) {
          // section_checkbox_spinner_item uses CheckboxSpinnerItemBindingImpl. The other implementation
          // of CheckboxSpinnerItemBinding, TitleAndDescSpinnerItemBinding, belongs to
          // section_title_and_desc_spinner_item.
          return new CheckboxSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_checkbox_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCIRCLEANIMATIONVIEW: {
        if ("layout/section_circle_animation_view_0".equals(tag)) {
          return new CircleAnimationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_circle_animation_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCIRCLEBADGEIMAGEVIEW: {
        if ("layout/section_circle_badge_image_view_0".equals(tag)) {
          // This is the section variant of the circle badge layout; CircleBadgeImageViewBindingImpl
          // belongs to circle_badge_image_view, internal id 1.
          return new CircleBadgeSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_circle_badge_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCIRCLEIMAGEVIEW: {
        if ("layout/section_circle_image_view_0".equals(tag)) {
          return new CircleImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_circle_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCIRCLETAGVIEW: {
        if ("layout/section_circle_tag_view_0".equals(tag)) {
          return new CircleTagSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_circle_tag_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCIRCULARTIMERPROGRESSBAR: {
        if ("layout/section_circular_timer_progress_bar_0".equals(tag)) {
          return new CircularTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_circular_timer_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCLICKABLEDATE: {
        if ("layout/section_clickable_date_0".equals(tag)) {
          return new ClickableDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_clickable_date is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCLICKABLEEDITTEXT: {
        if ("layout/section_clickable_edit_text_0".equals(tag)) {
          // section_clickable_edit_text uses ClickableEditTextSectionBinding, not the
          // EditTextSectionBindingImpl that belongs to section_edit_text at id 61.
          return new ClickableEditTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_clickable_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCONFIGURECONTACTITEM: {
        if ("layout/section_configure_contact_item_0".equals(tag)) {
          return new ConfigureContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_configure_contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCONTINUETOLASTOPERATION: {
        if ("layout/section_continue_to_last_operation_0".equals(tag)) {
          return new ContinueToLastOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_continue_to_last_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCOUNTRYITEM: {
        if ("layout/section_country_item_0".equals(tag)) {
          return new SectionCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_country_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCOUPONCODEITEM: {
        if ("layout/section_coupon_code_item_0".equals(tag)) {
          return new CouponCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_coupon_code_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCREATECARDCOUNTINFO: {
        if ("layout/section_create_card_count_info_0".equals(tag)) {
          // section_create_card_count_info builds CardCountProgressBindingImpl; the word progress
          // appears only in the class name.
          return new CardCountProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_create_card_count_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCREDITCARDSPINNERITEM: {
        if ("layout/section_credit_card_spinner_item_0".equals(tag)) {
          // section_credit_card_spinner_item builds SecureCardSpinnerItemBindingImpl; the layout
          // name mentions credit card, the class name does not.
          return new SecureCardSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_credit_card_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCURRENCYSPINNERITEM: {
        if ("layout/section_currency_spinner_item_0".equals(tag)) {
          return new CurrencySpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_currency_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDASHBOARDCARD: {
        if ("layout/section_dashboard_card_0".equals(tag)) {
          // Last case handled by this method, id 50; ids above 50 are switched in
          // internalGetViewDataBinding1.
          return new DashboardCardImageSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_dashboard_card is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId without a case here. getDataBinder passes only ids 1 to 50 to
    // this method, and each of them has a case, so on that path the method returns a binding or
    // throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same rule: an exact tag match builds the paired
   * binding, and a mismatch throws IllegalArgumentException. getDataBinder reaches it when (id -
   * 1) / 50 equals 1, for example section_edit_pin with id 60, since 59 / 50 = 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SECTIONDRAWABLECARDIMAGE: {
        if ("layout/section_drawable_card_image_0".equals(tag)) {
          // section_drawable_card_image builds DrawableImageSectionBindingImpl and
          // section_drawable_image builds DrawableImageBindingImpl. The word Section sits in the
          // class for the card image layout, which is easy to swap when editing.
          return new DrawableImageSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_drawable_card_image is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDRAWABLEIMAGE: {
        if ("layout/section_drawable_image_0".equals(tag)) {
          return new DrawableImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_drawable_image is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDRAWABLEIMAGEANDTEXT: {
        if ("layout/section_drawable_image_and_text_0".equals(tag)) {
          return new DrawableImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_drawable_image_and_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDYNAMICITEM: {
        if ("layout/section_dynamic_item_0".equals(tag)) {
          return new DynamicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_dynamic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITCARDNUMBER: {
        if ("layout/section_edit_card_number_0".equals(tag)) {
          // The card number input uses CardNumberBinding. The expiry date at id 57 uses
          // ExpiryDateTextBindingImpl, and the plain date at id 56 uses DateSectionInputBinding.
          return new CardNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_card_number is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITDATE: {
        if ("layout/section_edit_date_0".equals(tag)) {
          // section_edit_date builds DateSectionInputBinding, distinct from the
          // ClickableDateBindingImpl used for section_clickable_date at id 41.
          return new DateSectionInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_date is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITEXPIRYDATE: {
        if ("layout/section_edit_expiry_date_0".equals(tag)) {
          return new ExpiryDateTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_expiry_date is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITNUMBERTEXT: {
        if ("layout/section_edit_number_text_0".equals(tag)) {
          return new NumberTextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_number_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITPHONENUMBER: {
        if ("layout/section_edit_phone_number_0".equals(tag)) {
          return new PhoneNumberInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITPIN: {
        if ("layout/section_edit_pin_0".equals(tag)) {
          // section_edit_pin builds PinTextBindingImpl. The epin layouts at ids 64 and 65 use
          // PinIconAndTextSectionBinding and EPinSpinnerItemBinding.
          return new PinTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEDITTEXT: {
        if ("layout/section_edit_text_0".equals(tag)) {
          return new EditTextSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEMPTY: {
        if ("layout/section_empty_0".equals(tag)) {
          // section_empty uses EmptySectionBinding, and section_empty_dashed in the next case uses
          // EmptyDashedBindingImpl.
          return new EmptySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEMPTYDASHED: {
        if ("layout/section_empty_dashed_0".equals(tag)) {
          return new EmptyDashedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_empty_dashed is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEPINICONANDTEXT: {
        if ("layout/section_epin_icon_and_text_0".equals(tag)) {
          return new PinIconAndTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_epin_icon_and_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEPINSPINNERITEM: {
        if ("layout/section_epin_spinner_item_0".equals(tag)) {
          return new EPinSpinnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_epin_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONFINANCIALDISPUTESTATUSITEM: {
        if ("layout/section_financial_dispute_status_item_0".equals(tag)) {
          return new FinancialDisputeStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_financial_dispute_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONFOOTER: {
        if ("layout/section_footer_0".equals(tag)) {
          // section_footer pairs with DataTransferObjectBindingImpl; the class name does not follow
          // the layout name.
          return new DataTransferObjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONGROUPSHARINGITEM: {
        if ("layout/section_group_sharing_item_0".equals(tag)) {
          return new GroupSharingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_group_sharing_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADER: {
        if ("layout/section_header_0".equals(tag)) {
          // section_header builds HeaderSectionBinding; the two header layouts after it build
          // TextSectionBindingImpl and SwipeModalHeaderSectionBinding.
          return new HeaderSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERTEXT: {
        if ("layout/section_header_text_0".equals(tag)) {
          // section_header_text uses TextSectionBindingImpl, while section_text uses
          // TextBindingImpl.
          return new TextSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERWITHBACKARROW: {
        if ("layout/section_header_with_back_arrow_0".equals(tag)) {
          // section_header_with_back_arrow builds SwipeModalHeaderSectionBinding, while
          // section_swipe_modal_header at id 120 builds SwipeModalHeaderBinding. The longer class
          // name belongs to the back arrow layout.
          return new SwipeModalHeaderSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_with_back_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONIBANNUMBER: {
        if ("layout/section_iban_number_0".equals(tag)) {
          // section_iban_number uses IbanNumberInputBinding, named like the other input bindings
          // PhoneNumberInputBinding and NumberTextInputBinding at ids 59 and 58.
          return new IbanNumberInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_iban_number is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONANDTEXTVIEW: {
        if ("layout/section_icon_and_text_view_0".equals(tag)) {
          return new IconAndTextViewSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_and_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONICONBUTTONCARDVIEW: {
        if ("layout/section_icon_button_card_view_0".equals(tag)) {
          // section_icon_button_card_view builds OpenDarkModeSectionBindingImpl; the class name
          // does not follow the layout name.
          return new OpenDarkModeSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_icon_button_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONIMAGEVIEW: {
        if ("layout/section_image_view_0".equals(tag)) {
          return new ImageSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINPUTWITHBUTTON: {
        if ("layout/section_input_with_button_0".equals(tag)) {
          // section_input_with_button uses TextInputWithButtonSectionBinding, and
          // section_text_with_button at id 129 uses TextWithButtonBindingImpl.
          return new TextInputWithButtonSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_input_with_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLEGALLIMITTAB: {
        if ("layout/section_legal_limit_tab_0".equals(tag)) {
          // section_legal_limit_tab uses ShadowedDynamicBindingImpl, while
          // section_shadowed_dynamic_item uses ShadowedDynamicItemBindingImpl.
          return new ShadowedDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_legal_limit_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLINE: {
        if ("layout/section_line_0".equals(tag)) {
          return new LineSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_line is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLINECHART: {
        if ("layout/section_line_chart_0".equals(tag)) {
          return new LineChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLINEWITHTEXT: {
        if ("layout/section_line_with_text_0".equals(tag)) {
          return new LineWithTextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_line_with_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLOADINGASSETDATA: {
        if ("layout/section_loading_asset_data_0".equals(tag)) {
          // The four loading layouts each build a different class: asset data uses
          // LoadingCellBinding, cell data uses LoadingCellItemSectionBinding, small cell data uses
          // LoadingSmallCellBinding, and transaction data uses LoadingCellSectionBinding.
          return new LoadingCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_loading_asset_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLOADINGCELLDATA: {
        if ("layout/section_loading_cell_data_0".equals(tag)) {
          return new LoadingCellItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_loading_cell_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLOADINGSMALLCELLDATA: {
        if ("layout/section_loading_small_cell_data_0".equals(tag)) {
          return new LoadingSmallCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_loading_small_cell_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONLOADINGTRANSACTIONDATA: {
        if ("layout/section_loading_transaction_data_0".equals(tag)) {
          return new LoadingCellSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_loading_transaction_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMENUITEM: {
        if ("layout/section_menu_item_0".equals(tag)) {
          // section_menu_item builds MenuItemSectionBinding. The simple menu item at id 114 uses
          // SimpleMenuItemBindingImpl, and the swipe menu with icons at id 119 uses
          // SwipeMenuItemWithIconsBinding.
          return new MenuItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMONEYAMOUNT: {
        if ("layout/section_money_amount_0".equals(tag)) {
          // section_money_amount builds MoneyAmountSectionBinding, separate from
          // MoneyAmountTextViewBindingImpl at id 9 and the two edit text classes at ids 8 and 157.
          return new MoneyAmountSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_money_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMONEYPROGRESSBARITEM: {
        if ("layout/section_money_progress_bar_item_0".equals(tag)) {
          return new MoneyProgressBarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_money_progress_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMULTILINETEXT: {
        if ("layout/section_multiline_text_0".equals(tag)) {
          return new MultilineTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_multiline_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNEGATIVEBUTTON: {
        if ("layout/section_negative_button_0".equals(tag)) {
          // The three button layouts each have their own class: negative uses
          // NegativeButtonBindingImpl, positive uses ButtonSectionBinding, and secondary uses
          // ButtonSectionAltBinding.
          return new NegativeButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_negative_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNODATA: {
        if ("layout/section_no_data_0".equals(tag)) {
          return new NoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONNODATAVIEWPAGER: {
        if ("layout/section_no_data_view_pager_0".equals(tag)) {
          // section_no_data_view_pager is built as PieChartBaseBindingImpl, not as the
          // NoDataBindingImpl used by section_no_data.
          return new PieChartBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_no_data_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPERSONSHARINGITEM: {
        if ("layout/section_person_sharing_item_0".equals(tag)) {
          return new PersonSharingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_person_sharing_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPIECHART: {
        if ("layout/section_pie_chart_0".equals(tag)) {
          // The two pie chart layouts use PieChartSectionBinding and PieChartInfoSectionBinding;
          // PieChartBaseBindingImpl goes with a different layout.
          return new PieChartSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pie_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPIECHARTINFO: {
        if ("layout/section_pie_chart_info_0".equals(tag)) {
          return new PieChartInfoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_pie_chart_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPOSITIVEBUTTON: {
        if ("layout/section_positive_button_0".equals(tag)) {
          return new ButtonSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_positive_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPROGRESSBARITEM: {
        if ("layout/section_progress_bar_item_0".equals(tag)) {
          // section_progress_bar_item builds ProgressBarItemBindingImpl, while
          // section_money_progress_bar_item at id 87 builds MoneyProgressBarItemBinding.
          return new ProgressBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_progress_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONQRCODE: {
        if ("layout/section_qr_code_0".equals(tag)) {
          return new QRCodeSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONREADONLYTEXTINPUTOTP: {
        if ("layout/section_read_only_text_input_otp_0".equals(tag)) {
          // section_read_only_text_input_otp builds OtpInputSectionBinding;
          // section_text_input_otp_edit_text at id 127 builds TextInputOtpBindingImpl.
          return new OtpInputSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_read_only_text_input_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONREGISTERWHATSINCLUDEITEM: {
        if ("layout/section_register_whats_include_item_0".equals(tag)) {
          return new RegisterWhatsIncludeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_register_whats_include_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSAVEDCARDITEM: {
        if ("layout/section_saved_card_item_0".equals(tag)) {
          // section_saved_card_item builds SaveCardItemBindingImpl; the layout says saved and the
          // class says save. This is the last case of the method, id 100.
          return new SaveCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_saved_card_item is invalid. Received: " + tag);
      }
    }
    // As in the first method, getDataBinder sends only ids 51 to 100 here and each has a case, so
    // this null is reached only for an id with no case in this switch.
    return null;
  }

  /**
   * Covers internal ids 101 to 150 with the same exact-tag rule. For instance, section_text has id
   * 125, (125 - 1) / 50 = 2, and a view tagged "layout/section_text_0" becomes TextBindingImpl
   * here.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SECTIONSEARCHVIEWITEM: {
        if ("layout/section_search_view_item_0".equals(tag)) {
          // section_search_view_item builds SearchViewBindingImpl and is the first case of this
          // method, id 101.
          return new SearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_search_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSECONDARYBUTTON: {
        if ("layout/section_secondary_button_0".equals(tag)) {
          return new ButtonSectionAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_secondary_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSEGMENTED: {
        if ("layout/section_segmented_0".equals(tag)) {
          // The three segmented section layouts build SegmentedSectionBinding,
          // SegmentedButtonSectionBinding and SegmentedControlSectionBinding, one class each.
          return new SegmentedSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_segmented is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSEGMENTEDBUTTON: {
        if ("layout/section_segmented_button_0".equals(tag)) {
          return new SegmentedButtonSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_segmented_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSEGMENTEDCONTROL: {
        if ("layout/section_segmented_control_0".equals(tag)) {
          // section_segmented_control uses SegmentedControlSectionBinding, while segmented_control_view
          // uses SegmentedControlBindingImpl.
          return new SegmentedControlSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_segmented_control is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSELECTEDCONTACT: {
        if ("layout/section_selected_contact_0".equals(tag)) {
          return new SelectedContactSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_selected_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSELECTEDTRANSACTIONITEM: {
        if ("layout/section_selected_transaction_item_0".equals(tag)) {
          return new SelectedTransactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_selected_transaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSEVENDAYS: {
        if ("layout/section_seven_days_0".equals(tag)) {
          return new SevenDaysSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_seven_days is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSHADOWEDDYNAMICITEM: {
        if ("layout/section_shadowed_dynamic_item_0".equals(tag)) {
          // section_shadowed_dynamic_item builds ShadowedDynamicItemBindingImpl, and
          // section_dynamic_item at id 54 builds DynamicItemBindingImpl.
          return new ShadowedDynamicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_shadowed_dynamic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSHADOWEDSHARINGINFOITEMROW: {
        if ("layout/section_shadowed_sharing_info_item_row_0".equals(tag)) {
          // section_shadowed_sharing_info_item_row builds ShareInfoItemBindingImpl, while
          // section_share_info_item in the next case builds ShareInfoItemSectionBinding. The class
          // without Section in its name goes with the row layout.
          return new ShareInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_shadowed_sharing_info_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSHAREINFOITEM: {
        if ("layout/section_share_info_item_0".equals(tag)) {
          return new ShareInfoItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_share_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSHAREINFORMATION: {
        if ("layout/section_share_information_0".equals(tag)) {
          return new ShareInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_share_information is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSHAREOUTGOING: {
        if ("layout/section_share_out_going_0".equals(tag)) {
          return new ShareOutgoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_share_out_going is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSIMPLEMENUITEM: {
        if ("layout/section_simple_menu_item_0".equals(tag)) {
          return new SimpleMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_simple_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSPLITPAYMENTPERSONEDITITEM: {
        if ("layout/section_split_payment_person_edit_item_0".equals(tag)) {
          // The two split payment layouts use SplitPaymentPersonEditItemBindingImpl and
          // SplitPaymentSharingInfoItemBinding; only the first name ends in Impl.
          return new SplitPaymentPersonEditItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_split_payment_person_edit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSPLITPAYMENTSHARINGINFOITEM: {
        if ("layout/section_split_payment_sharing_info_item_0".equals(tag)) {
          return new SplitPaymentSharingInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_split_payment_sharing_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSTATUSRESULT: {
        if ("layout/section_status_result_0".equals(tag)) {
          return new StatusResultSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_status_result is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSWIPEHEADER: {
        if ("layout/section_swipe_header_0".equals(tag)) {
          // section_swipe_header builds SwipeHeaderBindingImpl, distinct from the
          // SwipeModalHeaderBinding built two cases later.
          return new SwipeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_swipe_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSWIPEMENUITEMWITHICONS: {
        if ("layout/section_swipe_menu_item_with_icons_0".equals(tag)) {
          return new SwipeMenuItemWithIconsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_swipe_menu_item_with_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSWIPEMODALHEADER: {
        if ("layout/section_swipe_modal_header_0".equals(tag)) {
          return new SwipeModalHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_swipe_modal_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSWITCHBUTTON: {
        if ("layout/section_switch_button_0".equals(tag)) {
          return new SwitchButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_switch_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTABINDICATOR: {
        if ("layout/section_tab_indicator_0".equals(tag)) {
          return new TabIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_tab_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTAGBUDGETITEMMONEYPROGRESSBAR: {
        if ("layout/section_tag_budget_item_money_progress_bar_0".equals(tag)) {
          // section_tag_budget_item_money_progress_bar builds TagBudgetItemBinding, whose name
          // drops the money progress bar part of the layout name.
          return new TagBudgetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_tag_budget_item_money_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTAGIMAGETEXTVIEW: {
        if ("layout/section_tag_image_text_view_0".equals(tag)) {
          return new TagImageTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_tag_image_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXT: {
        if ("layout/section_text_0".equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXTCOPY: {
        if ("layout/section_text_copy_0".equals(tag)) {
          return new TextCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXTINPUTOTPEDITTEXT: {
        if ("layout/section_text_input_otp_edit_text_0".equals(tag)) {
          // section_text_input_otp_edit_text builds TextInputOtpBindingImpl; text_input_edit_text
          // at id 158 builds TextInputEditTextBindingImpl.
          return new TextInputOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text_input_otp_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXTLINK: {
        if ("layout/section_text_link_0".equals(tag)) {
          // section_text_link builds TextLinkSectionBindingImpl, and section_title_and_action_text
          // at id 131 builds TitleAndTextLinkSectionBinding.
          return new TextLinkSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text_link is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTEXTWITHBUTTON: {
        if ("layout/section_text_with_button_0".equals(tag)) {
          return new TextWithButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_text_with_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLE: {
        if ("layout/section_title_0".equals(tag)) {
          return new TitleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDACTIONTEXT: {
        if ("layout/section_title_and_action_text_0".equals(tag)) {
          return new TitleAndTextLinkSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_action_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDDESCSPINNERITEM: {
        if ("layout/section_title_and_desc_spinner_item_0".equals(tag)) {
          return new TitleAndDescSpinnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_desc_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDINFO: {
        if ("layout/section_title_and_info_0".equals(tag)) {
          // The info layouts section_title_and_info (133), section_title_info (138),
          // section_title_info_icon (139) and section_title_value_and_info (140) build
          // TitleAndInfoSectionBinding, TitleInfoBindingImpl, TitleInfoIconBindingImpl and
          // TitleValueAndInfoBindingImpl in that order.
          return new TitleAndInfoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDMONEY: {
        if ("layout/section_title_and_money_0".equals(tag)) {
          // section_title_and_money builds TitleAndMoneyBindingImpl, and the spinner variant in
          // the next case builds TitleAndMoneyInfoSpinnerItemBindingImpl.
          return new TitleAndMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_money is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDMONEYINFOSPINNERITEM: {
        if ("layout/section_title_and_money_info_spinner_item_0".equals(tag)) {
          return new TitleAndMoneyInfoSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_money_info_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDMULTILINE: {
        if ("layout/section_title_and_multiline_0".equals(tag)) {
          return new TitleAndMultilineSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_multiline is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEANDSUBTITLEWITHCARDIMAGE: {
        if ("layout/section_title_and_subtitle_with_card_image_0".equals(tag)) {
          // section_title_and_subtitle_with_card_image builds TitleAndSubtitleBinding; the card
          // image part of the layout name has no counterpart in the class name.
          return new TitleAndSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_and_subtitle_with_card_image is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEINFO: {
        if ("layout/section_title_info_0".equals(tag)) {
          return new TitleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEINFOICON: {
        if ("layout/section_title_info_icon_0".equals(tag)) {
          return new TitleInfoIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_info_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTITLEVALUEANDINFO: {
        if ("layout/section_title_value_and_info_0".equals(tag)) {
          return new TitleValueAndInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_value_and_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTOCARD: {
        if ("layout/section_to_card_0".equals(tag)) {
          return new ToCardSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_to_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTOGGLEBUTTON: {
        if ("layout/section_toggle_button_0".equals(tag)) {
          return new ToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_toggle_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTRANSACTIONROW: {
        if ("layout/section_transaction_row_0".equals(tag)) {
          // section_transaction_row builds TransactionItemRowBinding. The search row in the next
          // case builds TransactionSearchItemBindingImpl, and the selected transaction at id 107
          // builds SelectedTransactionItemBindingImpl.
          return new TransactionItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_transaction_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONTRANSACTIONSEARCHITEM: {
        if ("layout/section_transaction_search_item_0".equals(tag)) {
          return new TransactionSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_transaction_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONUPGRADECURRENTSTEP: {
        if ("layout/section_upgrade_current_step_0".equals(tag)) {
          // The three upgrade layouts at ids 145 to 147 each build their own Impl class named
          // after the layout.
          return new UpgradeCurrentStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_upgrade_current_step is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONUPGRADEREQUIREDSTEP: {
        if ("layout/section_upgrade_required_step_0".equals(tag)) {
          return new UpgradeRequiredStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_upgrade_required_step is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONUPGRADESTEPLOTTIE: {
        if ("layout/section_upgrade_step_lottie_0".equals(tag)) {
          return new UpgradeStepLottieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_upgrade_step_lottie is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONUSERPROFILE: {
        if ("layout/section_user_profile_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONVIRTUALCARDLIMITVALIDITY: {
        if ("layout/section_virtual_card_limit_validity_0".equals(tag)) {
          // section_virtual_card_limit_validity builds ApplyCardItemBinding; the class name does
          // not follow the layout name.
          return new ApplyCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_virtual_card_limit_validity is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETOUTGOINGSHARINGITEM: {
        if ("layout/section_wallet_out_going_sharing_item_0".equals(tag)) {
          // section_wallet_out_going_sharing_item builds WalletOutgoingSharingItemBinding and is
          // the last case of this method, id 150. The layout spells out going as two words, the
          // class as one.
          return new WalletOutgoingSharingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_out_going_sharing_item is invalid. Received: " + tag);
      }
    }
    // Not reached on the getDataBinder path while ids 101 to 150 each keep a case in this switch.
    return null;
  }

  /**
   * Covers the last eleven internal ids, 151 to 161: the four wallet section layouts and the seven
   * layouts whose names sort after section_. Example: view_notification_dialog has id 161, (161 -
   * 1) / 50 = 3, and a matching tag builds NotificationPopupBinding.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SECTIONWALLETSHAREMONEYPROGRESSBARITEM: {
        if ("layout/section_wallet_share_money_progress_bar_item_0".equals(tag)) {
          return new WalletShareMoneyProgressBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_share_money_progress_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETSHAREORDERMONEYPROGRESSBAR: {
        if ("layout/section_wallet_share_order_money_progress_bar_0".equals(tag)) {
          return new WalletShareOrderMoneyProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_share_order_money_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETSHARINGINFOITEM: {
        if ("layout/section_wallet_sharing_info_item_0".equals(tag)) {
          return new WalletSharingInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_sharing_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONWALLETSPINNERITEM: {
        if ("layout/section_wallet_spinner_item_0".equals(tag)) {
          return new WalletSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wallet_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEGMENTEDCONTROLVIEW: {
        if ("layout/segmented_control_view_0".equals(tag)) {
          return new SegmentedControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segmented_control_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTABLEBUTTON: {
        if ("layout/selectable_button_0".equals(tag)) {
          // selectable_button builds CheckableIndicatorBinding; the class name does not follow the
          // layout name.
          return new CheckableIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLMONEYAMOUNTEDITTEXT: {
        if ("layout/small_money_amount_edit_text_0".equals(tag)) {
          // small_money_amount_edit_text builds MoneyAmountEditTextBinding, whose name lacks the
          // small prefix; the layout without the prefix, at id 8, uses the Base Impl class.
          return new MoneyAmountEditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for small_money_amount_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTEDITTEXT: {
        if ("layout/text_input_edit_text_0".equals(tag)) {
          return new TextInputEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTMULTILINEEDITTEXT: {
        if ("layout/text_input_multiline_edit_text_0".equals(tag)) {
          // text_input_multiline_edit_text builds TextInputEditTextLayoutBinding, while
          // text_input_edit_text just above builds TextInputEditTextBindingImpl.
          return new TextInputEditTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_multiline_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERFINALVIEW: {
        if ("layout/transfer_final_view_0".equals(tag)) {
          return new TransferFinalViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_final_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONDIALOG: {
        if ("layout/view_notification_dialog_0".equals(tag)) {
          // view_notification_dialog builds NotificationPopupBinding and is the highest id, 161.
          return new NotificationPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 161, which getDataBinder does not send here with the
    // current table. Ids 162 to 200 would also arrive at this method and, having no case, would
    // end here as null.
    return null;
  }

  /**
   * Names the other mappers this one relies on; the list is built fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A one-element list, hence the initial capacity 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full name because its simple name, DataBinderMapperImpl, is the same as
    // this class's own name, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one view. The steps are: translate layoutId to an internal id, return
   * null for an unlisted layout, require a non-null tag, then hand off to the switch method for
   * the id's block of fifty. The chosen method either returns a new binding or throws when the tag
   * does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any layoutId not in the table
    // leaves localizedLayoutId at 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are known; the 0 from a missing key skips straight to the final return
    // null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, and each case compares it with its own expected
      // string.
      final Object tag = view.getTag();
      // A null tag for a known layout is rejected with a RuntimeException before any switch method
      // runs. Without this check, the equals test in the case would be false for null and the
      // method would throw IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per lookup method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases with integer division: id 1 gives 0 / 50 = 0, id 100 gives 99 / 50 = 1, id
      // 101 gives 100 / 50 = 2, and id 161 gives 160 / 50 = 3. With 161 ids the index stays
      // between 0 and 3, so every known layout reaches one of the four cases below.
      switch(methodIndex) {
        case 0: {
          // The switch methods receive the internal id, not layoutId, and switch on the LAYOUT_
          // constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means this mapper has no entry for layoutId.
    return null;
  }

  /**
   * Takes an array of views and examines only the first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. A known layout whose first view has no tag throws the same
      // RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Ends with null on every path that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout value, using InnerLayoutIdLookup. Example:
   * "layout/section_text_0" gives R.layout.section_text, while a string whose layout name is not
   * listed gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 without touching the map, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // getLayoutId is the only user of InnerLayoutIdLookup, so under Java's class initialization
    // rules its first call runs that class's static block and fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap.get, which is turned into 0 here; unboxing it directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an int id into its property name from InnerBrLookup. Ids 0 to 136 have names, and any
   * other value returns null, as SparseArray.get does for a missing key. Example: 122 gives "text"
   * and 137 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its 137 puts; later calls only read the array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeping the table in a nested class means its puts run on the first use of
   * convertBrIdToString, not when this mapper class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 137 matches ids 0 to 136. Ids rise by one in the order of the puts, so the
     * SparseArray is filled in key order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(137);

    static {
      // Id 0 is "_all"; the names from id 1 onward follow alphabetical order with ids counting up.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionIcon");
      sKeys.put(2, "active");
      sKeys.put(3, "alpha");
      sKeys.put(4, "backgroundColor");
      sKeys.put(5, "badgeIconText");
      sKeys.put(6, "badgeIconVisible");
      sKeys.put(7, "badgeImageSource");
      sKeys.put(8, "badgeViewState");
      sKeys.put(9, "bankLogo");
      sKeys.put(10, "bankName");
      sKeys.put(11, "buttonClickEvent");
      sKeys.put(12, "buttonIcon");
      sKeys.put(13, "canCreateCard");
      sKeys.put(14, "cardBrandIcon");
      sKeys.put(15, "cardCvv");
      sKeys.put(16, "cardDate");
      sKeys.put(17, "cardNo");
      sKeys.put(18, "categoryData");
      sKeys.put(19, "checked");
      sKeys.put(20, "checkedValue");
      sKeys.put(21, "circleBadgeImageViewSection");
      sKeys.put(22, "clockwise");
      sKeys.put(23, "color");
      sKeys.put(24, "copyIcon");
      sKeys.put(25, "countryCode");
      sKeys.put(26, "customAlpha");
      sKeys.put(27, "description");
      sKeys.put(28, "descriptionFocused");
      sKeys.put(29, "dotColor");
      sKeys.put(30, "dragLock");
      sKeys.put(31, "draggingStarted");
      sKeys.put(32, "dto");
      sKeys.put(33, "durationSecond");
      sKeys.put(34, "dynamicViews");
      sKeys.put(35, "enabled");
      sKeys.put(36, "enabledValue");
      sKeys.put(37, "errorLayoutOnly");
      sKeys.put(38, "errorMessage");
      sKeys.put(39, "extraButton");
      sKeys.put(40, "extraButtonAction");
      sKeys.put(41, "extraMessageKey");
      sKeys.put(42, "extraMessageTextSize");
      sKeys.put(43, "finishTimerAction");
      sKeys.put(44, "firstLineTitleKey");
      sKeys.put(45, "formattedCardNumber");
      sKeys.put(46, "frozenCard");
      sKeys.put(47, "fullName");
      sKeys.put(48, "fupsMember");
      sKeys.put(49, "handlers");
      sKeys.put(50, "heightInDp");
      sKeys.put(51, "hideLine");
      sKeys.put(52, "hideText");
      sKeys.put(53, "horizontal");
      sKeys.put(54, "icon");
      sKeys.put(55, "iconColor");
      sKeys.put(56, "iconFontFamily");
      sKeys.put(57, "iconFontPath");
      sKeys.put(58, "iconSize");
      sKeys.put(59, "iconSource");
      sKeys.put(60, "iconText");
      sKeys.put(61, "id");
      sKeys.put(62, "imageSection");
      sKeys.put(63, "imageSource");
      sKeys.put(64, "imageViewSection");
      sKeys.put(65, "inputFocusable");
      sKeys.put(66, "inputText");
      sKeys.put(67, "interval");
      sKeys.put(68, "isInputReadOnly");
      sKeys.put(69, "isSelected");
      sKeys.put(70, "itemIndex");
      sKeys.put(71, "line1Amount");
      sKeys.put(72, "line1TitleKey");
      sKeys.put(73, "line2Amount");
      sKeys.put(74, "line2TitleKey");
      sKeys.put(75, "line3Amount");
      sKeys.put(76, "line3TextColor");
      sKeys.put(77, "line3TitleKey");
      sKeys.put(78, "marginAdd");
      sKeys.put(79, "maxDate");
      sKeys.put(80, "maxLength");
      sKeys.put(81, "membershipType");
      sKeys.put(82, "message");
      sKeys.put(83, "messageKey");
      sKeys.put(84, "minDate");
      sKeys.put(85, "money");
      sKeys.put(86, "moneyValue");
      sKeys.put(87, "negativeButton");
      sKeys.put(88, "negativeButtonAction");
      sKeys.put(89, "onCompleteListener");
      sKeys.put(90, "personId");
      sKeys.put(91, "positiveButton");
      sKeys.put(92, "positiveButtonAction");
      sKeys.put(93, "positiveButtonDurationSecond");
      sKeys.put(94, "positiveButtonStartTimer");
      sKeys.put(95, "progress");
      sKeys.put(96, "progressBarStrokeWidth");
      sKeys.put(97, "progressTitle");
      sKeys.put(98, "progressValue");
      sKeys.put(99, "qrCodeBitmap");
      sKeys.put(100, "queryHintKey");
      sKeys.put(101, "response");
      sKeys.put(102, "rightTitleKey");
      sKeys.put(103, "secondLineTitleKey");
      sKeys.put(104, "segmentedSelectedItem");
      sKeys.put(105, "segmentedSelectedItemClickEvent");
      sKeys.put(106, "segmentedSelectedItemIndex");
      sKeys.put(107, "selected");
      sKeys.put(108, "selectedIndex");
      sKeys.put(109, "selections");
      sKeys.put(110, "settingsClickEvent");
      sKeys.put(111, "shareAcceptStatus");
      sKeys.put(112, "showCancelButton");
      sKeys.put(113, "showSensitiveDataClickEvent");
      sKeys.put(114, "startAngle");
      sKeys.put(115, "statusColor");
      sKeys.put(116, "strokeWidth");
      sKeys.put(117, "subTitle");
      sKeys.put(118, "subTitleKey");
      sKeys.put(119, "tabIndicatorHeight");
      sKeys.put(120, "tabLayout");
      sKeys.put(121, "tagInfo");
      sKeys.put(122, "text");
      sKeys.put(123, "textColor");
      sKeys.put(124, "textFontFamily");
      sKeys.put(125, "textLinkTitleKey");
      sKeys.put(126, "textSize");
      sKeys.put(127, "title");
      sKeys.put(128, "titleAndMoneySection");
      // titleAndMoneySection2 sorts directly after titleAndMoneySection and takes the next id,
      // 129.
      sKeys.put(129, "titleAndMoneySection2");
      sKeys.put(130, "titleColor");
      sKeys.put(131, "titleKey");
      sKeys.put(132, "totalAmount");
      sKeys.put(133, "value");
      sKeys.put(134, "viewState");
      sKeys.put(135, "visible");
      // 136 is the highest id; convertBrIdToString returns null from 137 upward and for negative
      // ids.
      sKeys.put(136, "widthInDp");
    }
  }

  /**
   * Maps each tag string to its layout value for getLayoutId. Each key is the exact string that
   * the matching switch case compares a view tag against, so a renamed layout needs its key here
   * and its string in the case changed together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 161, one slot per listed layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(161);

    static {
      // Entries follow the same alphabetical order as the LAYOUT_ constants. Order has no effect
      // on a HashMap, but it keeps the table easy to compare line by line with the others.
      sKeys.put("layout/circle_badge_image_view_0", R.layout.circle_badge_image_view);
      sKeys.put("layout/fups_card_view_0", R.layout.fups_card_view);
      sKeys.put("layout/item_bank_info_0", R.layout.item_bank_info);
      sKeys.put("layout/item_bank_info_for_summary_0", R.layout.item_bank_info_for_summary);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_dashboard_card_0", R.layout.item_dashboard_card);
      sKeys.put("layout/item_search_view_with_border_0", R.layout.item_search_view_with_border);
      sKeys.put("layout/money_amount_edit_text_0", R.layout.money_amount_edit_text);
      sKeys.put("layout/money_amount_text_view_0", R.layout.money_amount_text_view);
      sKeys.put("layout/money_limit_progress_bar_0", R.layout.money_limit_progress_bar);
      sKeys.put("layout/person_view_0", R.layout.person_view);
      sKeys.put("layout/section_accordion_0", R.layout.section_accordion);
      sKeys.put("layout/section_account_and_balance_0", R.layout.section_account_and_balance);
      sKeys.put("layout/section_account_withdraw_money_0", R.layout.section_account_withdraw_money);
      sKeys.put("layout/section_add_new_item_0", R.layout.section_add_new_item);
      sKeys.put("layout/section_assets_0", R.layout.section_assets);
      sKeys.put("layout/section_available_limit_vertical_0", R.layout.section_available_limit_vertical);
      sKeys.put("layout/section_banner_big_item_view_0", R.layout.section_banner_big_item_view);
      sKeys.put("layout/section_banner_small_item_view_0", R.layout.section_banner_small_item_view);
      sKeys.put("layout/section_banner_standart_item_view_0", R.layout.section_banner_standart_item_view);
      sKeys.put("layout/section_bill_payment_item_0", R.layout.section_bill_payment_item);
      sKeys.put("layout/section_bitmap_image_view_0", R.layout.section_bitmap_image_view);
      sKeys.put("layout/section_blocked_contact_item_0", R.layout.section_blocked_contact_item);
      sKeys.put("layout/section_bottom_sheet_header_0", R.layout.section_bottom_sheet_header);
      sKeys.put("layout/section_bottom_sheet_spinner_item_0", R.layout.section_bottom_sheet_spinner_item);
      sKeys.put("layout/section_bottom_spinner_title_0", R.layout.section_bottom_spinner_title);
      sKeys.put("layout/section_button_0", R.layout.section_button);
      sKeys.put("layout/section_campaign_item_0", R.layout.section_campaign_item);
      sKeys.put("layout/section_card_image_and_information_0", R.layout.section_card_image_and_information);
      sKeys.put("layout/section_card_spinner_item_0", R.layout.section_card_spinner_item);
      sKeys.put("layout/section_change_card_order_item_0", R.layout.section_change_card_order_item);
      sKeys.put("layout/section_chart_info_item_0", R.layout.section_chart_info_item);
      sKeys.put("layout/section_chat_message_user_info_0", R.layout.section_chat_message_user_info);
      sKeys.put("layout/section_check_box_item_0", R.layout.section_check_box_item);
      sKeys.put("layout/section_checkbox_spinner_item_0", R.layout.section_checkbox_spinner_item);
      sKeys.put("layout/section_circle_animation_view_0", R.layout.section_circle_animation_view);
      sKeys.put("layout/section_circle_badge_image_view_0", R.layout.section_circle_badge_image_view);
      sKeys.put("layout/section_circle_image_view_0", R.layout.section_circle_image_view);
      sKeys.put("layout/section_circle_tag_view_0", R.layout.section_circle_tag_view);
      sKeys.put("layout/section_circular_timer_progress_bar_0", R.layout.section_circular_timer_progress_bar);
      sKeys.put("layout/section_clickable_date_0", R.layout.section_clickable_date);
      sKeys.put("layout/section_clickable_edit_text_0", R.layout.section_clickable_edit_text);
      sKeys.put("layout/section_configure_contact_item_0", R.layout.section_configure_contact_item);
      sKeys.put("layout/section_continue_to_last_operation_0", R.layout.section_continue_to_last_operation);
      sKeys.put("layout/section_country_item_0", R.layout.section_country_item);
      sKeys.put("layout/section_coupon_code_item_0", R.layout.section_coupon_code_item);
      sKeys.put("layout/section_create_card_count_info_0", R.layout.section_create_card_count_info);
      sKeys.put("layout/section_credit_card_spinner_item_0", R.layout.section_credit_card_spinner_item);
      sKeys.put("layout/section_currency_spinner_item_0", R.layout.section_currency_spinner_item);
      sKeys.put("layout/section_dashboard_card_0", R.layout.section_dashboard_card);
      sKeys.put("layout/section_drawable_card_image_0", R.layout.section_drawable_card_image);
      sKeys.put("layout/section_drawable_image_0", R.layout.section_drawable_image);
      sKeys.put("layout/section_drawable_image_and_text_0", R.layout.section_drawable_image_and_text);
      sKeys.put("layout/section_dynamic_item_0", R.layout.section_dynamic_item);
      sKeys.put("layout/section_edit_card_number_0", R.layout.section_edit_card_number);
      sKeys.put("layout/section_edit_date_0", R.layout.section_edit_date);
      sKeys.put("layout/section_edit_expiry_date_0", R.layout.section_edit_expiry_date);
      sKeys.put("layout/section_edit_number_text_0", R.layout.section_edit_number_text);
      sKeys.put("layout/section_edit_phone_number_0", R.layout.section_edit_phone_number);
      sKeys.put("layout/section_edit_pin_0", R.layout.section_edit_pin);
      sKeys.put("layout/section_edit_text_0", R.layout.section_edit_text);
      sKeys.put("layout/section_empty_0", R.layout.section_empty);
      sKeys.put("layout/section_empty_dashed_0", R.layout.section_empty_dashed);
      sKeys.put("layout/section_epin_icon_and_text_0", R.layout.section_epin_icon_and_text);
      sKeys.put("layout/section_epin_spinner_item_0", R.layout.section_epin_spinner_item);
      sKeys.put("layout/section_financial_dispute_status_item_0", R.layout.section_financial_dispute_status_item);
      sKeys.put("layout/section_footer_0", R.layout.section_footer);
      sKeys.put("layout/section_group_sharing_item_0", R.layout.section_group_sharing_item);
      sKeys.put("layout/section_header_0", R.layout.section_header);
      sKeys.put("layout/section_header_text_0", R.layout.section_header_text);
      sKeys.put("layout/section_header_with_back_arrow_0", R.layout.section_header_with_back_arrow);
      sKeys.put("layout/section_iban_number_0", R.layout.section_iban_number);
      sKeys.put("layout/section_icon_and_text_view_0", R.layout.section_icon_and_text_view);
      sKeys.put("layout/section_icon_button_card_view_0", R.layout.section_icon_button_card_view);
      sKeys.put("layout/section_image_view_0", R.layout.section_image_view);
      sKeys.put("layout/section_input_with_button_0", R.layout.section_input_with_button);
      sKeys.put("layout/section_legal_limit_tab_0", R.layout.section_legal_limit_tab);
      sKeys.put("layout/section_line_0", R.layout.section_line);
      sKeys.put("layout/section_line_chart_0", R.layout.section_line_chart);
      sKeys.put("layout/section_line_with_text_0", R.layout.section_line_with_text);
      sKeys.put("layout/section_loading_asset_data_0", R.layout.section_loading_asset_data);
      sKeys.put("layout/section_loading_cell_data_0", R.layout.section_loading_cell_data);
      sKeys.put("layout/section_loading_small_cell_data_0", R.layout.section_loading_small_cell_data);
      sKeys.put("layout/section_loading_transaction_data_0", R.layout.section_loading_transaction_data);
      sKeys.put("layout/section_menu_item_0", R.layout.section_menu_item);
      sKeys.put("layout/section_money_amount_0", R.layout.section_money_amount);
      sKeys.put("layout/section_money_progress_bar_item_0", R.layout.section_money_progress_bar_item);
      sKeys.put("layout/section_multiline_text_0", R.layout.section_multiline_text);
      sKeys.put("layout/section_negative_button_0", R.layout.section_negative_button);
      sKeys.put("layout/section_no_data_0", R.layout.section_no_data);
      sKeys.put("layout/section_no_data_view_pager_0", R.layout.section_no_data_view_pager);
      sKeys.put("layout/section_person_sharing_item_0", R.layout.section_person_sharing_item);
      sKeys.put("layout/section_pie_chart_0", R.layout.section_pie_chart);
      sKeys.put("layout/section_pie_chart_info_0", R.layout.section_pie_chart_info);
      sKeys.put("layout/section_positive_button_0", R.layout.section_positive_button);
      sKeys.put("layout/section_progress_bar_item_0", R.layout.section_progress_bar_item);
      sKeys.put("layout/section_qr_code_0", R.layout.section_qr_code);
      sKeys.put("layout/section_read_only_text_input_otp_0", R.layout.section_read_only_text_input_otp);
      sKeys.put("layout/section_register_whats_include_item_0", R.layout.section_register_whats_include_item);
      sKeys.put("layout/section_saved_card_item_0", R.layout.section_saved_card_item);
      sKeys.put("layout/section_search_view_item_0", R.layout.section_search_view_item);
      sKeys.put("layout/section_secondary_button_0", R.layout.section_secondary_button);
      sKeys.put("layout/section_segmented_0", R.layout.section_segmented);
      sKeys.put("layout/section_segmented_button_0", R.layout.section_segmented_button);
      sKeys.put("layout/section_segmented_control_0", R.layout.section_segmented_control);
      sKeys.put("layout/section_selected_contact_0", R.layout.section_selected_contact);
      sKeys.put("layout/section_selected_transaction_item_0", R.layout.section_selected_transaction_item);
      sKeys.put("layout/section_seven_days_0", R.layout.section_seven_days);
      sKeys.put("layout/section_shadowed_dynamic_item_0", R.layout.section_shadowed_dynamic_item);
      sKeys.put("layout/section_shadowed_sharing_info_item_row_0", R.layout.section_shadowed_sharing_info_item_row);
      sKeys.put("layout/section_share_info_item_0", R.layout.section_share_info_item);
      sKeys.put("layout/section_share_information_0", R.layout.section_share_information);
      sKeys.put("layout/section_share_out_going_0", R.layout.section_share_out_going);
      sKeys.put("layout/section_simple_menu_item_0", R.layout.section_simple_menu_item);
      sKeys.put("layout/section_split_payment_person_edit_item_0", R.layout.section_split_payment_person_edit_item);
      sKeys.put("layout/section_split_payment_sharing_info_item_0", R.layout.section_split_payment_sharing_info_item);
      sKeys.put("layout/section_status_result_0", R.layout.section_status_result);
      sKeys.put("layout/section_swipe_header_0", R.layout.section_swipe_header);
      sKeys.put("layout/section_swipe_menu_item_with_icons_0", R.layout.section_swipe_menu_item_with_icons);
      sKeys.put("layout/section_swipe_modal_header_0", R.layout.section_swipe_modal_header);
      sKeys.put("layout/section_switch_button_0", R.layout.section_switch_button);
      sKeys.put("layout/section_tab_indicator_0", R.layout.section_tab_indicator);
      sKeys.put("layout/section_tag_budget_item_money_progress_bar_0", R.layout.section_tag_budget_item_money_progress_bar);
      sKeys.put("layout/section_tag_image_text_view_0", R.layout.section_tag_image_text_view);
      sKeys.put("layout/section_text_0", R.layout.section_text);
      sKeys.put("layout/section_text_copy_0", R.layout.section_text_copy);
      sKeys.put("layout/section_text_input_otp_edit_text_0", R.layout.section_text_input_otp_edit_text);
      sKeys.put("layout/section_text_link_0", R.layout.section_text_link);
      sKeys.put("layout/section_text_with_button_0", R.layout.section_text_with_button);
      sKeys.put("layout/section_title_0", R.layout.section_title);
      sKeys.put("layout/section_title_and_action_text_0", R.layout.section_title_and_action_text);
      sKeys.put("layout/section_title_and_desc_spinner_item_0", R.layout.section_title_and_desc_spinner_item);
      sKeys.put("layout/section_title_and_info_0", R.layout.section_title_and_info);
      sKeys.put("layout/section_title_and_money_0", R.layout.section_title_and_money);
      sKeys.put("layout/section_title_and_money_info_spinner_item_0", R.layout.section_title_and_money_info_spinner_item);
      sKeys.put("layout/section_title_and_multiline_0", R.layout.section_title_and_multiline);
      sKeys.put("layout/section_title_and_subtitle_with_card_image_0", R.layout.section_title_and_subtitle_with_card_image);
      sKeys.put("layout/section_title_info_0", R.layout.section_title_info);
      sKeys.put("layout/section_title_info_icon_0", R.layout.section_title_info_icon);
      sKeys.put("layout/section_title_value_and_info_0", R.layout.section_title_value_and_info);
      sKeys.put("layout/section_to_card_0", R.layout.section_to_card);
      sKeys.put("layout/section_toggle_button_0", R.layout.section_toggle_button);
      sKeys.put("layout/section_transaction_row_0", R.layout.section_transaction_row);
      sKeys.put("layout/section_transaction_search_item_0", R.layout.section_transaction_search_item);
      sKeys.put("layout/section_upgrade_current_step_0", R.layout.section_upgrade_current_step);
      sKeys.put("layout/section_upgrade_required_step_0", R.layout.section_upgrade_required_step);
      sKeys.put("layout/section_upgrade_step_lottie_0", R.layout.section_upgrade_step_lottie);
      sKeys.put("layout/section_user_profile_0", R.layout.section_user_profile);
      sKeys.put("layout/section_virtual_card_limit_validity_0", R.layout.section_virtual_card_limit_validity);
      sKeys.put("layout/section_wallet_out_going_sharing_item_0", R.layout.section_wallet_out_going_sharing_item);
      sKeys.put("layout/section_wallet_share_money_progress_bar_item_0", R.layout.section_wallet_share_money_progress_bar_item);
      sKeys.put("layout/section_wallet_share_order_money_progress_bar_0", R.layout.section_wallet_share_order_money_progress_bar);
      sKeys.put("layout/section_wallet_sharing_info_item_0", R.layout.section_wallet_sharing_info_item);
      sKeys.put("layout/section_wallet_spinner_item_0", R.layout.section_wallet_spinner_item);
      sKeys.put("layout/segmented_control_view_0", R.layout.segmented_control_view);
      sKeys.put("layout/selectable_button_0", R.layout.selectable_button);
      sKeys.put("layout/small_money_amount_edit_text_0", R.layout.small_money_amount_edit_text);
      sKeys.put("layout/text_input_edit_text_0", R.layout.text_input_edit_text);
      sKeys.put("layout/text_input_multiline_edit_text_0", R.layout.text_input_multiline_edit_text);
      sKeys.put("layout/transfer_final_view_0", R.layout.transfer_final_view);
      // Final entry; after the static block the map is only read through getLayoutId.
      sKeys.put("layout/view_notification_dialog_0", R.layout.view_notification_dialog);
    }
  }
}
