// Stand-in name for the MoEngage cards SDK's cache (the MoEngage SDK is not served here).
package app.cards.cache

typealias CardsCache = cache.CardsCache
