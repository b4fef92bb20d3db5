/*
 * Five read-only, non-null String fields that serve as FeedbackBean's type argument.
 */
package cn.dorsabex.oldpicrepair.bean

data class FeedbackInfo(
    val content: String,
    val phoneInfo: String,
    val appInfo: String,
    val contactInfo: String,
    val uuid: String
)
