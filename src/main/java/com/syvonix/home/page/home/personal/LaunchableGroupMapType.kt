package com.syvonix.home.page.home.personal

import com.google.gson.reflect.TypeToken
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableGroup

/** Helper type for Gson generics */
class LaunchableGroupMapType : TypeToken<Map<String, LaunchableGroup>>()
