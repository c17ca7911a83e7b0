/*
 * Kotlin Function2 over an Integer and a String, held for the discovery dynamic fragment; invoke
 * returns null.
 */
package com.ixvavel.sixninexiu.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class IntStringFunction implements Function2<Integer,String,Unit> {
    final DiscoveryDynamicFragment fragment;

    IntStringFunction(DiscoveryDynamicFragment DiscoveryDynamicFragment) {
        this.fragment = DiscoveryDynamicFragment;
    }

    @Override
    public Unit invoke(Integer num, String str) {
        return null;
    }
}
