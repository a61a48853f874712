// Stand-in for the pay SDK's app checks (com.zalrotia.pay.ext, not served).
package com.zalrotia.pay.ext

import android.content.Context

private fun Context.installed(pkg: String) =
    try { packageManager.getPackageInfo(pkg, 0); true } catch (e: Exception) { false }

fun Context.isWechatInstalled() = installed("com.tencent.mm")

fun Context.isAliPayInstalled() = installed("com.eg.android.AlipayGphone")
