package com.albevex.leke.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.albevex.leke.R
import com.albevex.leke.databinding.LayoutEngineToolbarBinding

/**
 * Sets the page's layout through data binding, then calls initView() and initData().
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes protected val layoutId: Int) : AppCompatActivity() {

    /**
     * This is set in initContentView. Reading it before onCreate throws.
     */
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initView and initData both use binding, which this call sets.
        initContentView()
        initView()
        initData()
    }

    /**
     * A subclass that wraps the layout overrides this and must still set binding.
     */
    protected open fun initContentView() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    abstract fun initView()

    abstract fun initData()
}

/**
 * An EngineActivity whose layout sits below layout_engine_toolbar's toolbar, which serves as the
 * action bar; setTitle shows on it and its back arrow finishes the page.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : EngineActivity<B>(layoutId) {

    lateinit var toolbarBinding: LayoutEngineToolbarBinding

    override fun initContentView() {
        toolbarBinding = DataBindingUtil.setContentView(this, R.layout.layout_engine_toolbar)
        // Attaching to flContent places the page's own layout under the toolbar layout.
        // binding.root is a child of that layout, not the content view.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, toolbarBinding.flContent, true)
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This is set after setSupportActionBar, so this listener is the one the back arrow uses.
        toolbarBinding.toolbar.setNavigationOnClickListener { finish() }
    }
}
