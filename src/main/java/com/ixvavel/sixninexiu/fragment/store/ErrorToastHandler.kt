/*
 * An error callback that ignores the numeric code and shows the message in a toast.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal object ErrorToastHandler : (Int, String?) -> Unit by { _, message ->
    run {
        ToastUtil2.show(message)
    }
}
