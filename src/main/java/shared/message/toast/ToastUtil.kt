package shared.message.toast

import android.widget.Toast
import com.xy.xframework.base.XBaseApplication

/** Short messages to the user. */
object ToastUtil {

    /** Shows [msg] as a short toast; an empty message shows nothing. */
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        // Uses the application context, so no activity is needed to show it.
        Toast.makeText(XBaseApplication.application, msg, Toast.LENGTH_SHORT).show()
    }
}
