/*
 * Binding for the mine page's four rows (about, message, privacy and clean) plus a feed container.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import com.albevex.leke.R

abstract class FragmentMineBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val rlAbout: RelativeLayout = root.findViewById(R.id.rl_about)
    val rlMessage: RelativeLayout = root.findViewById(R.id.rl_message)
    val rlPrivacy: RelativeLayout = root.findViewById(R.id.rl_privacy)
    val rlClean: RelativeLayout = root.findViewById(R.id.rl_clean)
    /**
     * Nullable, unlike the rows, so a layout without feed_container still binds and this is null;
     * AdUtil.requestFeedsAd accepts it as it is.
     */
    val feedContainer: FrameLayout? = root.findViewById(R.id.feed_container)
}

class FragmentMineBindingImpl(c: DataBindingComponent?, root: View) : FragmentMineBinding(c, root)
