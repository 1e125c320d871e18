/*
 * A header bar that switches between a personal layout and a business layout and forwards clicks
 * to nullable lambda callbacks. Clicks are ignored while the matching callback is null. The init
 * block binds the inflated children once. setRole shows one role's views and hides the other's,
 * and setMessageCount toggles the unread dots. Some children are exposed publicly as the
 * guideView* properties.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.home.R

class HomeHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {


    private val profileImage: ImageView
    private val notificationIcon: ImageView
    private val notificationNewDot: View
    val guideViewPersonal: View
    private val businessRoleLayout: View
    private val personalActionLayout: View
    private val businessActionLayout: View

    private val notificationDotPersonal: View
    private val notificationPersonal: ImageView

    val guideViewGift: View

    var personalAddCard: ImageView

    /**
     * The getter reads personalAddCard on every access, so reassigning personalAddCard also
     * changes what this returns.
     */
    val guideViewAddCard: View
        get() {
            return personalAddCard
        }

    enum class Role {
        PERSONAL, BUSINESS
    }

    var dealNewMessage: (() -> Unit)? = null
    var onClickProfile: (() -> Unit)? = null
    var onClickPersonal: (() -> Unit)? = null
    var onClickBusiness: (() -> Unit)? = null
    var onClickGift: (() -> Unit)? = null
    var onClickAddCard: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.heard_layout, this)
        profileImage = root.findViewById(R.id.iv_profile)
        notificationIcon = root.findViewById(R.id.header_notification)
        notificationNewDot = root.findViewById(R.id.header_notification_new)
        guideViewPersonal = root.findViewById(R.id.fl_role_personal)
        businessRoleLayout = root.findViewById(R.id.fl_role_business)
        businessActionLayout = root.findViewById(R.id.head_business_action_layout)
        personalActionLayout = root.findViewById(R.id.head_personal_action_layout)
        notificationDotPersonal = root.findViewById(R.id.header_notification_dot_personal)
        notificationPersonal = root.findViewById(R.id.header_notification_personal)
        guideViewGift = root.findViewById<ImageView>(R.id.head_gift_personal)
        personalAddCard = root.findViewById(R.id.header_add_card_personal)

        // The business and personal notification icons both route to the same dealNewMessage
        // callback.
        notificationIcon.setOnClickWithDelay {
            dealNewMessage?.invoke()
        }

        notificationPersonal.setOnClickWithDelay {
            dealNewMessage?.invoke()
        }
        profileImage.setOnClickWithDelay {
            onClickProfile?.invoke()
        }
        guideViewPersonal.setOnClickWithDelay {
            onClickPersonal?.invoke()
        }
        businessRoleLayout.setOnClickWithDelay {
            onClickBusiness?.invoke()
        }
        guideViewGift.setOnClickWithDelay {
            onClickGift?.invoke()
        }

        personalAddCard.setOnClickWithDelay {
            onClickAddCard?.invoke()
        }
    }

    /**
     * Both roles' dots are set together, so the count is correct whichever layout is visible; zero
     * or a negative count hides them.
     */
    fun setMessageCount(count: Int) {
        notificationNewDot.visibility = if (count > 0) View.VISIBLE else View.GONE
        notificationDotPersonal.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Only the business branch swaps the profile and notification images; the personal branch
     * changes visibility only.
     */
    fun setRole(role: Role, inbox: Int?) {
        if (role == Role.PERSONAL) {
            guideViewPersonal.visibility = VISIBLE
            businessRoleLayout.visibility = GONE
            personalActionLayout.setVisible()
            businessActionLayout.setGone()
        } else {
            guideViewPersonal.visibility = GONE
            businessRoleLayout.visibility = VISIBLE
            personalActionLayout.setGone()
            businessActionLayout.setVisible()
            profileImage.setImageResource(R.drawable.ic_profile_business)
            notificationIcon.setImageResource(R.drawable.ic_notification_business)
        }
        // A null inbox leaves the unread dots as they were.
        inbox?.let {
            setMessageCount(it)
        }
    }
}
