/*
 * Immutable data record with coupon flag, function type and paid price.
 */
package cn.dorsabex.oldpicrepair.bean

data class ContentInfo(
    val uuid:String,
    val isUseCoupon:Int,//是否使用优惠券
    val functionType:Int,//功能类型
    val paidPrice:Int,//支付金额
    val appInfo:String,
    val successCount:String,
)
