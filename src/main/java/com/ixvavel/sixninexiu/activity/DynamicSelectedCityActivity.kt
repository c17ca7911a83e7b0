/*
 * Hosts a DynamicSelectedCityFragment in a container as wide as the screen and a fixed share of
 * the screen's height. startActivity opens it from any Context. initViews then resizes the
 * container after its first layout pass and puts the fragment in under FRAGMENT_TAG.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.DynamicSelectedCityFragment

class DynamicSelectedCityActivity : BaseActivity() {
    companion object {
        /**
         * The tag the fragment is added under, so it can be looked up again through the fragment
         * manager.
         */
        const val FRAGMENT_TAG = "dynamic_selected_city"

        fun startActivity(context: Context) {
            val intent = Intent(context, DynamicSelectedCityActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()

        // Size the container to the screen width and 81.6% of the screen height once laid out
        findViewById<FrameLayout>(R.id.frameLayoutDynamic).post {
            val frameLayoutDynamic = findViewById<FrameLayout>(R.id.frameLayoutDynamic)
            val getHeight: (Int) -> Int? = {
                (resources.displayMetrics.heightPixels * 0.816).toInt()
            }
            val layoutParams = frameLayoutDynamic.layoutParams
            layoutParams.width = resources.displayMetrics.widthPixels
            // The lambda works out the height from heightPixels alone. For example, a 2000 px tall
            // screen gives (2000 * 0.816).toInt() = 1632 px.
            getHeight(resources.displayMetrics.widthPixels)?.let {
                layoutParams.height = it
            }
            // Assigning the edited params back makes the view request a new layout at the new
            // size.
            frameLayoutDynamic.layoutParams = layoutParams
        }

        val dynamicSelectedCityFragment = DynamicSelectedCityFragment()
        // replace removes whatever fragment is already in the container. commitAllowingStateLoss
        // commits even if the activity state has already been saved, instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutDynamic, dynamicSelectedCityFragment, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_dynamic_selected_city)
    }
}
