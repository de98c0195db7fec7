package o

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's own plain activities outside PrireRoActivity's navigation. */
open class BaseActivity : AppCompatActivity()
