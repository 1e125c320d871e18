/*
 * A serializable mini app record. Only the constructor fields count in the generated equals,
 * hashCode and copy. The body properties position, favouritePosition and isDelete do not.
 */
package com.syvonix.home.bean

import java.io.Serializable

data class MiniAppBean(
    val name: Int? = null,
    val id: String? = null,
    val category: String? = null,
    val appId: String? = null,
    val url: String? = null,
    val iconUrl: Int = 0,
    val createTime: Long = 0,
) : Serializable {

    var position = 0
    var favouritePosition = 0
    var isDelete = false

    /**
     * Replaces the generated string form. It leaves out iconUrl and isDelete, prints
     * favouritePosition as fposition, and prints null fields as 'null' inside quotes.
     */
    override fun toString(): String {
        return "MiniAppBean{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", category='" + category + '\'' +
                ", appId='" + appId + '\'' +
                ", url='" + url + '\'' +
                ", position=" + position +
                ", fposition=" + favouritePosition +
                ", createTime=" + createTime +
                '}'
    }
}
