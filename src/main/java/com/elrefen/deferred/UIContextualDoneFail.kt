/*
 * Routes done and fail events to two assignable lambdas with a null context; assign both before
 * use.
 */
package com.elrefen.deferred

class UIContextualDoneFail private constructor() : Done.UIContextual<Any?, Any?>(null) {
    lateinit var onDoneHandler: (Any?) -> Unit
    lateinit var onFailHandler: (Any?) -> Unit

    override fun onDone(value: Any?) = onDoneHandler(value)

    override fun onFail(value: Any?) = onFailHandler(value)
}
