// Stand-in for the full-screen ad service: every ad it serves only logs that it was shown and counts it.
package ru.pelrorex.stubs

import ru.pelrorex.modules.core.util.ads.FullScreenAd
import ru.pelrorex.modules.core.util.ads.FullScreenAdService
import timber.log.Timber

class StubFullScreenAdService : FullScreenAdService {
    var shown = 0
        private set

    override fun loadAd() = FullScreenAd { activity ->
        shown++
        Timber.i("Full-screen ad shown over %s", activity.javaClass.simpleName)
    }
}
