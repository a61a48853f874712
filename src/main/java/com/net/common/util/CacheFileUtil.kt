package com.net.common.util

import android.net.Uri
import com.net.common.MyApplication
import e.u.a.h.d_2
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheFileUtil {
    // sub directory of the app cache directory holding the cache files
    private val path = "/localFile/"

    private lateinit var cacheRootFile: File
    /**
     * Set after the first call, so later calls don't check the directory again.
     */
    private var mkFlag = false

    private val nameCount = AtomicInteger()

    private fun getUniqueCacheFileName(ext: String): String {
        val timeMillis = System.currentTimeMillis()
        // The millisecond time is both hashed and appended; the count appended after it keeps two
        // calls in the same millisecond with the same ext apart.
        return d_2.a(("CacheFile_$timeMillis").toByteArray()) + timeMillis + "_" + nameCount.incrementAndGet() + "." + ext
    }

    private fun makeCacheDir() {
        if (mkFlag) {
            return
        }
        val cacheDir = File(MyApplication.instance.cacheDir, path)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        cacheRootFile = cacheDir
        mkFlag = true
    }

    fun getUniqueCacheFile(ext: String): File {
        makeCacheDir()
        val uniqueCacheFileName = getUniqueCacheFileName(ext)
        return File(cacheRootFile, uniqueCacheFileName)
    }

    fun getUniqueCacheFileUri(ext: String): Uri {
        return Uri.fromFile(getUniqueCacheFile(ext))
    }

    suspend fun copyAsCacheFile(src: File): File {
        // Runs on the IO dispatcher. With overwrite true, an existing file at dest is replaced
        // instead of raising an error.
        return withContext(Dispatchers.IO) {
            val dest = getUniqueCacheFile(src.extension)
            src.copyTo(dest, true)
            dest
        }
    }
}
