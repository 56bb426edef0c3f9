/*
 * Exposes the Koin module built by AppModuleInitializer through a companion property.
 */
package app.di

import org.koin.dsl.module

class AppModules {

    companion object {
        val appModule = module(moduleDeclaration = AppModuleInitializer)
    }

}
