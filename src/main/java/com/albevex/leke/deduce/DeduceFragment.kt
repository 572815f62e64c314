/*
 * Presents one story dilemma with eight choice buttons. A tap opens the result screen with the
 * text and image of the matching choice. Buttons and plotChoices are paired by position: the
 * button at index i in choiceButtons maps to plotChoices[i], so both lists must keep the same
 * order. initChoiceButtons has to run before setupClickListeners, which reads choiceButtons.
 */
package com.albevex.leke.deduce

import android.util.Log
import com.albevex.leke.ComRoundButton
import com.albevex.leke.R
import com.albevex.leke.base.EngineFragment
import com.albevex.leke.databinding.FragmentDeduceBinding

class DeduceFragment : EngineFragment<FragmentDeduceBinding>(R.layout.fragment_deduce) {

    private lateinit var choiceButtons: List<ComRoundButton>

    private val plotChoices = listOf(
        PlotChoice("接受同伴的帮助", "小野选择接受同伴帮助,最终凭借团队力量战胜了强敌。", R.mipmap.find3),
        PlotChoice("独自面对困境", "如果选择独自面对,小野将经历一场艰苦卓绝的战斗。", R.mipmap.find4),
        PlotChoice("选择撤退", "战略性撤退为小野争取了宝贵的时间,但也失去了一些重要的机会。", R.mipmap.find5),
        PlotChoice("正面对抗", "正面冲突带来了激烈的对决,这场战斗将改变一切。", R.mipmap.find6),
        PlotChoice("寻求和解", "和平谈判展现了意想不到的转机,敌对双方开始相互理解。", R.mipmap.find7),
        PlotChoice("坚持立场", "坚守信念的代价是巨大的,但也赢得了更多人的尊重。", R.mipmap.find8),
        PlotChoice("相信直觉", "跟随内心指引,小野发现了一条出人意料的解决之道。", R.mipmap.find9),
        PlotChoice("理性分析", "冷静的分析和周密的计划帮助小野找到了最佳解决方案。", R.mipmap.find10)
    )

    private var selectedButtonIndex = -1

    override fun initView() {
        initChoiceButtons()
        setupClickListeners()
    }

    override fun initData() {
        binding.tvCurrentPlot.text = "主角小野在面对最终决战时,需要做出重要抉择。这个选择将影响整个故事的走向。"
        binding.ivStoryImage.setImageResource(R.mipmap.find1)
    }

    private fun initChoiceButtons() {
        choiceButtons = listOf(
            binding.btnChoice1,
            binding.btnChoice2,
            binding.btnChoice3,
            binding.btnChoice4,
            binding.btnChoice5,
            binding.btnChoice6,
            binding.btnChoice7,
            binding.btnChoice8
        )
    }

    private fun setupClickListeners() {
        // Each listener captures its own index; for example the fourth button passes 3 and opens
        // the "正面对抗" outcome.
        choiceButtons.forEachIndexed { index, button ->
            button.setOnClickListener {
                onPlotChoiceSelected(index)
            }
        }
    }

    private fun onPlotChoiceSelected(choiceIndex: Int) {
        // Skips any index past the end of plotChoices, so a button added without a matching choice
        // does nothing when tapped.
        if (choiceIndex < plotChoices.size) {
            val selectedChoice = plotChoices[choiceIndex]

            Log.d("DeduceFragment", "选择的数据:")
            Log.d("DeduceFragment", "title: ${selectedChoice.title}")
            Log.d("DeduceFragment", "description: ${selectedChoice.description}")
            Log.d("DeduceFragment", "imageRes: ${selectedChoice.imageRes}")

            // Only plain strings and a drawable resource id are handed over, and they travel as
            // intent extras.
            DeduceResultActivity.start(
                requireContext(),
                selectedChoice.title,
                selectedChoice.description,
                selectedChoice.imageRes
            )
        }
    }

    /**
     * One choice: its title, shown as the selected choice on the result screen, the outcome text,
     * and the image resource displayed with it.
     */
    data class PlotChoice(
        val title: String,
        val description: String,
        val imageRes: Int
    )
}
