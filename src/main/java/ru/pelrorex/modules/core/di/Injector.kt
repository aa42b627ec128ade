/*
 * Returns a dependency component whose type the caller picks through the type argument.
 */
package ru.pelrorex.modules.core.di

interface Injector {
    fun <T> component(): T
}
