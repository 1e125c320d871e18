/*
 * Runs the agent search screen. Text typed in the search box drives QiAgentSearchVm searches, and
 * updateResults pushes each list that the view model publishes through results into an
 * AgentSearchAdapter. initData wires up the list, paging on scroll, the input watchers and an
 * optional starting agent taken from the arguments. The device position is seeded from the host
 * activity and fetched again on each resume, then kept in currentLatLng. That position decides
 * whether rows show address and detail, and whether directions can open. Item taps lead to a map,
 * a phone dialog, a directions dialog or a detail activity.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.FragmentQiAgentSearchBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.syvonix.lib.jsapi.util.QiLocationHelper
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QiAgentSearchFragment:BaseMVVMFragment<FragmentQiAgentSearchBinding, QiAgentSearchVm>() {

    /**
     * Agent read from the arguments under SEARCH_QUERY; when present, initData fills the input
     * with its name and shows that agent instead of the start state.
     */
    private var searchQuery: MerchantNearDTO? = null

    /**
     * Last known device position; null until the host supplies one or a location fetch succeeds,
     * and directions are refused while it is null.
     */
    private var currentLatLng: LatLng? = null

    /**
     * Pending load-more coroutine; each new downward scroll cancels it, so only the last scroll
     * within the delay triggers a load.
     */
    private var searchJob: Job? = null
    /**
     * Character cap enforced by the text watcher: a pasted 130-character string is cut back to its
     * first 100.
     */
    private val maxLength: Int = 100

    private var locationClient: FusedLocationProviderClient? = null

    private fun onBackClick(view: View){
        requireActivity().onBackPressed()
    }

    /**
     * Checks run in order: a missing gpsInfo ends silently, missing permission opens the
     * permission flow, and an unknown own position only shows a wait toast; the map options open
     * only when all three pass.
     */
    private fun onDirectionClick(location:MerchantNearDTO){
        val destinationLatLng = location.gpsInfo ?: return
        if (!hasLocationPermission()) {
            requestPermissions()
        } else {
            if (currentLatLng == null) {
                ToastUtil.showShortToast(getString(R.string.map_wait_get_location))
            } else {
                QiAgentDialog(requireActivity())
                    .showMapOptions(destinationLatLng)
            }
        }
    }

    private fun showContactDialog(location:MerchantNearDTO){
        // Items without a contact number are ignored, so no phone dialog opens for them.
        val phone = location.contactNumber?:return
        QiAgentDialog(requireActivity()).showPhoneOptions(phone)
    }

    private fun openDetail(location: MerchantNearDTO) {
        openDetailPage(location)
    }

    /**
     * 跳转到地图展示页
     *
     * @param location
     */
    private fun openMap(location: MerchantNearDTO) {
        val bundle = Bundle().apply {
            putSerializable(SEARCH_QUERY, location)
        }
        // With HMS available, the map fragment is looked up by route and swapped into this
        // fragment's parent container; otherwise the app navigates to action_to_map and pops this
        // search destination inclusively, so back does not return here.
        if (MapUtils.isHmsAvailable()) {
            try {
                val fragment =
                    ARouter.getInstance().build("/adw_huawei/HW_SEARCH_MAP_FRAG")
                        .with(bundle).navigation() as Fragment?
                if (fragment != null) {
                    val fragmentTransaction =
                        parentFragmentManager.beginTransaction()
                    // The replacement targets the id of the ViewGroup that holds this fragment's
                    // view, so the view must exist and its parent needs an id.
                    val parent = requireView().parent as ViewGroup
                    fragmentTransaction.replace(parent.id, fragment, "hwSearchMap")
                        .commit()
                }
            } catch (ex: Exception) {
                // A failed route lookup or cast is only printed, and the user stays on the search
                // page.
                ex.printStackTrace()
            }

        } else {
            val navOptions = NavOptions.Builder().setPopUpTo(
                R.id.qiAgentSearchFragment, true
            ).build()
            findNavController().navigate(R.id.action_to_map, bundle, navOptions)
        }
    }

    /**
     * Called through a post in initData, so the view is attached first; the cursor moves to the
     * end of any prefilled name before the keyboard opens.
     */
    private fun focusSearchInput() {
        binding.searchInput.requestFocus()
        binding.searchInput.text?.length?.let { binding.searchInput.setSelection(it) }
        KeyboardHelper.showKeyboardForEditText(requireContext(), binding.searchInput)
    }

    private fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search IME action is consumed; returning false lets other actions and key
        // events fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            val keyword = v.text.toString()
            KeyboardHelper.hideKeyboard(v)
            binding.searchInput.clearFocus()
            // Focus is dropped and the clear button hidden before the search starts, and
            // startSearch receives null as its second argument here.
            binding.searchClear.visibility = View.GONE
            viewModel.startSearch(keyword, null)
            return true
        }
        return false
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // On regaining focus the clear button reappears only if text remains; hiding it is left to
        // the text watcher and the search action.
        if (!hasFocus) return
        val text = binding.searchInput.text
        if (text != null && text.isNotEmpty()) {
            binding.searchClear.visibility = View.VISIBLE
        }
    }

    private fun onClearClick(view: View) {
        binding.searchInput.text?.clear()
        viewModel.showSearchStart()
    }

    private fun updateResults(list: List<AgentItem>?) {
        // A null emission leaves the current list as it is rather than clearing it.
        list?:return
        val adapter = binding.recyclerView.adapter as AgentSearchAdapter?
        adapter?.setList(list)
    }

    private fun openDetailPage(merchantNearDTO: MerchantNearDTO){
        // The flag is false whenever no position is known; otherwise isWithinIraq decides it.
        val isInsideHuaweiMap = currentLatLng?.let { location ->
            QiLocationHelper.isWithinIraq(location)
        }?: false
        val info = QiAgentDetailActivity.buildDisplayInfoJson(
            merchantNearDTO.merchantName,
            merchantNearDTO.locationDTO,
            merchantNearDTO.contactNumber,
            merchantNearDTO.distanceToCurrentLocation?.toString(),
            merchantNearDTO.gpsInfo,
            isInsideHuaweiMap
        )
        // huaweiInBounds from the host is forwarded as HUAWEI_IN_BOUNDS, defaulting to 0 when the
        // host is another activity or the value is null.
        val code:Int? = (activity as? QiAgentSearchActivity)?.huaweiInBounds
        ARouter.getInstance().build("/adw_jsapi/QiAgentDetailActivity")
            .withInt("HUAWEI_IN_BOUNDS",code?:0)
            .withString("DISPLAY_INFO_JSON", info)
            .navigation()
    }

    private fun requestLastLocation() {
        val fine = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Either a fine or a coarse grant is enough; with neither, the fetch is skipped and
        // currentLatLng keeps its earlier value.
        if (!(fine || coarse)) return

        // The listener is bound to the activity's lifecycle, and nothing is requested while
        // locationClient is still null.
        locationClient?.lastLocation?.addOnCompleteListener(requireActivity()) {
            handleLastLocation(it)
        }

    }

    private fun handleLastLocation(task: Task<Location>){
        if (task.isSuccessful) {
            // A successful task can still carry a null location, and in that case nothing changes.
            task.result?.let { location ->
                currentLatLng = LatLng(location.latitude, location.longitude)
                val adapter = binding.recyclerView.adapter as AgentSearchAdapter?
                adapter?.apply {
                    highlighted = hasLocationPermission()
                    val locationLatLng = LatLng(location.latitude, location.longitude)
                    // Address and detail show only when the fix lies inside the isWithinIraq area;
                    // notifyDataSetChanged redraws every row because these flags apply to all
                    // items.
                    val show = QiLocationHelper.isWithinIraq(locationLatLng)
                    showAddress = show
                    showDetail = show
                    notifyDataSetChanged()
                }
            }
        }else{
            try {
                val code:Int? = (activity as? QiAgentSearchActivity)?.huaweiInBounds
                // When the fetch fails, the host's huaweiInBounds decides instead: 2 leaves the
                // adapter untouched, 1 turns address and detail on, and any other value or a
                // different host turns them off.
                if(code != null && code == 2)return
                val adapter = binding.recyclerView.adapter as AgentSearchAdapter?
                adapter?.apply {
                    val isInsideHuaweiMap = (code != null && code ==1)
                    highlighted = hasLocationPermission()
                    showAddress = isInsideHuaweiMap
                    showDetail = isInsideHuaweiMap
                    notifyDataSetChanged()
                }
            }catch (ex:Exception){

            }
        }
    }

    /**
     * Coarse and fine are both requested by default, and the list is handed on only after the user
     * confirms the location dialog.
     */
    private fun requestPermissions(permissions:List<String> = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
        PermissionDialog().showLocationPermission(
            requireActivity()
        ) {
            onPermissionGranted(permissions)
        }
    }

    private fun onPermissionGranted(permissions:List<String>){
        val activity = requireActivity() as QiAgentSearchActivity?
        activity?.needsPermission = true
        XXPermissions.startPermissionActivity(requireActivity(), permissions)
    }

    /**
     * Worked example: scrolls at 0 ms and 300 ms with a 500 ms delay cancel the first job, so
     * action runs once, at about 800 ms, with the later lastP.
     */
    fun debounceLoadMoreSearch(lastP: Int, delayMillis:Long = 500, action: ((Int)->Unit)){
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis) // 延迟一段时间
            action.invoke(lastP) // 执行操作
        }
    }

    /**
     * Either location permission counts, and the adapter's highlighted flag mirrors this result.
     */
    fun hasLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    override fun initData() {
        val searchActivity = activity as? QiAgentSearchActivity
        // The host's meLocation seeds the position so the first list can show addresses before any
        // fetch; the view model receives the same value, which may be null.
        currentLatLng = searchActivity?.meLocation
        searchQuery = arguments?.getSerializable(SEARCH_QUERY) as? MerchantNearDTO
        viewModel.updateLocation(currentLatLng)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        val adapter = AgentSearchAdapter()

        // Addresses start visible whenever any starting position exists; handleLastLocation later
        // narrows this by area.
        adapter.showAddress = currentLatLng != null
        adapter.highlighted = hasLocationPermission()
        adapter.onItemClickListener = {
            // 点击地址 列表直接直接上搜索页地图
            openMap(it)
        }
        adapter.onCallClickListener = { item: MerchantNearDTO ->
            showContactDialog(
                item
            )
        }
        adapter.onDirectionClickListener = {
            onDirectionClick(it)
        }
        adapter.onDetailClickListener = { item ->
            //跳转详情
            openDetail(item)

        }
        binding.recyclerView.adapter = adapter

        //加载更多
        this@QiAgentSearchFragment.binding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastP = lm.findLastVisibleItemPosition()
                //上拉
                if(dy>0){
                    this@QiAgentSearchFragment.debounceLoadMoreSearch(lastP){
                        viewModel.loadMoreSearch(it)
                    }
                }
            }
        })

        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }

        binding.searchInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.searchClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box returns the view model to its start state.
                if(s.isNullOrEmpty()){
                    viewModel.showSearchStart()
                }
                if(s != null){
                    // setText re-enters this watcher with the shortened text, which is within the
                    // limit, so the recursion stops after one pass; the cursor then goes to the
                    // end.
                    if (s.length > maxLength) {
                        val subSequence: CharSequence = s.subSequence(0, maxLength)
                        binding.searchInput.setText(subSequence)
                        binding.searchInput.setSelection(subSequence.length)
                    }
                }

            }

        })

        binding.searchClear.setOnClickWithDelay { onClearClick(it) }

        // setText fires the watcher, so a non-empty name skips showSearchStart; with an empty
        // name, showSearchStart runs first and showAgent then follows.
        searchQuery?.let {
            binding.searchInput.setText(it.merchantName)
            viewModel.showAgent(it)
        } ?: viewModel.showSearchStart()

        binding.searchInput.post { focusSearchInput() }
    }

    override fun initView() {
        binding.searchToolbar.setStartAction  {
            onBackClick(it)
        }
        // Created here; requestLastLocation does nothing while this client is null.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume picks up a permission granted while the fragment was
        // away.
        requestLastLocation()
    }

    override fun initEvents() {
        // Using the fragment as the owner ties the results subscription to the fragment's
        // lifecycle.
        viewModel.results.observe(this, ::updateResults)
    }

    companion object{
        private const val SEARCH_QUERY = "SEARCH_QUERY"
    }
}
