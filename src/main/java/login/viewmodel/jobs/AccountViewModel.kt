/*
 * Holds the login repository for its screen; it keeps no state of its own.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.LoginRepository

class AccountViewModel(
    val loginRepository: LoginRepository
) : ViewModel()
