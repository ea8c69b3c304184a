/*
 * Builds the Koin module once, on first access to ModuleHolder, by running ModuleDefinition on it.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleHolder {
    val module: Module = module(moduleDeclaration = ModuleDefinition)
}
