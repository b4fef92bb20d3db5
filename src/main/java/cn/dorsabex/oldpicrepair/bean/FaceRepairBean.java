/*
 * Network response type whose payload parameter is a String; adds nothing.
 */
package cn.dorsabex.oldpicrepair.bean;

import cn.dorsabex.oldpicrepair.net.BaseNetBean;

public class FaceRepairBean extends BaseNetBean<String> {
}
