package viewmodels

/** The tracing (follow-up) fragment's view model is app/di2's TestHistoryViewModel. */
typealias TracingViewModel = viewmodel.TestHistoryViewModel
