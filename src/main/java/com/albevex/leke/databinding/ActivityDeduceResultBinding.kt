/*
 * Binding for the deduce result page: back icon, story image, the chosen option's text, the result
 * description and a try again button, each looked up by id when the binding is built.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.albevex.leke.R

abstract class ActivityDeduceResultBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivBack: ImageView = root.findViewById(R.id.iv_back)
    val ivStoryImage: ImageView = root.findViewById(R.id.iv_story_image)
    val tvSelectedChoice: TextView = root.findViewById(R.id.tv_selected_choice)
    val tvResultDescription: TextView = root.findViewById(R.id.tv_result_description)
    val btnTryAgain: Button = root.findViewById(R.id.btn_try_again)
}

class ActivityDeduceResultBindingImpl(c: DataBindingComponent?, root: View) : ActivityDeduceResultBinding(c, root)
