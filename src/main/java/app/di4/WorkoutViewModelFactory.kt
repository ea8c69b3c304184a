/*
 * Builds WorkoutViewModel from two scope lookups. AppModuleConfig binds it under
 * RecoverAccessViewModel, which compiles only while WorkoutViewModel is a subtype of that type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recoveraccess.WorkoutViewModel

internal object WorkoutViewModelFactory :
    Function2<Scope, ParametersHolder, WorkoutViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WorkoutViewModel =
        WorkoutViewModel(
            scope.get(),
            scope.get()
        )
}
