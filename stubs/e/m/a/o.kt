// Stand-in for the obfuscated toast tool e.m.a.o (not served): c(...) initialises it, i(...) shows a Toast.
package e.m.a

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import e.u.a.j.d_2

object o {
    private var app: Application? = null

    /** Initialises the tool; strategy and style have no effect here. */
    @JvmStatic fun c(application: Application, strategy: Any?, style: d_2?) { app = application }

    /** Shows text as a short toast on the main thread; empty text or an uninitialised tool shows nothing. */
    @JvmStatic fun i(text: CharSequence?) {
        val app = app ?: return
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        else Handler(Looper.getMainLooper()).post { i(text) }
    }
}

/** Shows this text as a toast (o.i). */
fun CharSequence?.i() = o.i(this)
