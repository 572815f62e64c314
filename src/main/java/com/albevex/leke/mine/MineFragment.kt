/*
 * Builds the mine tab: its rows open the about or contact screens or web pages, and a feed ad is
 * loaded into its container when ads are enabled.
 */
package com.albevex.leke.mine

import com.albevex.leke.R
import com.albevex.leke.ad.AdUtil
import com.albevex.leke.base.EngineFragment
import com.albevex.leke.base.throttleClick
import com.albevex.leke.databinding.FragmentMineBinding
import com.albevex.leke.splash.SerialConfig
import com.albevex.leke.splash.WebViewActivity

class MineFragment : EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    override fun initView() {
        binding.rlAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }
        binding.rlMessage.throttleClick {
            ContactActivity.start(requireContext())
        }
        binding.rlPrivacy.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.app-site.example/docs/privacy.html")
        }
        binding.rlClean.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.app-site.example/docs/user.html")
        }
        // Old children are removed first so that an earlier ad is not kept; the safe call skips
        // this step if the container is missing.
        binding.feedContainer?.removeAllViews()
        // Only an adFlag equal to 1 requests the ad; any other value leaves the container empty.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }


    override fun initData() {
    }
}
