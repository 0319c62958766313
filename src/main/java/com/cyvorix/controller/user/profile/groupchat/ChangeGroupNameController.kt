/*
 * Builds the rename-group screen: a back toolbar, an explanatory title, a labelled text field
 * prefilled with the group's current title and a save button. The group comes from the navigation
 * arguments, and the same arguments go to the handler, whose onSaveClick the button calls.
 */
package com.cyvorix.controller.user.profile.groupchat

import android.text.InputType
import androidx.navigation.fragment.navArgs
import app.dateutil.stripHashes
import app.groupchat.nav.ChangeGroupNameControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.user.profile.groupchat.ChangeGroupNameHandler

class ChangeGroupNameController : BaseDynamicController()
{
    val navArgs:                                                                                                                                                                                ChangeGroupNameControllerArgs by navArgs()

    /**
     * Created on first use, so the handler and its navArgs are only read once the page asks for
     * mHandler, not while the fragment is being constructed.
     */
    private val _handler:                                                                                                                                                                       ChangeGroupNameHandler                      by lazy { ChangeGroupNameHandler(this, navArgs) }
    override val mHandler:                                                                                                                                                                       ChangeGroupNameHandler                      get() = _handler

    override fun onLazyLoad() : Unit
    {
        super.onLazyLoad()
        addToolbarWithTitle("groupNameChangeTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addTitleSection("youCanChangeGroupName")
        appendItem(InputTitleSection("groupName"))
        // A null or empty title falls back to a fixed text; for example, a group titled "" shows
        // the fallback, while "Team" is shown as it is.
        val name = if (navArgs.group.title.isNullOrEmpty()) "unknownGroupName".stripHashes() else navArgs.group.title
        // Plain single-line text input that capitalises the first letter of each sentence.
        appendItem(EditTextSection(value = name, titleKey = "writeGroupName", inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES))
        appendButton(ButtonSecondary("nameChangeAction", onButtonClick = mHandler::onSaveClick))
    }
}
