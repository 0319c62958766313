package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class SplitPaymentPersonSection() : DataTransferObject() {


    /**
     * getRow returns 0 here rather than a layout resource id.
     */
    private val layoutResId = 0

    override val row: Int get() {
        return layoutResId
    }

    var email: String? = null
        private set

    var phone: String? = null
        private set

    var firstName: String? = null
        private set

    var lastName: String? = null
        private set
    val shareCount: Int = 0
    /**
     * Marked transient so JVM serialization skips the sent fields; shareCount is still included.
     */
    @Transient
    val sentText: String? = null
    @Transient
    val sentCount: Int = 0

    @Transient
    val sentLabel:String?=null
}
