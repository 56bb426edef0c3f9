// Stand-in for the MoEngage cards SDK's per-instance registry (the MoEngage SDK is not served here):
// one controller, repository and cache for each SdkInstance, kept as long as the instance lives.
package cards.core

import android.content.Context
import app.cards.sync.CardsApiImpl
import app.cards.sync.CardsApiManager
import app.model.SdkInstance
import cache.CardsCache
import cards.CardRepository
import local.LocalRepositoryImpl
import java.util.Collections
import java.util.WeakHashMap

object CardsInstanceProvider {
    private val controllers = Collections.synchronizedMap(WeakHashMap<SdkInstance, CardsController>())
    private val repositories = Collections.synchronizedMap(WeakHashMap<SdkInstance, CardRepository>())
    private val caches = Collections.synchronizedMap(WeakHashMap<SdkInstance, CardsCache>())

    fun getController(sdk: SdkInstance): CardsController = controllers.getOrPut(sdk) { CardsController(sdk) }

    internal fun getRepository(context: Context, sdk: SdkInstance): CardRepository = repositories.getOrPut(sdk) {
        CardRepository(CardsApiImpl(CardsApiManager(sdk), sdk), LocalRepositoryImpl(context.applicationContext, sdk), sdk)
    }

    fun getCache(sdk: SdkInstance): CardsCache = caches.getOrPut(sdk) { CardsCache() }
}
