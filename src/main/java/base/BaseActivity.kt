package base

import androidx.appcompat.app.AppCompatActivity

/** The app's activities other than the launcher. */
open class BaseActivity : AppCompatActivity()
