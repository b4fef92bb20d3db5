/*
 * Binds BaseNetBean's type parameter to DataDTO and adds no members or behaviour.
 */
package cn.dorsabex.oldpicrepair.bean

import cn.dorsabex.oldpicrepair.net.BaseNetBean

class UpdateBean : BaseNetBean<DataDTO>()
