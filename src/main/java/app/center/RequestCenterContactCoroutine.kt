/*
 * Loads the center's contact details on the IO dispatcher and turns them into up to six contact
 * entries, one per channel. Only entries whose data is usable are kept. On success the filtered
 * list replaces centerContacts; on failure the state is replaced with a contact error and
 * centerContacts keeps its old value. In both cases dalvoTixLoaded is set to true before
 * onBothLoaded is called, so the flag is already true when that call runs.
 */
package app.center

import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.TypeContact
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyCenterViewModel.requestCenterContact() {
    when (val result = withContext(Dispatchers.IO) {
        contactDetailsCenterRepository.getContactDetailsCenter()
    }) {
        is Result.Success -> {
            val centralContact = result.value
            val centerContacts = listOf(
                CenterContactData(
                    typeContact = TypeContact.CALL,
                    phoneNumber = centralContact.phone
                ),
                CenterContactData(
                    typeContact = TypeContact.LOCATION,
                    lat = centralContact.geolocation.latitude,
                    lng = centralContact.geolocation.longitude,
                    name = contactDetailsCenterRepository.getLocationLabel()
                ),
                CenterContactData(
                    typeContact = TypeContact.SEND_EMAIL,
                    email = centralContact.email
                ),
                CenterContactData(
                    typeContact = TypeContact.WEBSITE,
                    urlSite = centralContact.web
                ),
                CenterContactData(
                    typeContact = TypeContact.FACEBOOK,
                    facebook = centralContact.facebook
                ),
                CenterContactData(
                    typeContact = TypeContact.INSTAGRAM,
                    instagram = centralContact.instagram
                )
            ).filter { centerContactData ->
                when (centerContactData.typeContact) {
                    // For the phone, a blank value counts as missing, so "  " is dropped; the
                    // other text checks below reject only null or empty values.
                    TypeContact.CALL -> !centerContactData.phoneNumber.isNullOrBlank()
                    TypeContact.LOCATION -> {
                        !centerContactData.lat.isNullOrEmpty() && !centerContactData.lng.isNullOrEmpty()
                    }
                    TypeContact.WEBSITE, TypeContact.EXTERNAL_LINK -> {
                        centerContactData.urlSite?.startsWith("https://") == true
                    }
                    TypeContact.SEND_EMAIL -> !centerContactData.email.isNullOrEmpty()
                    // DATE_TECNICAL and EXTERNAL_LINK are never built in the list above, so their
                    // branches filter nothing here.
                    TypeContact.DATE_TECNICAL -> !centerContactData.name.isNullOrEmpty()
                    TypeContact.FACEBOOK -> centerContactData.facebook?.startsWith("https://") == true
                    TypeContact.INSTAGRAM -> centerContactData.instagram?.startsWith("https://") == true
                }
            }
            this.centerContacts = centerContacts
        }
        is Result.Failure -> {
            mutableState.value = MyCenterState(
                isShowContactError = true
            )
        }
    }

    dalvoTixLoaded.set(true)
    onBothLoaded()
}
