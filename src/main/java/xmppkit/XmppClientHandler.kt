package xmppkit

/** Where the XMPP client turns for member details it does not have. */
interface XmppClientHandler {
    /** Looks up the people behind these chat user names. */
    fun fetchMembersByUsernames(userNames: List<String>)

    /** The contacts changed while no chat screen listens: their details are fetched again. */
    fun notifyContacts(userNames: List<String>) = fetchMembersByUsernames(userNames)
}
