package com.cyvorix.fups.core.viewmodel

/**
 * EmptySection under the call form its callers use: `EmptySection(height = 20)`.
 */
fun EmptySection(height: Int) = EmptySection(heightInDp = height)
