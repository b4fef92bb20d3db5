/*
 * Base activity that inflates a subclass's ViewBinding in onCreate, sets it as the content view,
 * then calls initView, initListener and initData in that order. The binding is released in
 * onDestroy.
 */
package cn.galrafen.imagepicklibrary

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import cn.galrafen.imagepicklibrary.app.TakePhotoActivity

import com.azhon.appupdate.listener.OnButtonClickListener

abstract class BaseActivity<T : ViewBinding> : TakePhotoActivity(), OnButtonClickListener {
    protected var _binding: T? = null
    /**
     * Throws if read before onCreate assigns _binding or after onDestroy clears it.
     */
    protected val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads binding.
        _binding = initBinding()
        val view = binding.root
        setContentView(view)
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Empty handler for the update-dialog button callback; subclasses can override it.
     */
    override fun onButtonClick(id: Int) {

    }

    abstract fun initBinding(): T
    abstract fun initView()
    open fun initListener() {}
    open fun initData() {}
}
