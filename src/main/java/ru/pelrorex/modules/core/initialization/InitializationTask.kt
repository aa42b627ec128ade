package ru.pelrorex.modules.core.initialization

abstract class InitializationTask<T> {

    open fun getDependencies(): List<Class<out InitializationTask<*>>> = emptyList()

    /** Returns null when the task had nothing to do (Skipped). */
    abstract suspend fun execute(map: Map<Class<out InitializationTask<*>>, InitializationState>): T?
}

enum class InitializationState { Completed, Skipped, Failed }
