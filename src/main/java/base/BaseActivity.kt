package base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activities that host their own screens. */
open class BaseActivity : AppCompatActivity()
