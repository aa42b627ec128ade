/*
 * A list item that carries no data, so every instance is alike.
 */
package ru.pelrorex.modules.core.ui.items.push

import ru.pelrorex.modules.core.ui.items.Item

class PushSettingsDividerItem : Item
