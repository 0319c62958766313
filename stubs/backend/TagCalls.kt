/*
 * The bank server's tag calls, for the backend stand-in (BackendStandIn): the person adds a tag
 * (name and icon), renames or re-icons one of his own and deletes it; the bank's own tags are not
 * editable. A deleted tag is taken off the transactions that carried it. The list is WalletCalls'.
 */
package stubs.backend

class TagCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "tags" to "Tags", "shareWalletYourAccountDesc" to "Tap a tag to edit it, or + to add one.",
            "editTitle" to "Edit tag", "CreateTagTitle" to "New tag", "TagIconAnsNameTitle" to "Icon and name",
            "TagNamePlaceholder" to "Tag name", "saveButton" to "Save", "updateButton" to "Update", "eraseButton" to "Delete",
            "TagNameErrorMessage" to "Enter a name for the tag.", "DeleteTagMessageAlertHeader" to "Delete tag",
            "DeleteTagMessage" to "Delete this tag? Transactions keep their amounts but lose the tag.",
            "IConfirm" to "Confirm", "IGiveUp" to "Give up", "TagNotEditableMessage" to "This tag belongs to the bank and can't be changed.",
            "TagNameInUseMessage" to "You already have a tag with this name.", "TagNotFoundMessage" to "The tag was not found.",
        )
        route("POST", "wallet/saveUserTag") { call ->
            security.activeSession(call)
            val name = (call.json?.get("tagName") as? String)?.trim()
            if (name.isNullOrEmpty()) throw Refusal(400, "TagNameErrorMessage")
            val icon = (call.json?.get("tagIconName") as? String)?.takeIf { it.isNotBlank() && it != "null" } ?: throw Refusal(400, "GeneralErrorMessage", "The tag icon is missing")
            val id = bodyLong(call.json?.get("tagId"))
            if (state.tags.any { it.id != id && it.name.equals(name, ignoreCase = true) }) throw Refusal(400, "TagNameInUseMessage")
            if (id == null) state.tags.add(Tag(state.newId(), name, icon, true))
            else own(id).apply { this.name = name; this.icon = icon }
            Answer(null)
        }
        route("POST", "wallet/deleteUserTag") { call ->
            security.activeSession(call)
            val tag = own(bodyLong(call.json?.get("tagId")))
            state.tags.remove(tag)
            state.transactions.filter { it.tagId == tag.id }.forEach { it.tagId = null }
            Answer(null)
        }
    }

    private fun own(id: Long?): Tag {
        val tag = state.tags.firstOrNull { it.id == id } ?: throw Refusal(400, "TagNotFoundMessage")
        if (!tag.editable) throw Refusal(400, "TagNotEditableMessage")
        return tag
    }
}
