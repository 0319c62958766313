package com.cyvorix.fups.core.model.dto.wallet

import java.io.Serializable

/**
 * Implementers must be Serializable. getApprovalGuid supplies the sort key used for merged
 * approvals.
 */
public interface WalletActionApprovalInterface:Serializable{fun getApprovalGuid():String}
