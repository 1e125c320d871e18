package com.syvonix.home.page.home.personal

import com.syvonix.home.bean.data.AmcsMiniAppGroupItem
import com.alibaba.fastjson.TypeReference

/** Helper type for Fastjson generics */
class MiniAppGroupListType : TypeReference<ArrayList<AmcsMiniAppGroupItem>>()
