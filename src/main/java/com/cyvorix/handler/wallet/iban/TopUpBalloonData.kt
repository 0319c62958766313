package com.cyvorix.handler.wallet.iban

import android.view.View
import app.balloon.BalloonData

/**
 * A tour balloon under the names the top-up-by-bank-transfer tutorial gives its parts, in the same
 * order: the arrow (iconDrawable 2 on top, 3 below; iconGravity its side), the offsets, the back
 * button (balloonBackAction disables it) and the next button, the step's text, the step count and
 * number, the view pointed at and the view spotlighted (parentBalloonView, else the same view).
 */
fun BalloonData(
    iconDrawable: Int, iconGravity: Int, balloonXOffset: Int, balloonYOffset: Int,
    balloonBackLabel: String, balloonBackAction: Boolean, balloonNextLabel: String, balloonNextAction: String,
    numberOfSteps: Int, currentStep: Int, anchorView: View, arrowOnTop: Boolean, parentBalloonView: View = anchorView,
) = BalloonData(iconDrawable, iconGravity, balloonXOffset, balloonYOffset, balloonBackLabel, balloonBackAction,
    balloonNextLabel, balloonNextAction, numberOfSteps, currentStep, anchorView, arrowOnTop, parentBalloonView)
