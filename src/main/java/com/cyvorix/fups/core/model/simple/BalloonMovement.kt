/*
 * Two directions, back and next, as plain enum constants.
 */
package com.cyvorix.fups.core.model.simple

enum class BalloonMovement {
    BACK, NEXT
}
