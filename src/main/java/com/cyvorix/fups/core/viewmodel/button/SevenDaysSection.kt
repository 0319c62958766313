package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import java.util.Calendar

/**
 * SevenDaysSection shows a row of day numbers with a selection state per number;
 * the number equal to the current day of month is marked as today.
 */
class SevenDaysSection (
    private var numbers: Array<Int> = arrayOf(1, 2, 3, 4, 5, 6, 7), // Default numbers 1-7
    private var selections: BooleanArray = BooleanArray(7),  // Selection state for each day
    private val onViewClick: ((View, DataTransferObject) -> Unit)?,
    private val textFontFamily: Int = R.font.bold, // Font family for day numbers
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {


    private val layoutRes: Int =R.layout.section_seven_days // Layout resource for this section


    /**
     * Determines background color for day cell based on selection state
     * @param dayIndex Position in the week grid
     * @return Color resolved by ResourceHelper
     */
    fun getDayBackgroundColor(dayIndex: Int): Int {
        // numbers and selections are indexed together, so they must have the same length. A
        // dayIndex past them (a row of fewer than seven days) counts as not selected.
        return if (selections.getOrElse(dayIndex) { false }) {
            ResourceHelper.getColor(R.color.colorCheckBox) // Selected day color
        } else {
            ResourceHelper.getColor(R.color.colorPrimaryBackground) // Default background
        }
    }

    /**
     * Determines text color for day number based on selection state
     * @param dayIndex Position in the week grid
     * @return Text color resolved by ResourceHelper
     */
    fun getDayTextColor(dayIndex: Int): Int {
        return if (selections.getOrElse(dayIndex) { false }) {
            ResourceHelper.getColor(R.color.colorPrimaryInverseText) // Text color on background
        } else {
            ResourceHelper.getColor(R.color.colorPrimaryText) // Primary text color
        }
    }

    /**
     * Read once at construction, in the default time zone. It is not refreshed if the date rolls
     * over while the section exists.
     */
    private val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * Checks if the given day matches the current calendar date
     * @param dayIndex Position in the week grid
     * @return True if it's today's date
     */
    fun isToday(dayIndex: Int): Boolean {
        // Only the day of month is compared: a number 15 counts as today on the 15th of any month.
        return numbers.getOrNull(dayIndex) == today
    }


    /**
     * Toggles selection state for a specific day
     * @param dayIndex Position to toggle selection
     */
    fun toggleSelection(dayIndex: Int) {
        // Flips the flag in place without notifyPropertyChanged.
        selections[dayIndex] = !selections[dayIndex]
    }

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }
    override val row: Int get() = layoutRes


    fun getOnViewClick(): ((View, DataTransferObject) -> Unit)? = onViewClick

    fun getNumbers(): Array<Int> = numbers

    /**
     * Returns the live array, so writes by the caller change this section's selection state.
     */
    fun getSelections(): BooleanArray = selections

    override val column: Int get() = itemIndex

    /**
     * Returns 4 for numbers greater than 31, otherwise 0
     * @param dayIndex Position to check
     */
    fun getDayTopPadding(dayIndex: Int): Int {
        return when {
            // For example, 32 gets 4, while 31 and below get 0.
            numbers[dayIndex] > 31 -> 4
            else -> 0
        }
    }


    fun getDayNumbers(): Array<Int> = numbers
    fun getDayVisibility(dayIndex: Int): Int = if (dayIndex < numbers.size) View.VISIBLE else View.GONE
}
