/*
 * Marker interface for the list item classes. It declares no members.
 */
package ru.pelrorex.modules.core.ui.items

interface Item
