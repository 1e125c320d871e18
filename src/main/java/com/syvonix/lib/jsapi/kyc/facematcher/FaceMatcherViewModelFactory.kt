/*
 * Builds FaceMatcherViewModel with its dependencies: a bitmap use case tied to the given
 * Resources, and a match use case wrapping a matcher from FaceMatcherFactory.
 */
package com.syvonix.lib.jsapi.kyc.facematcher

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.bribetra.dot.face.similarity.FaceMatcherFactory

class FaceMatcherViewModelFactory(
    private val resources: Resources,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and returns a new FaceMatcherViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val loadBitmapUseCase = LoadBitmapUseCase(resources = resources)
        val matcher = FaceMatcherFactory.createFaceMatcher()
        val matchFacesUseCase = MatchFacesUseCase(matcher)
        return FaceMatcherViewModel(
            loadBitmapUseCase = loadBitmapUseCase,
            matchFacesUseCase = matchFacesUseCase,
        ) as T
    }
}
