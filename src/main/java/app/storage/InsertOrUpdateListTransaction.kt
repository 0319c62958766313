/*
 * Realm transaction that inserts or updates all of the given models in one call.
 */
package app.storage

import io.realm.Realm
import io.realm.RealmModel

class InsertOrUpdateListTransaction(private val models: List<RealmModel>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.insertOrUpdate(models)
    }
}
