/*
 * Room table of customers that payment tokens reference through their customer id.
 */
package tech.tornefen.payment.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id is required; all other columns accept null.
 */
@Entity
data class CustomerInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "embossing_name")
    val embossingName: String?,

    @ColumnInfo(name = "email")
    val email: String?,

    @ColumnInfo(name = "account_id")
    val accountId: String?,

    @ColumnInfo(name = "account_number")
    val accountNumber: String?
)
