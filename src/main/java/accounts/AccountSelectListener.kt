/*
 * Receives the account the member tapped in `AccountAdapter`.
 */
package accounts

import com.zalnerix.common.entities.api.login.Account

interface AccountSelectListener {
    fun onAccountSelected(account: Account)
}
