// Stand-in for the store's billing service: answers "no subscription" unless a test says otherwise.
package ru.pelrorex.stubs

import ru.pelrorex.modules.core.util.ads.BillingService

class StubBillingService : BillingService {
    var subscribed = false

    override fun hasNoAdsSubscription() = subscribed
}
