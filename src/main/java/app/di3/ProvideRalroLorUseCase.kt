/*
 * Builds a RalroLorUseCase from the SupportTicketService and ProfileService resolved from the
 * scope. ProvideCustomerUseCases resolves the same ProfileService type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.ProfileService
import network.service.SupportTicketService
import usecase.RalroLorUseCase

/* Koin factory definition providing RalroLorUseCase. */
object ProvideRalroLorUseCase : Function2<Scope, ParametersHolder, RalroLorUseCase> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): RalroLorUseCase {
        return RalroLorUseCase(scope.get<SupportTicketService>(), scope.get<ProfileService>())
    }
}
