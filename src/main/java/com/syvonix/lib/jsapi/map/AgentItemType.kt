/*
 * Row kinds; AgentSearchAdapter uses each ordinal as the view type.
 */
package com.syvonix.lib.jsapi.map

enum class AgentItemType{
    TYPE_ITEM,
    TYPE_END,
    TYPE_SEARCH_START,
    TYPE_SEARCH_EMPTY,
    TYPE_AGENT_EMPTY,
    TYPE_AGENT_ERROR,
}
