/*
 * Adds an expiry-date field that reformats whatever the user types into an MM/YY string. When the
 * view is set up, it reads today's two-digit year and one-based month and hands them to
 * ExpiryDateWatcher. On every edit, the watcher rewrites the whole Editable and then moves the
 * caret through cursorPos, which reads and sets the selection of the inner edit text.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import app.contacts.LocaleHelper
import com.cyvorix.fups.core.view.input.FupsInputText
import java.util.Calendar

class TextInputExpiryDate @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FupsInputText(context, attrs, defStyle) {
	
	override fun initView(context: Context, attrs: AttributeSet?) {
		super.initView(context, attrs)
		
		val calendar = Calendar.getInstance(LocaleHelper.getCurrentLocale())
		// Keeps only the last two year digits; for example, a year ending in 24 gives 24, so it
		// can be compared with the typed YY.
		val year = calendar[Calendar.YEAR].toString().takeLast(2).toInt()
		// Calendar.MONTH counts from zero, so one is added to get 1 to 12.
		val month = calendar[Calendar.MONTH] + 1
		addTextWatcher(ExpiryDateWatcher(year, month, this@TextInputExpiryDate))
	}
	
	/**
	 * Reads and moves the caret of the inner edit text so the watcher can reposition it after
	 * rewriting the text.
	 */
	private var cursorPos: Int
		get() = fupsTextInputEditTextLayoutInput.selectionStart
		set(value) = fupsTextInputEditTextLayoutInput.setSelection(value)
	
	
	
	// Formats the typed digits as MM/YY, clamping the month and keeping the year within ten years from now
	class ExpiryDateWatcher(private val currentYear: Int, private val currentMonth: Int, private val date: TextInputExpiryDate) : TextWatcher {
		// Holds the last formatted output; it lets the watcher ignore its own rewrite and tells it
		// whether a slash was already shown.
		private var lastText = ""
		
		override fun afterTextChanged(editable: Editable) {
			
			val inputText = editable.toString()
			// The replace call below fires this callback again, and this check ends that second
			// pass.
			if (inputText == lastText) return
			
			var sanitizedText: String = inputText.replace(nonDigitRegex, "")
			// Keeps at most four digits; the padding spaces are then trimmed off, so "12345"
			// becomes "1234".
			sanitizedText = sanitizedText.padEnd(4).substring(0, 4)
			sanitizedText = sanitizedText.trim()
			
			// Three or four digits means a year is present: "1325" splits into 13 and 25, and the
			// month is clamped to 12.
			if (sanitizedText.length > 2) {
				var chunks = sanitizedText.chunked(2).toMutableList()
				var month = chunks.first().toInt()
				var year = chunks.last().toInt()
				
				if (month <= 0) month = 1 else if (month > 12) month = 12
				
				if (year < 10) {
					val checkVal = year * 10
					if (checkVal < currentYear) year = currentYear.toString().substring(0, 1).toInt()
					else if (checkVal > currentYear + 10) year = (currentYear + 10).toString().substring(0, 1).toInt()
				}
				else {
					// With a current year of 24 and a current month of 5, a typed 23 becomes 24,
					// 40 becomes 34, and 24 with month 03 becomes 25.
					if (year < currentYear) year = currentYear
					else if (year > currentYear + 10) year = currentYear + 10
					else if (year == currentYear && month < currentMonth) year = currentYear + 1
				}
				
				chunks.clear()
				chunks.add(month.toString().padStart(2, '0'))
				chunks.add(year.toString())
				sanitizedText = chunks.joinToString("/")
			}
			else if (sanitizedText.isNotEmpty()) {
				var initialMonth = sanitizedText.toInt()
				
				if (initialMonth < 0) initialMonth = 1 else if (initialMonth > 12) initialMonth = 12
				if (sanitizedText.length == 2 && initialMonth <= 0) initialMonth = 1
				
				var forwardSlash = ""
				// A leading zero is added for two digits below 10 ("05") or for one digit of 2 or
				// more ("3" becomes "03"); a lone "1" or "0" waits for a second digit.
				if ((sanitizedText.length == 2 && initialMonth < 10) || (sanitizedText.length == 1 && initialMonth >= 2)) forwardSlash = "0"
				sanitizedText = forwardSlash + initialMonth.toString()
				
				// The slash is added only when the previous text had none, so backspacing over it
				// does not bring it back.
				if (sanitizedText.length == 2 && !lastText.contains("/")) sanitizedText += "/"
			}
			
			lastText = sanitizedText
			val previousCursorPosition = date.cursorPos
			
			// Removes input filters so the longer, reformatted text is not rejected.
			editable.filters = emptyArray()
			editable.replace(0, editable.length, sanitizedText, 0, sanitizedText.length)
			var cursorPosition = date.cursorPos
			// If the rewrite moved the caret, step it one place forward, and skip past a slash so
			// typing continues in the year.
			if (previousCursorPosition != cursorPosition && cursorPosition < sanitizedText.length) cursorPosition++
			if (sanitizedText.length > cursorPosition && sanitizedText[cursorPosition] == '/') cursorPosition++
			date.cursorPos = cursorPosition
		}
		
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
	}
	
	companion object {
		/**
		 * Strips every character that is not an ASCII digit.
		 */
		private val nonDigitRegex = Regex("[^0-9]")
	}
	
}
