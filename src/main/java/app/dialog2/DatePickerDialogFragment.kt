/*
 * All settings are plain fields that must be set before the dialog is created, because
 * onCreateDialog reads them only once. The start day is selectedDate, or today when it is unset,
 * and each bound is applied only when set. Every pick, whether from the OK button or from
 * auto-confirm, goes through deliver.
 */
package app.dialog2

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import java.util.Calendar
import java.util.Date

/**
 * A date picker dialog within optional bounds. The picked date goes to the [DateSelectionListener]
 * when the user confirms, or at once when auto-confirm is on; the dismiss notifier hears when the
 * dialog closes.
 */
class DatePickerDialogFragment : DialogFragment() {

    interface DateSelectionListener {
        fun onDateSelected(dialog: DialogFragment?, date: Date)
    }

    private var listener: DateSelectionListener? = null
    private var dismissNotifier: DialogDismissNotifierInterface? = null
    private var autoConfirm = false
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var selectedDate: Date? = null

    fun setDismissNotifier(notifier: DialogDismissNotifierInterface?) {
        dismissNotifier = notifier
    }

    fun setAutoConfirm(value: Boolean) {
        autoConfirm = value
    }

    fun setMinDate2(date: Date) {
        minDate = date
    }

    fun setMaxDate2(date: Date) {
        maxDate = date
    }

    fun setSelectedDate(date: Date) {
        selectedDate = date
    }

    private fun deliver(year: Int, month: Int, day: Int) {
        val date = Calendar.getInstance().apply {
            // clear resets every field, so the date falls at midnight rather than at the current
            // time of day. The month stays zero-based, as the picker gives it.
            clear()
            set(year, month, day)
        }.time
        listener?.onDateSelected(this, date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = Calendar.getInstance().apply { selectedDate?.let { time = it } }
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day -> deliver(year, month, day) },
            start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)
        )
        // The picker takes its bounds as epoch milliseconds.
        minDate?.let { dialog.datePicker.minDate = it.time }
        maxDate?.let { dialog.datePicker.maxDate = it.time }
        // With auto-confirm on, any change on the calendar delivers the date and closes the dialog
        // without waiting for the OK button.
        if (autoConfirm) {
            dialog.datePicker.setOnDateChangedListener { _, year, month, day ->
                deliver(year, month, day)
                dismiss()
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The notifier runs after the fragment's own dismiss handling, on every close path,
        // including a confirm.
        dismissNotifier?.onDismissed()
    }

    companion object {
        /**
         * This is the only place the listener is set, so an instance built any other way delivers
         * to no one.
         */
        fun newInstance(listener: DateSelectionListener): DatePickerDialogFragment =
            DatePickerDialogFragment().apply { this.listener = listener }
    }
}
