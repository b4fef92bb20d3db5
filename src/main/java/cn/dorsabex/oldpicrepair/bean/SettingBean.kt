/*
 * Binds BaseNetBean's type parameter to SettingInfo and declares nothing else itself.
 */
package cn.dorsabex.oldpicrepair.bean

import cn.dorsabex.oldpicrepair.net.BaseNetBean

class SettingBean : BaseNetBean<SettingInfo>()
