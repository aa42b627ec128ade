/*
 * Implemented by types that report whether they act as a section.
 */
package ru.pelrorex.modules.core.ui.fragments

interface CanBeSection {
    val isSection: Boolean
}
