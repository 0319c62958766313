/*
 * Enumerates the three user detail page kinds: chat, social and sharing.
 */
package com.cyvorix.controller.user.profile

enum class UserDetailPageType {
    CHAT,
    SOCIAL,
    SHARING
}
