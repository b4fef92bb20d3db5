/*
 * Four read-only fields, one Int and three non-null Strings, that serve as SettingBean's type
 * argument.
 */
package cn.dorsabex.oldpicrepair.bean

data class SettingInfo(
    val isCharge: Int,
    val uselessCV: String,
    val auditingChannel: String,
    val priceAndTimes: String
)
