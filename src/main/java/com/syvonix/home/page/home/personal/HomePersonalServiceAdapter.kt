/*
 * Binds MiniAppBean items into service item views, leaving all per-item filling to fillAction.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.home.bean.MiniAppBean
import com.syvonix.home.databinding.ServiceItemNewLayoutBinding
import com.syvonix.home.view.CommonRecycleViewAdapter

internal class HomePersonalServiceAdapter(
    fillAction: (ServiceItemNewLayoutBinding, MiniAppBean) -> Unit
) : CommonRecycleViewAdapter<ServiceItemNewLayoutBinding, MiniAppBean>(fillAction)
