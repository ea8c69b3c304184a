/*
 * Snapshot of the visible country code list and the current selection; by default it is empty with
 * nothing selected.
 */
package app.centers

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

data class CountryCodeSeledtedState(
    val countryCodeList: List<CountryPhoneCode> = emptyList(),
    val countryCodeSelected: CountryPhoneCode? = null,
)
