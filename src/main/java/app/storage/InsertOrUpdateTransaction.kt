/*
 * Realm transaction that inserts or updates a single model when Realm runs it.
 */
package app.storage

import io.realm.Realm
import io.realm.RealmModel

class InsertOrUpdateTransaction(private val model: RealmModel) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.insertOrUpdate(model)
    }
}
