package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass

import util.StringConversions

@JsonClass(generateAdapter=true)
public data class WalletActionResponse(val shareIncomingApprovalList:List<ShareApprovalResponse>?,val splitPaymentIncomingApprovalList:List<SplitPaymentIncomingApprovalResponse>?,val askForMoneyIncomingApprovalList:List<AskForMoneyIncomingApprovalResponse>?,val shareTalmeVoApprovalList:List<TalmeVoApprovalResponse>?){
// Merges all approval lists (missing ones count as empty), ordered descending by the key derived from each approval guid
fun getAllApprovals():List<WalletActionApprovalInterface>{var list:List<WalletActionApprovalInterface> = listOf()
// Each += builds a new read-only list, so the source lists are never modified.
list+=shareIncomingApprovalList?:listOf()
list+=splitPaymentIncomingApprovalList?:listOf()
list+=askForMoneyIncomingApprovalList?:listOf()
list+=shareTalmeVoApprovalList?:listOf()
// sortedByDescending is stable, so approvals with equal keys keep the order share, split payment,
// ask for money, ask for limit.
list=list.sortedByDescending {StringConversions.toSortKey(it.approvalGuid)}
return list}
}
