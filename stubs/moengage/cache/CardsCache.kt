// Stand-in for the MoEngage cards SDK's in-memory cache (the MoEngage SDK is not served here), one per SdkInstance.
package cache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.model.SdkInstance
import cards.core.CardsInstanceProvider
import model.CardItem
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CardsCache {
    /** Ids of newly stored cards whose stats are still to be sent. */
    val statsIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    /** Ids of cards deleted here that the server is still to be told of. */
    val deletedIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    /** Whether the last sync ended; until then the next sync ignores the interval. */
    @Volatile var isSyncCompleted = false
    /** Shown cards by category. */
    val cachedCards: MutableMap<String, List<CardItem>> = ConcurrentHashMap()
    /** Set to true on the main thread when a sync changed the cards. */
    val updates = MutableLiveData<Boolean>()

    companion object {
        fun forSdk(sdk: SdkInstance) = CardsInstanceProvider.getCache(sdk)
        internal fun repository(context: Context, sdk: SdkInstance) = CardsInstanceProvider.getRepository(context, sdk)
        fun getCards(sdk: SdkInstance) = CardsInstanceProvider.getController(sdk)
    }
}
