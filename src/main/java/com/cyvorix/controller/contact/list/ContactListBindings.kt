/*
 * Maps the contact list's names onto SearchListBinding's own fields, so each property simply
 * returns a field the binding already holds, with no view lookup. fragmentButton and sendButton
 * both return actionButton. Text, visibility or a click listener set through one name is therefore
 * seen through the other.
 */
package com.cyvorix.controller.contact.list

import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchListBinding
import com.cyvorix.fups.core.view.button.FupsButton
import com.cyvorix.fups.core.view.view.FupsTextView

// fragment_contact_list's views (ContactListFragmentBinding on SearchListBinding, by view id) under
// the names ContactListController and ContactListHandler read.

val SearchListBinding.fragmentContactList: RecyclerView get() = topRecyclerView
val SearchListBinding.fragmentContactListSearchView: SearchView get() = searchView
val SearchListBinding.fragmentContactListTopMenuRecyclerView: RecyclerView get() = bottomRecyclerView
val SearchListBinding.fragmentContactListSelected: RecyclerView get() = contentRecyclerView
val SearchListBinding.fragmentContactListSelectedLayout: LinearLayout get() = emptyLayout
val SearchListBinding.fragmentContactListSelectedTitle: FupsTextView get() = titleText
val SearchListBinding.fragmentButton: FupsButton get() = actionButton
val SearchListBinding.sendButton: FupsButton get() = actionButton
