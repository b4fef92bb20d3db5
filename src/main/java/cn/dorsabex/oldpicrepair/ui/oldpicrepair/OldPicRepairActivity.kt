/*
 * Lets the user pick one photo, sends it to a repair service chosen by the "type" intent extra,
 * shows the returned image and saves it to storage and a local record table. Control runs from the
 * picker opened in initData, to takeSuccess (which may first ask the user to spend a remaining
 * count), to the upload and enhance call, then to handleResult, which fetches the result bitmap
 * off the main thread and updates views through runOnUiThread. The fields resultImg, originalPath,
 * resultPath, hasDownload and exitAfterDownload connect the repair, save and exit paths. Counters
 * kept in SpUtils record attempts, successes and remaining uses.
 */
package cn.dorsabex.oldpicrepair.ui.oldpicrepair

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.view.View
import androidx.core.content.PermissionChecker
import cn.dorsabex.oldpicrepair.MyApplication
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.bean.FaceRepairBean
import cn.dorsabex.oldpicrepair.database.RecordInfo
import cn.dorsabex.oldpicrepair.databinding.ActivityOldPicRepairBinding
import cn.dorsabex.oldpicrepair.dialog.PhotoSelectDialog
import cn.dorsabex.oldpicrepair.dialog.RemindDialog
import cn.dorsabex.oldpicrepair.net.ApiFactory
import cn.dorsabex.oldpicrepair.utils.BitmapUtils
import cn.dorsabex.oldpicrepair.utils.FileUtils
import cn.dorsabex.oldpicrepair.utils.SpUtils
import cn.dorsabex.oldpicrepair.utils.UploadHelper
import cn.galrafen.imagepicklibrary.model.TResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class OldPicRepairActivity : AppActivity<ActivityOldPicRepairBinding>() {

    /**
     * Set to true only on the UI thread after a repaired bitmap arrives; after that, tapping the
     * old picture previews the original instead of reopening the picker.
     */
    private var repairSuccessful: Boolean = false
    /**
     * Set by the exit dialog's save choice; the save-success dialog's dismiss listener reads it to
     * close the screen.
     */
    private var exitAfterDownload: Boolean = false
    /**
     * Non-null means a repaired result exists; downloadRepairedPic checks this before saving.
     */
    private var resultImg: Bitmap? = null
    var originalPath: String? = null  //原图路径
    var resultPath: String? = null    //新图路径
    /**
     * Starts true, so backing out before any repair exits without a prompt; handleResult sets it
     * to false and a successful save sets it back to true.
     */
    private var hasDownload = true //是否已下载
    /**
     * Assigned in initData; reading it in takeSuccess before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var auditingChannel: String //上架渠道可能为空
    /**
     * Loaded only on the confirm-dialog path of takeSuccess, so it stays 0 on the direct path and
     * the decrement in handleResult is skipped there.
     */
    private var remainCount: Int = 0 //剩余次数
    /**
     * Holds only the latest Rx subscription; each request or save replaces it, and onDestroy
     * disposes whichever one it holds then.
     */
    private var disposable: Disposable? = null


    override fun initBinding(): ActivityOldPicRepairBinding {
        return ActivityOldPicRepairBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Type 0, 1 and 2 each set a title; any other value leaves the title unchanged.
        when(intent.getIntExtra("type", 0)){
            0 -> binding.ctvTitle.setTvTitle("人脸修复")
            1 -> binding.ctvTitle.setTvTitle("黑白图片上色")
            2 -> binding.ctvTitle.setTvTitle("人脸动漫化")
        }
        binding.ivOldPic.setOnClickListener {
            if (repairSuccessful) {
                binding.ivPreview.setImageURI(Uri.parse(originalPath))
            } else {
                showPhotoSelect()
            }
        }
        binding.ctvTitle.setOnCommonTitleBackClickListener {
            onExitRemind() //退出提示
        }
        binding.btnDownload.setOnClickListener {
            downloadRepairedPic()
        }
        binding.ivNewPic.setOnClickListener {
            if (resultImg != null) {
                binding.ivPreview.setImageBitmap(resultImg)
            }
        }
    }

    override fun initData() {
        super.initData()

        // The picker opens before the channel is read; lowercasing means that a stored value such
        // as "HuaWei" still matches "huawei" in takeSuccess.
        showPhotoSelect()

        //获取上架渠道
        auditingChannel = SpUtils.getString(this, "sp_auditing_channel", "").lowercase(Locale.getDefault())
    }

    /**
     * Asks for a single image with cropping and a free-ratio crop frame; the chosen image comes
     * back through takeSuccess.
     */
    private fun showPhotoSelect() {
        //弹出图片选择方式对话框dialog
        PhotoSelectDialog.Builder(this, this)
            .setTitle("选择图片")
            .setCrop(true) //裁剪
            .setLimit(1)//最大选择图片数量
            .setSquare(false)//裁剪框模式
            .create()
            .show()
    }

    /**
     * A null result does nothing. With channel "huawei" or type 1, the upload starts at once;
     * otherwise a dialog shows remainCount, where confirm uploads and cancel closes the screen.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            binding.ivOldPic.setImageURI(Uri.parse(result.image.compressPath))
            if (auditingChannel.contains("huawei") || intent.getIntExtra("type", 0) == 1) {
                requestRepairWithPicUploadToAliyun(result)
            } else {
                remainCount = SpUtils.getInt(this, "remain_count", 0)
                val dialog = RemindDialog(this)
                dialog.setMessage("", "您当前还剩 ${remainCount}次 下载次数，确认消耗一次修复次数进行修复吗（修复成功将自动扣除一次修复次数，修复失败不扣除）？")
                dialog.setSureBtnText("确认").setCancelBtnText("取消")
                    .setOnSureClickListener {
                        it.dismiss()
                        requestRepairWithPicUploadToAliyun(result)
                    }.setOnCancelClickListener {
                        it.dismiss()
                        onFinish()
                    }.showPopupWindow()
            }
        }
    }

    /**
     * repair_count is incremented before the upload, so failed attempts are counted too; with 3
     * attempts and 2 successes the server log later reports "2/3".
     */
    private fun requestRepairWithPicUploadToAliyun(result: TResult) {
        onShowLoading()
        val repairCount = SpUtils.getInt(this, "repair_count", 0)
        SpUtils.put(this, "repair_count", repairCount+1)
        // Kept for the preview after repair and for the saved record.
        originalPath = result.image.originalPath
        // The upload waits for the server's answer, so it runs on the IO dispatcher and the screen
        // keeps running; a null or empty path means the upload failed.
        CoroutineScope(Dispatchers.IO).launch {
            val filePath = UploadHelper.uploadImage(result.image.compressPath)
            Log.e("amos path", filePath ?: "")
            if (filePath.isNullOrEmpty()) {
                runOnUiThread {
                    onDismissLoading()
                    onShowRemind("修复失败：上传文件失败！")
                }
            } else {
                // Both subscribeOn and observeOn use new threads, so handleResult runs off the
                // main thread and may block on its bitmap fetch; every view change goes through
                // runOnUiThread.
                disposable = ApiFactory.getRepairApi().enhance(intent.getIntExtra("type", 0), filePath)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe ({
                        handleResult(it)
                    }, {
                        Log.e("amos", it.message.toString())
                        runOnUiThread {
                            onShowRemind("修复失败：${it.message}")
                            onDismissLoading()
                        }
                    })
            }
        }
    }

    /**
     * Sends the compressed file itself as multipart part "file", together with the type, to
     * uploadPicAndRepair, instead of uploading first and passing a path.
     */
    private fun requestRepairWithPicUploadToMyServer(result: TResult) {
        //修复
        onShowLoading()
        val repairCount = SpUtils.getInt(this, "repair_count", 0)
        SpUtils.put(this, "repair_count", repairCount+1)
        val file = File(result.image.compressPath)
        originalPath = result.image.originalPath
        val requestFile = RequestBody.create(
            MediaType.parse("form-data"),
            file
        )
        // If encoding throws, fileName stays null and the part is built with that null name.
        var fileName: String? = null
        try {
            // URL-encodes the name, so "a b.jpg" becomes "a+b.jpg".
            fileName = URLEncoder.encode(file.name, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val body = MultipartBody.Part.createFormData(
            "file",fileName,
            requestFile
        )

        disposable = ApiFactory.getRepairApi().uploadPicAndRepair(
            body,
            intent.getIntExtra("type", 0)
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe ({
                handleResult(it)
            }, {
                Log.e("amos", it.message.toString())
                runOnUiThread {
                    onShowRemind("修复失败：${it.message}")
                    onDismissLoading()
                }
            })
    }

    /**
     * resultCode 400 shows msg as a failure; any other code treats data as an image URL, and a
     * null bitmap from that URL is also reported as a failure.
     */
    private fun handleResult(repairedFacePic: FaceRepairBean) {
        Log.e("amos", repairedFacePic.data)
        if (repairedFacePic.resultCode == 400) {
            runOnUiThread {
                onDismissLoading()
                onShowRemind("修复失败：${repairedFacePic.msg}")
            }
        } else {
            // Fetches the image from the URL on the calling thread, which here is the Rx worker
            // thread.
            val bitmap = BitmapUtils.getInstance().getBitmapFromUrl(repairedFacePic.data)
            resultImg = bitmap
            bitmap?.let {
                // The success counter is updated on the background thread before the UI work is
                // posted, so the server log below reads the new value.
                val repairSuccessCount = SpUtils.getInt(this, "repair_success_count", 0)
                SpUtils.put(this, "repair_success_count", repairSuccessCount+1)
                hasDownload = false //刚修复完未下载
                runOnUiThread {
                    onDismissLoading()
                    repairSuccessful = true
                    binding.ivNewPic.setImageBitmap(resultImg)
                    binding.ivNoPicRemind.visibility = View.GONE
                    binding.ivPreview.setImageBitmap(resultImg)
                    binding.addOldPic.text = "修复前"
                    // Decrements only while the count is positive, so it never goes below zero; 3
                    // becomes 2 and is written back.
                    if (remainCount > 0) {
                        remainCount--
                        SpUtils.put(this, "remain_count", remainCount)
                    }
                }

                //添加修复记录到服务器
                saveRepairLogToServer()

            } ?: run {
                runOnUiThread {
                    onDismissLoading()
                    onShowRemind("修复失败：${repairedFacePic.msg}")
                }
            }
        }
    }


    /**
     * Saving is refused until a repaired bitmap exists.
     */
    private fun downloadRepairedPic() {
        if (resultImg != null) { //已修复
            download()
        } else {
            onShowRemind("图片未修复或修复失败！")
        }
    }

    override fun onBackPressed() {
        onExitRemind()
    }

    /**
     * With nothing left unsaved the screen closes at once; otherwise "save" sets exitAfterDownload
     * so the screen closes once the save-success dialog is dismissed.
     */
    private fun onExitRemind() {
        if (hasDownload) onFinish()
        else {
            val dialog = RemindDialog(this)
            dialog.setMessage("", "检测到您修复后的照片还未保存，是否保存后退出？（未保存将无修复记录，我们强烈建议您保存）")
            dialog.setSureBtnText("保存照片").setCancelBtnText("直接退出")
                .setOnSureClickListener {
                    it.dismiss()
                    exitAfterDownload = true
                    downloadRepairedPic()
                }.setOnCancelClickListener {
                    it.dismiss()
                    onFinish()
                }.showPopupWindow()
        }
    }

    /**
     * On API 23 and above without write permission, it requests code 200 and returns;
     * onRequestPermissionsResult calls download again once the permission is granted.
     */
    private fun download() {
        val hasWriteStoragePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        //没有权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),200)
                return
            }
        }
        //保存至本地相册
        onShowStaticLoading()
        // The same millisecond string serves as the file name and as the record's createTime, so a
        // time value T gives "T.png".
        val currentTime = System.currentTimeMillis().toString()
        // The bitmap is written on an IO thread and the result is delivered on the main thread; a
        // null file goes to the error branch with its message.
        disposable = Observable.create<File> {
            val saveImgFile = FileUtils.getInstance().bitmapToFile(this, resultImg, "$currentTime.png", FileUtils.TYPE_REPAIRED)
            if (saveImgFile == null) {
                it.onError(Throwable("文件保存失败"))
            } else {
                it.onNext(saveImgFile)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                //在相册显示（Android 14 起不许写入 _data 列，由媒体扫描登记到 MediaStore）
                MediaScannerConnection.scanFile(this, arrayOf(it.absolutePath), arrayOf("image/png"), null)

                val remindDialog = RemindDialog(this)
                // Shows the path with "storage/emulated/0" replaced, so
                // "/storage/emulated/0/x.png" is shown as "/内部存储/x.png".
                remindDialog.setMessage("文件保存成功【请至相册或文件夹查看】,同时制作历史已保存在【修复记录】中", it.path.replace("storage/emulated/0", "内部存储"))
                remindDialog.showPopupWindow()
                // The listener clears itself, so it runs at most once, then closes the screen only
                // on the save-then-exit path.
                remindDialog.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        remindDialog.onDismissListener = null
                        if (exitAfterDownload) onFinish()
                    }
                }

                onDismissStaticLoading()
                // Must be set before saveOpus, which copies resultPath into the record.
                resultPath = it.path
                hasDownload = true

                Log.e("amos", "save start")
                saveOpus(currentTime, true)
                Log.e("amos", "save end:$Unit")
            }, {
                onShowRemind("文件保存失败：${it.message}")
                onDismissStaticLoading()
            })
    }

    /**
     * Builds the record from currentTime and both paths on the IO dispatcher; it inserts only when
     * saveToDatabase is true, and the safe calls skip the insert if the database or dao is null.
     */
    private fun saveOpus(currentTime: String, saveToDatabase: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val recordInfo = RecordInfo()
            recordInfo.createTime = currentTime
            recordInfo.originCacheUri = originalPath
            recordInfo.repairedCacheUri = resultPath
            if (saveToDatabase) {
                MyApplication.appDataBase?.recordDao()?.insertAll(recordInfo)
            }
        }
    }

    /**
     * Reports the device, function type and success ratio to the server; a successful response is
     * ignored and errors are only logged.
     */
    private fun saveRepairLogToServer() {
        val repairCount = SpUtils.getInt(this, "repair_count", 0)
        val repairSuccessCount = SpUtils.getInt(this, "repair_success_count", 0)
        val brand = Build.BRAND
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        val map = ArrayMap<String, Any>()
        // A device without a stored uuid reports the default string.
        map["uuid"] = SpUtils.getString(this, "sp_phone_uuid", "uuid_00000_0000")
        map["functionType"] = intent.getIntExtra("type", 0)
        // Produces a string such as "1.0.0 huawei <brand> <model> <release>-<sdk>".
        map["appInfo"] = "1.0.0 huawei $brand $model $version-$sdkInt"
        map["successCount"] = "${repairSuccessCount}/${repairCount}"

        ApiFactory.getRepairApi().addContent(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
            }, {
                Log.e("amos", it.message.toString())
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //文件读写权限
        if (requestCode == 200 && permissions.getOrNull(0) == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        onShowRemindDialog("下载生成的图片需要以下权限（否则无法保存）：", "文件的存储（写）权限") {
                            it.dismiss()
                            download()
                        }
                    } else {
                        // Inside this branch grantResults[0] is always denied, so the permission
                        // label is always passed.
                        onShowRemindDialog("您已拒绝以下权限，暂时无法生成图片，请前往设置->应用管理->权限管理 中开启",
                            if (grantResults[0] != PackageManager.PERMISSION_DENIED) "" else "文件的存储（写）权限",
                            null
                        )
                    }
                }
            } else {
                download()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the latest pending request or save, so its callbacks do not touch the destroyed
        // screen.
        disposable?.dispose()
    }
}
