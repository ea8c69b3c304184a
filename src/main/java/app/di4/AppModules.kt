/*
 * Exposes the Koin module built by running AppModuleConfig's declarations.
 */
package app.di4

import org.koin.dsl.module

object AppModules {

    val appModule = module(
        moduleDeclaration = AppModuleConfig
    )
}
