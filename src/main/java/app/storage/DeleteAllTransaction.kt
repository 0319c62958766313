/*
 * Realm transaction that, when run, deletes every object in the given query results.
 */
package app.storage

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

class DeleteAllTransaction(private val results: RealmResults<out RealmModel>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        results.deleteAllFromRealm()
    }
}
