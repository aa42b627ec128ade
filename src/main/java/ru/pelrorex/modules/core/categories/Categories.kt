/*
 * Category constants with numeric ids; KAZAKHSTAN has id 225.
 */
package ru.pelrorex.modules.core.categories

enum class Categories(val id: Long) { KAZAKHSTAN(225) }
