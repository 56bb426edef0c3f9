/*
 * A RetrofitBuilder singleton built with the same arguments as ApiServiceFactory.
 */
package app.network

internal object ApiConfig : RetrofitBuilder(10, 0)
