/*
 * A dialog that gets every address part through an arguments Bundle built by newInstance, and
 * fills three editable fields from it. Saving checks only the street. It builds a MemberAddress
 * from the edited fields, the untouched arguments and the checked radio button, then calls
 * UserRepository.saveAddress in the fragment's lifecycleScope. Success dismisses the dialog;
 * failure re-enables the button and shows the error text. The argument keys are private, so
 * newInstance is the only way here to build the Bundle that requireArguments reads.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.MemberAddress
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import repository.UserRepository
import result.Result

/**
 * The add-address dialog: the address it starts from (street, postal code and city editable), its
 * type (home or work), saved on the platform as the member's address.
 */
class AddressTypeSelectorFragment : DialogFragment() {
    private val userRepository: UserRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_address_type_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the dialog was created without arguments.
        val args = requireArguments()
        val street = view.findViewById<EditText>(R.id.address_street).apply { setText(args.getString(ARG_ADDRESS)) }
        val postalCode = view.findViewById<EditText>(R.id.address_postal_code).apply { setText(args.getString(ARG_POSTAL_CODE)) }
        val city = view.findViewById<EditText>(R.id.address_city).apply { setText(args.getString(ARG_CITY_NAME)) }
        val error = view.findViewById<TextView>(R.id.address_error)
        view.findViewById<Button>(R.id.btn_save_address).setOnClickListener { button ->
            if (street.text.isBlank()) {
                error.text = getString(R.string.txt_address_empty)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Parts the dialog does not show (locality, country, state, coordinates) are copied
            // from the arguments, with a missing string becoming "" through orEmpty. Any checked
            // button other than work, or none at all, gives the home type.
            val address = MemberAddress(
                address = street.text.toString().trim(),
                locality = args.getString(ARG_LOCALITY).orEmpty(),
                postalCode = postalCode.text.toString().trim(),
                cityName = city.text.toString().trim(),
                countryName = args.getString(ARG_COUNTRY_NAME).orEmpty(),
                countryShortName = args.getString(ARG_COUNTRY_SHORT_NAME).orEmpty(),
                stateName = args.getString(ARG_STATE_NAME).orEmpty(),
                stateCode = args.getString(ARG_STATE_CODE).orEmpty(),
                latitude = args.getDouble(ARG_LATITUDE),
                longitude = args.getDouble(ARG_LONGITUDE),
                type = if (view.findViewById<RadioGroup>(R.id.address_type).checkedRadioButtonId == R.id.radio_address_work)
                    MemberAddress.ADDRESS_TYPE_WORK else MemberAddress.ADDRESS_TYPE_HOME,
                professionId = args.getInt(ARG_PROFESSION_ID, -1).takeIf { it != -1 }
            )
            // Disabled while the save is pending, so a second tap cannot send the address again.
            button.isEnabled = false
            // The coroutine is bound to the fragment's lifecycle and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                when (val result = userRepository.saveAddress(address)) {
                    is Result.Success -> dismiss()
                    is Result.Failure -> {
                        button.isEnabled = true
                        // The failure's error is shown only when it is a String; any other value
                        // shows the generic message.
                        error.text = (result.error as? String) ?: getString(R.string.txt_generic_error_message)
                        error.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
        const val ADDRESS_TYPE_SELECTOR_FRAGMENT_TAG = "ADDRESS_TYPE_SELECTOR_FRAGMENT_TAG"
        private const val ARG_ADDRESS = "address"
        private const val ARG_LOCALITY = "locality"
        private const val ARG_POSTAL_CODE = "postalCode"
        private const val ARG_CITY_NAME = "cityName"
        private const val ARG_COUNTRY_NAME = "countryName"
        private const val ARG_COUNTRY_SHORT_NAME = "countryShortName"
        private const val ARG_STATE_NAME = "stateName"
        private const val ARG_STATE_CODE = "stateCode"
        private const val ARG_LATITUDE = "latitude"
        private const val ARG_LONGITUDE = "longitude"
        private const val ARG_PROFESSION_ID = "professionId"
        private const val ARG_CLUB_ADDITIONAL_ADDRESS_FIELD = "hasTheClubAdditionalAddressField"

        /**
         * -1 stands for no profession both ways: a null professionId is stored as -1, and
         * onViewCreated reads -1 back as null.
         */
        fun newInstance(
            address: String,
            locality: String,
            postalCode: String,
            cityName: String,
            countryName: String,
            countryShortName: String,
            stateName: String,
            stateCode: String,
            latitude: Double,
            longitude: Double,
            professionId: Int?,
            hasTheClubAdditionalAddressField: Boolean
        ) = AddressTypeSelectorFragment().apply {
            // Latitude and longitude go in as doubles; getDouble would return 0.0 for a key that
            // is absent.
            arguments = bundleOf(
                ARG_ADDRESS to address, ARG_LOCALITY to locality, ARG_POSTAL_CODE to postalCode,
                ARG_CITY_NAME to cityName, ARG_COUNTRY_NAME to countryName,
                ARG_COUNTRY_SHORT_NAME to countryShortName, ARG_STATE_NAME to stateName,
                ARG_STATE_CODE to stateCode, ARG_LATITUDE to latitude, ARG_LONGITUDE to longitude,
                ARG_PROFESSION_ID to (professionId ?: -1),
                ARG_CLUB_ADDITIONAL_ADDRESS_FIELD to hasTheClubAdditionalAddressField
            )
        }
    }
}
