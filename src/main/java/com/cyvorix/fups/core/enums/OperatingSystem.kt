/*
 * Pairs each supported operating system with its two-letter code.
 */
package com.cyvorix.fups.core.enums

enum class OperatingSystem(val value: String) {
    ANDROID("AN"),
    HUAWEI("AH")
}
