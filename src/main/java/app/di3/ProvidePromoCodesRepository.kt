/*
 * Builds a PromoCodesRepository from the PromoCodesApiService resolved from the scope, and creates
 * a new repository object on each invoke.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import promo.api.PromoCodesApiService
import promo.api.PromoCodesRepository

/* Koin single definition providing PromoCodesRepository. */
object ProvidePromoCodesRepository : Function2<Scope, ParametersHolder, PromoCodesRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PromoCodesRepository {
        return PromoCodesRepository(scope.get<PromoCodesApiService>())
    }
}
