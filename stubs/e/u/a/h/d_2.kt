// Stand-in for the obfuscated hash tool e.u.a.h.d_2 (not served): a(bytes) is the MD5 digest in lower-case hex.
package e.u.a.h

import java.security.MessageDigest

object d_2 {
    @JvmStatic fun a(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
