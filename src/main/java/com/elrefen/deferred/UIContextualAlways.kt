/*
 * Adapts a lambda to Always.UIContextual with a null context; assign action before any event
 * arrives.
 */
package com.elrefen.deferred

class UIContextualAlways private constructor() : Always.UIContextual<Any?>(null) {
    lateinit var action: (Promise.State, Any?, Any?) -> Unit

    override fun onEvent(state: Promise.State, resolved: Any?, rejected: Any?) =
            action(state, resolved, rejected)
}
