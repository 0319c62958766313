/*
 * Describes a negative-style button row: it forwards every constructor value to ButtonSection
 * together with the negative ripple drawable and a fixed false flag, then overrides the size and
 * margin getters. Margins and size arrive in dp and are turned into pixels through
 * ShadowHelper.dpToPx each time they are read, while enabled raises a binding event when changed;
 * row returns the negative button layout.
 */
package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import app.contacts.ShadowHelper

class ButtonNegative(
  override val titleKey: String,
  override val onButtonClick: ((View) -> Unit)?,
  override val widthInDp: Int = 0,
  override val heightInDp: Int = 0,
  marginTop: Int = 0,
  marginBottom: Int = 0,
  marginStart: Int = 0,
  marginEnd: Int = 0,
  enabled: Boolean = true,
  override val isAlignParentTop: Boolean = false,
  override var isAlignParentBottom: Boolean = false,
  override val isAlignParentStart: Boolean = false,
  override val isAlignParentEnd: Boolean = false,
  override val finishTimerAction: ((View) -> Unit)? = null,
  override val startTimer: Boolean = false,
  override val durationSecond: Int = 10,
  override val leftIcon: Int? = null,
  override var addPadding: Boolean = false,
  override val itemIndex: Int = -1
) : ButtonSection(titleKey,
    onButtonClick,
    widthInDp,
    heightInDp,
    R.drawable.ripple_negative_button,
    marginTop,
    marginBottom,
    marginStart,
    marginEnd,
    enabled,
    isAlignParentTop,
    isAlignParentBottom,
    isAlignParentStart,
    isAlignParentEnd,
    finishTimerAction,
    startTimer,
    durationSecond,
    leftIcon,
    false,
    addPadding,
    itemIndex
) {

  private val layoutId: Int = R.layout.section_negative_button

  // Margins are kept in dp and converted to pixels when read
  @Transient
  private var marginTopInDp: Int = marginTop
  @Transient
  private var marginBottomInDp: Int = marginBottom
  @Transient
  private var marginStartInDp: Int = marginStart
  @Transient
  private var marginEndInDp: Int = marginEnd

  /**
   * Setting enabled stores the flag and raises BR.enabled, so a bound view picks up the new state
   * without rebuilding the row.
   */
  override var enabled: Boolean = enabled
    set(value) {
      field = value
      notifyPropertyChanged(BR.enabled)
    }

  /**
   * Example: marginTop = 8 keeps 8 in marginTopInDp, and each read passes 8 to dpToPx again, so
   * the pixel value follows that helper's conversion at read time.
   */
  override val marginTop: Int
    get() = ShadowHelper.dpToPx(marginTopInDp)

  override val marginBottom: Int
    get() = ShadowHelper.dpToPx(marginBottomInDp)

  override val marginStart: Int
    get() = ShadowHelper.dpToPx(marginStartInDp)

  override val marginEnd: Int
    get() = ShadowHelper.dpToPx(marginEndInDp)

  override val widthInPx: Int
    get() = ShadowHelper.dpToPx(widthInDp)

  override val heightInPx: Int
    get() = ShadowHelper.dpToPx(heightInDp)

  override val row: Int
    get() = layoutId
}
