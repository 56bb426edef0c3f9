package app.di3

import data.address.PlacesRepositoryImpl
import android.content.Context
import app.core.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing PlacesRepositoryImpl. */
internal object ProvidePlacesRepositoryImpl : Function2<Scope, ParametersHolder, PlacesRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PlacesRepositoryImpl {
        // Needs UserManager, so resolving this can trigger building UserManager and its five
        // dependencies.
        return PlacesRepositoryImpl(scope.get<Context>(), scope.get<UserManager>())
    }
}
