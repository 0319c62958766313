package app.balloon

import com.cyvorix.fups.core.model.simple.BalloonMovement

/** The tour step a balloon button leads to, and in which direction. */
data class BalloonMovementData(val position: Int, val movement: BalloonMovement)
