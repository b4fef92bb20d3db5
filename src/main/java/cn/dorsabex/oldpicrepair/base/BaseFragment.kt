/*
 * Base fragment that builds its layout from a ViewBinding supplied by the subclass and forwards
 * the IBaseView feedback calls to the hosting AppActivity. onCreateView inflates the binding, then
 * calls initView, initListener and initData in that order before returning the root, so those
 * hooks can use binding. onDestroyView clears the binding, and after that binding throws. The
 * forwarding methods act only while the fragment is added and has a host activity.
 */
package cn.dorsabex.oldpicrepair.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.dialog.RemindDialog

/**
 * 基础Fragment
 *
 * @property _binding 绑定类
 */
abstract class BaseFragment<T : ViewBinding> : Fragment(), IBaseView {

    // ViewBinding 主要利用binding快速绑定布局文件，代替findViewById
    protected var _binding: T? = null
    /**
     * Non-null view of _binding; it is valid only between onCreateView and onDestroyView, and
     * otherwise the !! throws NullPointerException.
     */
    protected val binding: T
        get() = _binding!!

    /**
     * onCreateView passes attachToRoot as false, because the fragment manager attaches the
     * returned root itself.
     */
    abstract fun initBinding(inflater: LayoutInflater, container:ViewGroup?, attachToRoot: Boolean):T // 创建ViewBinding方法，由外层实现
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = initBinding(inflater, container, false)
        val root = binding.root
        initView()
        initListener()
        initData()
        return root
    }

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    /**
     * 销毁并置空
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super releases the destroyed view hierarchy, since the fragment instance
        // can outlive its view.
        _binding = null
    }

    override fun onShowLoading() {
        if (isAdded && activity != null) {
            // The host is cast to AppActivity so the fragment reuses the activity's loading dialog
            // instead of owning one.
            activity?.let {
                (it as AppActivity<*>).onShowLoading()
            }
        }
    }
    override fun onDismissLoading() {
        if (isAdded && activity is AppActivity<*>) {
            activity?.let {
                (it as AppActivity<*>).onDismissLoading()
            }
        }
    }
    override fun onShowRemindDialog(
        title: String,
        content: String,
        onSureClickListener: RemindDialog.OnSureClickListener?,
    ) {
        if (isAdded && activity is AppActivity<*>) {
            activity?.let {
                (it as AppActivity<*>).onShowRemindDialog(title, content, onSureClickListener)
            }
        }
    }

    override fun onFinish() {
        if (isAdded && activity is AppActivity<*>) {
            activity?.let {
                (it as AppActivity<*>).onFinish()
            }
        }
    }

    override fun onShowRemind(s: String) {
        if (isAdded && activity is AppActivity<*>) {
            activity?.let {
                (it as AppActivity<*>).onShowRemind(s)
            }
        }
    }
}
