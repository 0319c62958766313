package app.balloon

import android.view.View

/**
 * One step of a tour balloon (showTourBalloon): where it points, its texts and its place in the
 * tour. arrowLocation 2 puts the arrow on top, 3 below; arrowHorizontalLocation 0 puts it at the
 * start, anything else at the end. The spotlight is drawn around overlayView.
 */
data class BalloonData(
    var arrowLocation: Int,
    var arrowHorizontalLocation: Int,
    val xOff: Int,
    var yOff: Int,
    val negativeButtonKey: String,
    val negativeButtonDisabled: Boolean,
    val positiveButtonKey: String,
    val message: String,
    val totalCount: Int,
    val position: Int,
    val view: View,
    val overlayClickNotAllowed: Boolean,
    val overlayView: View = view
)
