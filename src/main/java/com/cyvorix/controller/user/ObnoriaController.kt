package com.cyvorix.controller.user

import android.text.InputType
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.DateUtils.formatDate
import dateutil.postRefresh
import app.obnoria.ObnoriaControllerArgs
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.CoreManager
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.user.ObnoriaHandler
import session.UserSession
import java.util.Date

/**
 * Collects name, surname, national id and birth date. Fields carry ids 1 to 4, and populateFields
 * looks items up by those ids, so they must stay in step with it.
 */
class ObnoriaController : BaseDynamicController() {
    val args: ObnoriaControllerArgs by navArgs()
    /**
     * Read once when the controller is built, so a settings change only shows on a new instance.
     */
    val minimumAge = CommonUtils.localSettings.minimumAge

    lateinit var mPersonDetailInfo: PersonDetailResponse

    override val mHandler: ObnoriaHandler by lazy { ObnoriaHandler(controller = this) }

    val appConfig: UserSession
        get() = CoreManager.getInstance().userSession

    override fun initialize() {
        super.initialize()

        addToolbarWithTitle("identificationApprovementTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addDescription("identificationApprovementDesc")
        appendItem(InputTitleSection("identificationInformationTitle", false))
        appendItem(
            EditTextSection(
                appConfig.name.trim(),
                "NameFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                id = 1
            )
        )
        appendItem(
            IconAndTextViewSection(
                ResourceHelper.getString(R.string.font_icon_info),
                "NameSurnameCharacterWarning",
                iconTextColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey)
            )
        )
        appendItem(
            EditTextSection(
                appConfig.surname.trim(),
                "SurnameFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                id = 2
            )
        )
        // National id: digits only, 11 characters long
        appendItem(
            EditTextSection(
                placeholder = "TcknFieldPlaceHolder",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 11,
                id = 3
            )
        )
        // Latest selectable birth date is today minus the minimum age in years
        appendItemQuietly(
            ClickableDateSection(
                placeholder = "BirthdateFieldPlaceHolder",
                maxDate = DateUtils.addYears(DateUtils.truncateTime(Date()), -minimumAge),
                required = true,
                id = 4
            )
        )
        addFooterItem(ButtonSecondary("Continue", mHandler::sendButtonPressed))
        // Runs last, after every field and the footer button have been added.
        mHandler.loadPersonDetail()
    }

    /**
     * mPersonDetailInfo is lateinit, so calling this before it is assigned throws. A null national
     * id or birth date clears that field to an empty string instead of keeping old input.
     */
    fun populateFields() {
        // These casts depend on id 4 being the date section and id 3 the national id field from
        // initialize.
        val dateItem = getDtI(4) as ClickableDateSection
        val tcknItem = getDtI(3) as EditTextSection

        tcknItem.text = mPersonDetailInfo.nationalId ?: ""
        dateItem.value =
            mPersonDetailInfo.birthDate?.let { DateUtils.parseDate(it) }?.formatDate() ?: ""

        // Posted so the list redraws after the new text and date are set.
        recyclerView.postRefresh()
    }

}
