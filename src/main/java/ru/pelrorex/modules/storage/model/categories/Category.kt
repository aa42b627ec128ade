/*
 * Category models; isNewCategory returns the new flag, which defaults to false.
 */
package ru.pelrorex.modules.storage.model.categories

data class Category(val id: Long, val name: String, val new: Boolean = false) {
    fun isNewCategory() = new
}

data class FavouriteCategory(val id: Long, val name: String)
