package com.zalnerix.settings.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import com.proyecto.gymbody.tgcustom.R

/** A settings change the platform refused: the member is told, and stays on the screen to try again. */
fun goToErrorFragment(code: Int, view: View?, navController: NavController) {
    view?.context?.let {
        Toast.makeText(it, it.getString(R.string.txt_settings_error_code, code), Toast.LENGTH_LONG).show()
    }
}
