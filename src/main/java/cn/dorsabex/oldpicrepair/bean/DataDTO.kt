/*
 * Seven read-only fields that serve as UpdateBean's payload type; as a data class it gets equals,
 * hashCode and copy.
 */
package cn.dorsabex.oldpicrepair.bean

data class DataDTO(
    val newVersionCode: Int,
    val newVersionName: String,
    val isForceUpdate: Int,
    val downloadUrl: String,
    val flavorMustUpdate: String,
    val newVersionDesc: String,
    val newVersionSize: String
)
