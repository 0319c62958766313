/*
 * Three verification modes, as plain constants with no attached data.
 */
package com.cyvorix.fups.core.enums

enum class DigitalVerifyType {
    NONE, JUST_NFC, SELF_SERVICE;

}
