package vr

/** The sessions screen's one-shot event: the login screens' Event (handled once). */
typealias SingleEvent<T> = com.zalnerix.login.fragment.Event<T>
