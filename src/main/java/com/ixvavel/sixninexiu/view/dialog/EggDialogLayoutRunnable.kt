/*
 * Scales the views of a NewUserEggDialog to the dialog's widthScreen so the layout keeps its
 * proportions on any screen width. When run, it looks up each view by ID, sets its width as a
 * fraction of widthScreen and its height as a ratio of that width, then sets top or bottom margins
 * as further fractions of widthScreen. Both the views and widthScreen are read at run time, so the
 * dialog's content must already be inflated and widthScreen set before run is called.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

internal class EggDialogLayoutRunnable(private val dialog: NewUserEggDialog) : Runnable {

    override fun run() {
        // The outer container is widthScreen wide and 1.395 times as tall; for widthScreen 1080
        // the height is (1080 * 1.395).toInt() = 1506.
        val eggContainer = dialog.findViewById<ConstraintLayout>(R.id.eggContainer)
        eggContainer.apply {
            // Assigning layoutParams back, rather than only changing the object, goes through
            // setLayoutParams so the view asks for a new layout.
            layoutParams = layoutParams.apply {
                width = dialog.widthScreen
                height = (dialog.widthScreen * 1.395).toInt()
            }
        }

        dialog.findViewById<ImageView>(R.id.ivEggCenter).apply {
            layoutParams = layoutParams.apply {
                width = (dialog.widthScreen * 0.667).toInt()
                // The factor 1.000 makes the centre egg square.
                height = (width * 1.000).toInt()
            }
        }

        dialog.findViewById<ImageView>(R.id.ivMore).apply {
            layoutParams = layoutParams.apply {
                width = (dialog.widthScreen * 0.112).toInt()
                // Heights use the already truncated width: for widthScreen 1080 the width is (1080
                // * 0.112).toInt() = 120 and the height (120 * 0.4524).toInt() = 54.
                height = (width * 0.4524).toInt()
            }
        }

        dialog.findViewById<ConstraintLayout>(R.id.constraintAutoTV).apply {
            layoutParams = layoutParams.apply {
                width = (dialog.widthScreen * 0.5685).toInt()
                height = (width * 0.1040).toInt()
            }
        }

        dialog.findViewById<Button>(R.id.btNiu).apply {
            layoutParams = layoutParams.apply {
                width = (dialog.widthScreen * 0.533).toInt()
                height = (width * 0.210).toInt()
            }
        }

        dialog.findViewById<ConstraintLayout>(R.id.innerContainer).apply {
            layoutParams = layoutParams.apply {
                width = (dialog.widthScreen * 0.8774).toInt()
                height = (width * 0.4468).toInt()
            }
        }

        // Only the width of recyBot is set; its height stays as the layout file declares.
        dialog.findViewById<RecyclerView>(R.id.recyBot)
                .apply {
                    layoutParams = layoutParams.apply {
                        width = (dialog.widthScreen * 0.8294).toInt()
                    }
                }


        //top margin

        dialog.findViewById<ImageView>(R.id.ivMore).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = (dialog.widthScreen * 0.1654).toInt()
            }
        }

        // ivMore gets a further margin through ViewUtils.setMargin, with the lambda giving 4% of
        // widthScreen.
        ViewUtils.setMargin(dialog.findViewById<ImageView>(R.id.ivMore), 2) {
            (dialog.widthScreen * 0.04).toInt()
        }


        dialog.findViewById<ImageView>(R.id.ivEggCenter).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = (dialog.widthScreen * 0.2454).toInt()
            }
        }

        dialog.findViewById<ConstraintLayout>(R.id.constraintAutoTV).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // For widthScreen 1080 this top margin is (1080 * 0.7467).toInt() = 806 px.
                topMargin = (dialog.widthScreen * 0.7467).toInt()
            }
        }

        dialog.findViewById<Button>(R.id.btNiu).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = (dialog.widthScreen * 0.8374).toInt()
            }
        }

        dialog.findViewById<ConstraintLayout>(R.id.innerContainer).apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Unlike the other views, innerContainer is placed with a bottom margin instead of
                // a top one.
                bottomMargin = (dialog.widthScreen * 0.0293).toInt()
            }
        }
    }
}
