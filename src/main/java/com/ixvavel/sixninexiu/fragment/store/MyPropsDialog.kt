package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props

/**
 * Shows one props item (name, count, expiry, description) with a close button. The code names no
 * endpoint for using these props, so the state-change listener is only kept for the caller.
 */
class MyPropsDialog(val mContext: Context, val props: Props) : Dialog(mContext) {

    private var propsStateChange: (() -> Unit)? = null

    companion object {
        fun newInstance(context: Context, props: Props): MyPropsDialog = MyPropsDialog(context, props)
    }

    fun setOnPropsStateChange(listener: () -> Unit) {
        propsStateChange = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_props)
        findViewById<TextView>(R.id.tv_props_name).text = props.title
        findViewById<TextView>(R.id.tv_props_num).text = props.num
        findViewById<TextView>(R.id.tv_props_expire).text = props.expire
        findViewById<TextView>(R.id.tv_props_desc).text = props.desc
        findViewById<TextView>(R.id.tv_props_close).setOnClickListener { dismiss() }
    }
}
