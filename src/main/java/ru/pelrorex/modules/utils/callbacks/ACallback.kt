/*
 * A single-method callback that takes and returns nothing, usable as a Kotlin lambda.
 */
package ru.pelrorex.modules.utils.callbacks

fun interface ACallback {
    fun handle()
}
