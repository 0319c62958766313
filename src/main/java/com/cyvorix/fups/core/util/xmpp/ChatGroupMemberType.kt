/*
 * Roles a group participant can hold; XMPPClient maps room affiliation owner to ADMIN, member to
 * MEMBER, anything else to NONE.
 */
package com.cyvorix.fups.core.util.xmpp

enum class ChatGroupMemberType {
    NONE,
    MEMBER,
    ADMIN
}
