/*
 * Shows one image loaded by ImageLoader from the path in the "bigImg" extra, and goes back on any
 * tap on it. startActivity builds a shared-element transition from the tapped ImageView using
 * "bigImg" as the transition name, so the thumbnail animates into the large view.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader

class ImageContentActivity : BaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.activity_content_image)
        val path = intent.getStringExtra("bigImg")
        ImageLoader.loadImage(this, path, findViewById(R.id.imageview))
        findViewById<View>(R.id.imageview).setOnClickListener { v: View -> onBackPressed() }
    }

    companion object {
        fun startActivity(context: Activity, path: String?, view: ImageView) {
            val intent = Intent(context, ImageContentActivity::class.java)
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(context, view, "bigImg")
                .toBundle()
            intent.putExtra("bigImg", path)
            context.startActivity(intent, options)
        }
    }
}
