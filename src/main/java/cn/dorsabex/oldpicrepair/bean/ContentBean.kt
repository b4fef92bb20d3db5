/*
 * Network response type whose BaseNetBean payload is a ContentInfo.
 */
package cn.dorsabex.oldpicrepair.bean

import cn.dorsabex.oldpicrepair.net.BaseNetBean

class ContentBean:BaseNetBean<ContentInfo>()
