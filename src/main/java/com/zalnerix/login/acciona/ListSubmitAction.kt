/*
 * Callable that saves the submitted booleans through SignupViewModel, inside a coroutine tied to
 * the view model's scope.
 */
package com.zalnerix.login.acciona

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ListSubmitAction(private val fragment: AccionaLoginFragment): (List<Boolean>) -> Unit {
	override fun invoke(list: List<Boolean>) {
		with(fragment.viewModel) {
			viewModelScope.launch {
				saveList(list = list)
			}
		}
	}
}
