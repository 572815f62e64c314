/*
 * Binding for the deduce page: a story image, the current plot text and eight ComRoundButton
 * choices. The choices are separate fields rather than a list, so code that handles them in turn
 * must name each one. A view with one of these ids that is not a ComRoundButton fails its cast
 * when the binding is made.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.albevex.leke.ComRoundButton
import com.albevex.leke.R

abstract class FragmentDeduceBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivStoryImage: ImageView = root.findViewById(R.id.iv_story_image)
    val tvCurrentPlot: TextView = root.findViewById(R.id.tv_current_plot)
    val btnChoice1: ComRoundButton = root.findViewById(R.id.btn_choice1)
    val btnChoice2: ComRoundButton = root.findViewById(R.id.btn_choice2)
    val btnChoice3: ComRoundButton = root.findViewById(R.id.btn_choice3)
    val btnChoice4: ComRoundButton = root.findViewById(R.id.btn_choice4)
    val btnChoice5: ComRoundButton = root.findViewById(R.id.btn_choice5)
    val btnChoice6: ComRoundButton = root.findViewById(R.id.btn_choice6)
    val btnChoice7: ComRoundButton = root.findViewById(R.id.btn_choice7)
    val btnChoice8: ComRoundButton = root.findViewById(R.id.btn_choice8)
}

class FragmentDeduceBindingImpl(c: DataBindingComponent?, root: View) : FragmentDeduceBinding(c, root)
