/*
 * Stores gate keeper flags per app id in nested concurrent maps; each write replaces that app's
 * whole set.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.entries?.map { it.value }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        // Later entries with a duplicate name overwrite earlier ones.
        gateKeeperList.forEach { gk ->
            gateKeepers[gk.name] = gk
        }
        gateKeepersByApp[appId] = gateKeepers
    }
}
