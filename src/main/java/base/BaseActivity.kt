package base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activities outside the launcher. */
open class BaseActivity : AppCompatActivity()
