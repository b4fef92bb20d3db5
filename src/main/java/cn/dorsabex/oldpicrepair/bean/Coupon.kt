package cn.dorsabex.oldpicrepair.bean

/**
 * isUsed and remainCount are var, so they can change locally. expiredTime stays a raw string.
 */
data class Coupon (
    //优惠券码
    val code:String,
    //是否已使用
    var isUsed:Int,
    //剩余可用次数
    var remainCount:Int,
    //过期时间
    val expiredTime:String
)
