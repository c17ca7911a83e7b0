/*
 * A mutable property reference bound to one MyDressUpChildFragment for its dressupAdapter
 * property; get and set cast the stored receiver back to that fragment and read or write the
 * property directly.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.adapter.dressup.DressUpAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DressupAdapterReference(fragment: MyDressUpChildFragment) : MutablePropertyReference0Impl(
    fragment,
    MyDressUpChildFragment::class.java,
    "dressupAdapter",
    "getDressupAdapter()Lcom/ixvavel/sixninexiu/adapter/dressup/DressUpAdapter;",
    0
) {
    /**
     * Returns the live adapter field with no copy or caching.
     */
    override fun get(): Any? = (receiver as MyDressUpChildFragment).dressupAdapter

    /**
     * A value that is not a DressUpAdapter, including null, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as MyDressUpChildFragment).dressupAdapter = value as DressUpAdapter
    }
}
