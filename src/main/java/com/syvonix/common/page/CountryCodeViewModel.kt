/*
 * Loads dialing-code entries from a bundled JSON asset, drops those whose ISO code is in a
 * remotely configured blocklist (with the built-in array as fallback), sorts them by English name
 * only in English locales, and marks the caller's selection. The finished list goes into a state
 * flow that is combined with the search text, so filteredCountries re-emits whenever either
 * changes. Until initData finishes, the filtered flow emits an empty list, and setSearchText can
 * be called at any time.
 */
package com.syvonix.common.page

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.ext.parseStringList
import com.syvonix.service.WalletService
import com.syvonix.util.JSONUtil
import com.syvonix.util.LocaleUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.Locale

class CountryCodeViewModel(private val application: Application) : BaseViewModel(application) {
    private val countries = MutableStateFlow<List<CountryCodeModel>>(emptyList()) //区号列表
    private val searchText = MutableStateFlow<String?>(null) //搜索条件

    /**
     * Both sources start with values, so this emits at once: an empty list before initData
     * finishes, then the full list.
     */
    val filteredCountries: Flow<List<CountryCodeModel>> = countries.combine(searchText) { countries, searchText ->
        if (searchText.isNullOrBlank()) { //没有搜索时，显示全部国家区域
            return@combine  countries
        }
        // Stripping "+" lets a query like "+971 " match the code "971", which is stored without
        // the plus.
        val searchStr = searchText.replace("+", "").trim()
        return@combine countries.filter {  //同时匹配区号、英文名和阿拉伯文名
            it.code.contains(other = searchStr, ignoreCase = true)
                    || it.nameEn.contains(other = searchStr, ignoreCase = true)
                    || it.nameAr.contains(other = searchStr, ignoreCase = true)
        }
    }

    val blackList = JSONArray().apply {  // 默认黑名单，远程配置优先
        put("IRN")
        put("PRK")
        put("SYR")
        put("CUB")
        put("RUS")
        put("UKR")
    }

    /**
     * @param selectedCode 选中的区号
     * @param isoCode 选中的国家代码
     */
    fun initData(selectedCode: String, isoCode: String?) {
        viewModelScope.launch {
            // Asset reading and filtering run on the IO dispatcher, and the state flow is assigned
            // after returning to viewModelScope; a missing or malformed asset yields an empty list
            // instead of throwing.
            countries.value = withContext(Dispatchers.IO) {
                var countriesLocal = kotlin.runCatching {
                    Gson().fromJson<List<CountryCodeModel>>(
                        JSONUtil.loadJsonFromAsset(application, "country_code.json"),
                        object : TypeToken<List<CountryCodeModel>>() {}.type
                    )
                }.getOrDefault(emptyList())
                countriesLocal = countriesLocal.toMutableList() //新创建一个list，不影响原数据
                //处理黑名单
                val blackCodeList = WalletService.getJsonArrayConfigWithDefault("black_list_of_country", blackList).parseStringList().map { it.uppercase(Locale.ROOT) }
                countriesLocal.filter {
                    it.isoCode.uppercase() in blackCodeList
                }.let {
                    countriesLocal.removeAll(it)
                }
                //处理排序
                if (LocaleUtil.isEnglish()) {
                    countriesLocal = countriesLocal.sortedBy { it.nameEn } //如果是英文环境，按字母排序
                }
                var find = false
                return@withContext countriesLocal.map {
                     // The find flag marks at most one entry: with selectedCode "1" and isoCode
                     // null the first "1" entry is selected, while with isoCode "CA" only the
                     // entry with code "1" and ISO code "CA" is.
                     if (!find && ((isoCode == null && it.code == selectedCode) || (it.code == selectedCode && isoCode == it.isoCode))) {//isoCode为null时只比较区号，否则区号和国家代码都需相等
                        find = true
                        return@map it.copy(selected = true) //选中区号
                    }
                    return@map it
                }
            }
        }
    }

    fun setSearchText(text: String?) {
        searchText.value = text
    }
}
