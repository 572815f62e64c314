/*
 * Displays the outcome of a plot choice. start packs the title, description and image id into
 * intent extras, and initData reads them back under the same keys and fills the views. Both the
 * back icon and the try-again button just finish, returning to the previous screen.
 */
package com.albevex.leke.deduce

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.leke.R
import com.albevex.leke.base.EngineActivity
import com.albevex.leke.databinding.ActivityDeduceResultBinding

class DeduceResultActivity : EngineActivity<ActivityDeduceResultBinding>(R.layout.activity_deduce_result) {

    private var selectedChoice: String = ""
    private var resultDescription: String = ""
    private var imageRes: Int = R.mipmap.find1

    /**
     * Keeping the keys private ties the writer, start, and the reader, initData, to the same
     * names.
     */
    companion object {
        private const val EXTRA_SELECTED_CHOICE = "selected_choice"
        private const val EXTRA_RESULT_DESCRIPTION = "result_description"
        private const val EXTRA_IMAGE_RES = "image_res"

        @JvmStatic
        fun start(context: Context, selectedChoice: String, resultDescription: String, imageRes: Int) {
            val intent = Intent(context, DeduceResultActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_CHOICE, selectedChoice)
                putExtra(EXTRA_RESULT_DESCRIPTION, resultDescription)
                putExtra(EXTRA_IMAGE_RES, imageRes)
            }
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // 获取传递的数据
        selectedChoice = intent.getStringExtra(EXTRA_SELECTED_CHOICE) ?: ""
        resultDescription = intent.getStringExtra(EXTRA_RESULT_DESCRIPTION) ?: ""
        imageRes = intent.getIntExtra(EXTRA_IMAGE_RES, R.mipmap.find1)

        Log.d("DeduceResultActivity", "接收到的数据:")
        Log.d("DeduceResultActivity", "selectedChoice: $selectedChoice")
        Log.d("DeduceResultActivity", "resultDescription: $resultDescription")
        Log.d("DeduceResultActivity", "imageRes: $imageRes")

        binding.tvSelectedChoice.text = selectedChoice
        binding.tvResultDescription.text = resultDescription
        binding.ivStoryImage.setImageResource(imageRes)

        binding.btnTryAgain.setOnClickListener {
            // Closes this screen so the user lands back on the screen that launched it, such as
            // the choice screen, to pick again.
            finish()
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)

        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
