package e.h.a

import android.app.Application

/** Stand-in for an obfuscated SDK class whose start-up init (`b(Application)`) is unknown: does nothing. */
object o {
    fun b(application: Application) {}
}
