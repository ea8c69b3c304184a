/*
 * Wraps a no-argument callback in an invocable class that delegates each call to it.
 */
package calendar

class CallbackLambda(val callback: () -> Unit) : () -> Unit by callback
