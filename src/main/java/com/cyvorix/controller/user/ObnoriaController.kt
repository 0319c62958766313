/*
 * Builds an identity-verification form whose name fields are prefilled from the session's person
 * info. The national id and birth date sections start empty and get their values later through
 * populateFields. The footer button and the initial detail load both go to ObnoriaHandler.
 * populateFields reads mPersonDetailInfo, so that field must be assigned before it runs, and it
 * finds its items by the itemIndex values set in initialize.
 */
package com.cyvorix.controller.user

import android.text.InputType
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.DateUtils.formatDate
import app.dateutil.refresh as postRefresh
import app.obnoria.ObnoriaControllerArgs
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.user.ObnoriaHandler
import app.session.UserSession
import com.cyvorix.controller.upgrade.addDescription
import java.util.Date

class ObnoriaController : BaseDynamicController() {
    val args: ObnoriaControllerArgs by navArgs()
    /**
     * Read once, when the controller is constructed; a later change to the local settings does not
     * move the birth date limit of an already built form.
     */
    val minimumAge = CommonUtils.getLocalSettings().minimumObnoriaAge

    /**
     * Left uninitialized by this class; reading it in populateFields before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPersonDetailInfo: PersonDetailResponse

    override val mHandler: ObnoriaHandler by lazy { ObnoriaHandler(controller = this) }

    val appConfig: UserSession
        get() = com.cyvorix.fups.core.UserSession.instance.personInfo

    override fun initialize() {
        super.initialize()

        addToolbarWithTitle("identificationApprovementTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addDescription("identificationApprovementDesc")
        appendItem(InputTitleSection("identificationInformationTitle", false))
        appendItem(
            EditTextSection(
                appConfig.firstName.trim(),
                "NameFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                itemIndex = 1
            )
        )
        appendItem(
            IconAndTextViewSection(
                ResourceHelper.getString(R.string.font_icon_info),
                "NameSurnameCharacterWarning",
                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey)
            )
        )
        appendItem(
            EditTextSection(
                appConfig.lastName.trim(),
                "SurnameFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                itemIndex = 2
            )
        )
        // National id: digits only, 11 characters long
        appendItem(
            EditTextSection(
                titleKey = "TcknFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 11,
                itemIndex = 3
            )
        )
        // Latest selectable birth date is today minus the minimum age in years
        appendItemQuietly(
            ClickableDateSection(
                titleKey = "BirthdateFieldPlaceHolder",
                maxDate = DateUtils.addYears(DateUtils.truncateTime(Date()), -minimumAge),
                itemIndex = 4
            )
        )
        addFooterItem(ButtonSecondary("Continue", mHandler::onVerifyClicked))
        // Called last, so the sections at itemIndex 3 and 4 already exist when the loaded details
        // are written into them.
        mHandler.loadPersonDetail()
    }

    fun populateFields() {
        // Indices 4 and 3 must stay in step with the itemIndex given to the birth date and
        // national id sections in initialize; a section of another type there makes these casts
        // throw.
        val dateItem = findDtoAt(4) as ClickableDateSection
        val tcknItem = findDtoAt(3) as EditTextSection

        tcknItem.text = mPersonDetailInfo.nationalId ?: ""
        // A missing birth date, or one that parses to null, leaves the field as an empty string
        // instead of failing.
        dateItem.value =
            mPersonDetailInfo.birthDate?.let { DateUtils.parseDate(it) }?.formatDate() ?: ""

        // The section values are changed in place, so the list is refreshed to redraw them.
        recyclerView.postRefresh()
    }

}
