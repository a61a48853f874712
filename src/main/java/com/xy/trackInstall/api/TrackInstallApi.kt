package com.xy.trackInstall.api

import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The install-tracking endpoint; a 204 answer (no body) means the report was taken. */
interface TrackInstallApi {
    /**
     * The result is nullable because a 204 answer has no body to convert.
     */
    @POST("track/install")
    suspend fun trackInstall(@Body map: Map<String, @JvmSuppressWildcards Any?>): TResponse<TrackInstallBean>?
}
