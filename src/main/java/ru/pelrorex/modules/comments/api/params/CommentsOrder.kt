/*
 * Sort orders for comment lists. Each CommentsTab supplies one as its page's starting order.
 */
package ru.pelrorex.modules.comments.api.params

enum class CommentsOrder { NEW, OLD, POPULAR, DISCUSSED }
