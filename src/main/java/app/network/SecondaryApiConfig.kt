package app.network

/**
 * Same builder arguments, 10 and 0, as ApiServiceFactory.
 */
internal object SecondaryApiConfig : RetrofitBuilder(10, 0)
