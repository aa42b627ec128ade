// Stand-in for the store's billing service: always answers "no subscription".
package ru.pelrorex.stubs

import ru.pelrorex.modules.core.util.ads.BillingService

class StubBillingService : BillingService {
    override fun hasNoAdsSubscription() = false
}
