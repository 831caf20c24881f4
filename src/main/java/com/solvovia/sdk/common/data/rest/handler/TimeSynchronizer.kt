/*
 * Stores in SoulDateProvider how far the server clock is from the local clock.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.BaseResponse

internal class TimeSynchronizer {

    fun synchronizeTime(response: BaseResponse?) {
        val serverTime = response?.additionalInfo?.serverTime ?: return

        // A zero server time is ignored. With server time 5000 and local time 3000, the stored
        // diff is 2000.
        if (serverTime.time != 0L) {
            val serverDiff = serverTime.time - SoulDateProvider.localMillis()
            SoulDateProvider.serverTimeDiff = serverDiff
        }
    }
}
