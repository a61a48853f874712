/*
 * Configures Glide for the whole app through the generated-module mechanism. A memory cache is
 * sized from screen dimensions. Disk-cache and resize work run on executors that log uncaught
 * throwables. Manifest module lookup is turned off, and component registration keeps Glide's
 * defaults.
 */
package com.xy.xframework.base

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class XAppGlideModule : AppGlideModule() {

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        // 内存缓存
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2F)
            .build()
        // The calculator sizes the cache to hold about two screens' worth of bitmaps, within its
        // overall memory limit.
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize.toLong()))

        // glide 线程优化
        val uncaughtThrowableStrategy = GlideExecutor.UncaughtThrowableStrategy {
            // An uncaught throwable in a Glide worker is logged at debug level, and nothing else
            // is done with it.
            Log.d("XAppGlideModule", it.toString())
        }
        val diskExecutor = GlideExecutor.newDiskCacheExecutor(uncaughtThrowableStrategy)
        val sourceExecutor = GlideExecutor.newSourceExecutor(uncaughtThrowableStrategy)

        builder.setDiskCacheExecutor(diskExecutor)
        // Resize work runs on a source executor that uses the same logging strategy.
        builder.setResizeExecutor(sourceExecutor)
    }


    /**
     * 禁用解析[AndroidManifest]
     */
    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from searching AndroidManifest meta-data for older modules,
        // which skips that startup scan.
        return false
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // This only delegates to the base class, so no custom loaders or decoders are added.
        super.registerComponents(context, glide, registry)
    }

}
