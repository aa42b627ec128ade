/*
 * A list item with no data; push steps draw it with the header row layout.
 */
package ru.pelrorex.modules.tour.new_tour.ui.item

import ru.pelrorex.modules.core.ui.items.Item

class TourPushHeaderItem : Item
