package com.syvonix.base.basemvvm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a page names as its generic type argument (BaseMVVMActivity<VB, VM>,
 * BaseFragment<VB> ...), through the binding class's static inflate method.
 */
object ViewBindingUtil {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateActivityBinding(activity: Any, inflater: LayoutInflater): VB {
        return bindingClass(activity.javaClass)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateFragmentBinding(
        fragment: Any,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        return bindingClass(fragment.javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, attachToParent) as VB
    }

    /** The first ViewBinding type argument found walking up from the page's class. */
    private fun bindingClass(pageClass: Class<*>): Class<*> {
        var cls: Class<*>? = pageClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            cls = cls.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument on ${pageClass.name}")
    }
}
