/*
 * Runs tasks one at a time, records each outcome under the task's class, and hands that record to
 * later tasks. InitializationException carries the numeric code and the original cause.
 */
package ru.pelrorex.modules.core.initialization

import kotlinx.coroutines.CancellationException

class InitializationException(val code: Int, cause: Throwable? = null) :
        Exception("Initialization failed, code $code", cause)

/** Runs the tasks in dependency order; a task failing at position i gives code 101 + i, unmet dependencies 100. */
class NewInitializationManager(private val tasks: List<InitializationTask<*>>) {

    suspend fun initialize(log: (String) -> Unit = {}) {
        val states = LinkedHashMap<Class<out InitializationTask<*>>, InitializationState>()
        val pending = tasks.toMutableList()
        while (pending.isNotEmpty()) {
            // Takes the first pending task whose dependencies all have a state, where Skipped
            // counts the same as Completed; for [A needing B, B], B runs first. If no task is
            // ready, because of a cycle or an unlisted dependency, code 100 is thrown.
            val task = pending.firstOrNull { it.getDependencies().all(states::containsKey) }
                    ?: throw InitializationException(CODE_DEPENDENCIES)
            pending.remove(task)
            val name = task.javaClass.simpleName
            val state = try {
                // execute receives a copy, so states recorded later never appear in the map that a
                // task holds.
                if (task.execute(states.toMap()) == null) InitializationState.Skipped else InitializationState.Completed
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log("$name: ${InitializationState.Failed} (${e.message})")
                // The index refers to the original list: if the third task (index 2) fails, the
                // code is 100 + 1 + 2 = 103.
                throw InitializationException(CODE_DEPENDENCIES + 1 + tasks.indexOf(task), e)
            }
            states[task.javaClass] = state
            log("$name: $state")
        }
    }

    private companion object {
        const val CODE_DEPENDENCIES = 100
    }
}
