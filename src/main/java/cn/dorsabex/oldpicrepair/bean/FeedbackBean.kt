/*
 * Binds BaseNetBean's type parameter to FeedbackInfo and adds no members of its own.
 */
package cn.dorsabex.oldpicrepair.bean

import cn.dorsabex.oldpicrepair.net.BaseNetBean

class FeedbackBean : BaseNetBean<FeedbackInfo>()
