// Stand-in for the Aliyun player media engine of JiaoZi (not served): holds its cache path.
package com.net.common.video.jzvd

object JZMediaAliyun {
    var AliyunVideoCachePath: String? = null
}
