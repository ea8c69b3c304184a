package viewmodels

/** The strength test fragment's view model is app/di2's TestResultViewModel. */
typealias StrengthTestViewModel = viewmodel.TestResultViewModel
