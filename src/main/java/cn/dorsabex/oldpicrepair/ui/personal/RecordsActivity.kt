/*
 * Lists saved repair records from the app database in a vertical list, where each row can be
 * deleted or have its original or repaired picture previewed in a popup. initView builds the
 * adapter over recordInfoList, and initData fills that same list, so initView must run before
 * initData or the lateinit adapter is not yet set. Every change edits the list in place and then
 * calls notifyDataSetChanged.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import androidx.recyclerview.widget.LinearLayoutManager

import cn.dorsabex.oldpicrepair.MyApplication
import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.adapter.RecordAdapter
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.database.RecordInfo
import cn.dorsabex.oldpicrepair.databinding.ActivityRecordsBinding
import cn.dorsabex.oldpicrepair.view.EasyItemDecoration
import cn.dorsabex.oldpicrepair.view.picpreview.PicPreviewPopupWindow

class RecordsActivity : AppActivity<ActivityRecordsBinding>() {

    private lateinit var adapter: RecordAdapter
    /**
     * The adapter is given this very list instance, so loads and deletes edit it in place instead
     * of replacing it.
     */
    private val recordInfoList = mutableListOf<RecordInfo>()

    override fun initBinding(): ActivityRecordsBinding {
        return ActivityRecordsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener {
            onFinish()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.addItemDecoration(EasyItemDecoration.Builder().build())
        adapter = RecordAdapter(R.layout.item_record_view, recordInfoList)
        binding.rvList.adapter = adapter
        adapter.setOnOptionClickListener(object : RecordAdapter.OnOptionClickListener {
            override fun onDeleteClicked(position: Int) {
                // Reads the record before removeAt shifts the indices; if the database or DAO is
                // null, the row still leaves the list but stays stored.
                MyApplication.appDataBase?.recordDao()?.delete(recordInfoList[position])
                recordInfoList.removeAt(position)
                adapter.notifyDataSetChanged()
                // The empty view is set only when the last record is deleted.
                if (recordInfoList.size == 0) {
                    adapter.setEmptyView(R.layout.view_opts_empty)
                }
            }

            override fun onOriginPicPreview(originPath: String) {
                // Builds a one-image list opened at index 0 and anchored to the root view.
                PicPreviewPopupWindow(
                    this@RecordsActivity,
                    mutableListOf(originPath),
                    0,
                    binding.root
                ).show()
            }

            override fun onRepairPicPreview(repairPath: String) {
                PicPreviewPopupWindow(
                    this@RecordsActivity,
                    mutableListOf(repairPath),
                    0,
                    binding.root
                ).show()
            }
        })
    }

    override fun initData() {
        super.initData()
        // A null database or DAO gives an empty list, which leads to the empty view below.
        val list = MyApplication.appDataBase?.recordDao()?.getAll() ?: mutableListOf()
        // Clearing first keeps a repeated initData from adding the records twice.
        recordInfoList.clear()
        recordInfoList.addAll(list)
        adapter.notifyDataSetChanged()
        if (recordInfoList.isEmpty()) {
            adapter.setEmptyView(R.layout.view_opts_empty)
        }
    }
}
