/*
 * Realm-stored record that pairs a user name with an amount, both kept as strings, under a string
 * primary key.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ChatParticipantTransaction : RealmObject {
    /**
     * No-argument constructor for Realm; it gives each new record a random lowercase UUID as its
     * key.
     */
    constructor() : this(UUID.randomUUID().toString().lowercase(), "", "")
    constructor(transactionId: String = UUID.randomUUID().toString().lowercase(), userName: String = "", amount: String = "") {
        this.transactionId = transactionId
        this.userName = userName
        this.amount = amount
    }

    @PrimaryKey
    var transactionId: String = ""
    var userName: String = ""
    var amount: String = ""

}
