/*
 * Bound, mutable property reference to one BeautyNumberFragment's beautyNumberAdapter, so callers
 * can read and write that property through a KMutableProperty0.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.adapter.store.StoreBeautyNumberAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class BeautyNumberFragmentSetData1(fragment: BeautyNumberFragment) : MutablePropertyReference0Impl(
    fragment,
    BeautyNumberFragment::class.java,
    "beautyNumberAdapter",
    "getBeautyNumberAdapter()Lcom/ixvavel/sixninexiu/adapter/store/StoreBeautyNumberAdapter;",
    0
) {
    /**
     * The cast to a nullable adapter lets null clear the field; a value of any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as BeautyNumberFragment).beautyNumberAdapter = value as StoreBeautyNumberAdapter?
    }

    override fun get(): Any? = (receiver as BeautyNumberFragment).beautyNumberAdapter
}
