package com.cyvorix.fups.core.model.dto.wallet

import java.io.Serializable

/**
 * Implementers must be Serializable. approvalGuid supplies the sort key used for merged
 * approvals.
 */
public interface WalletActionApprovalInterface:Serializable{val approvalGuid:String
val infoText:String?
var readAt:String?
val notificationGuid:String?}
