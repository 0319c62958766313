package com.cyvorix.handler.language

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/** The language rows' click callback: the handler's item click under the name the pickers pass. */
fun LanguageHandler.didSelect(view: View, section: DataTransferObject) = onItemClick(view, section)
