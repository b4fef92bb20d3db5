/*
 * Shows the home page's three repair entries, and each entry opens OldPicRepairActivity with its
 * repair kind in the "type" extra.
 */
package cn.dorsabex.oldpicrepair.ui.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.dorsabex.oldpicrepair.base.BaseFragment
import cn.dorsabex.oldpicrepair.databinding.FragmentHomeBinding
import cn.dorsabex.oldpicrepair.ui.oldpicrepair.OldPicRepairActivity

/**
 * 首页：三种修复入口
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Boolean
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, b)
    }

    override fun initListener() {
        super.initListener()
        // 0, 1 and 2 are the same kind numbers the enhance call lists: face repair, colouring and
        // cartoon.
        binding.cvEnhanceFace.setOnClickListener { openRepair(0) }
        binding.cvColorPaint.setOnClickListener { openRepair(1) }
        binding.cvDongman.setOnClickListener { openRepair(2) }
    }

    private fun openRepair(type: Int) {
        startActivity(Intent(requireContext(), OldPicRepairActivity::class.java).putExtra("type", type))
    }
}
