/*
 * Realm-persisted record of one parameter, keyed by parameterId, holding its group type, group,
 * optional subgroup, value and hash.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ParameterGroupCache(
    @PrimaryKey
    var parameterId: Long = 0L,
    var groupType: Long = 0L,
    var parameterGroup: String = "",
    var parameterSubGroup: String? = "",
    var parameter: String? = "",
    var parameterHash: String = ""
) : RealmObject()
