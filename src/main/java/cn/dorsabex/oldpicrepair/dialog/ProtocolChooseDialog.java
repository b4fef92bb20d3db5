/*
 * A centered popup with two links, one to the user service agreement and one to the privacy
 * policy. Each tap closes the popup and opens H5Activity, passing a page bundled in the app assets
 * as the "url" extra and a matching screen title as "title".
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.ui.H5Activity;

import razerdp.basepopup.BasePopupWindow;

public class ProtocolChooseDialog extends BasePopupWindow {

  public ProtocolChooseDialog(Context context) {
    super(context);
    setPopupGravity(Gravity.CENTER);
  }

  @Override
  public View onCreateContentView() {
    View view = createPopupById(R.layout.dialog_protocol_choose);
    TextView tvUserProtocol = view.findViewById(R.id.tv_user_protocol);
    TextView tvPrivateProtocol = view.findViewById(R.id.tv_private_protocol);

    tvUserProtocol.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup is closed before the page opens, so it is gone when the user returns from
        // H5Activity.
        dismiss();
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", "file:///android_asset/web/user_protocol.html");
        intent.putExtra("title", "用户服务协议");
        getContext().startActivity(intent);
      }
    });

    tvPrivateProtocol.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", "file:///android_asset/web/private_protocol.html");
        intent.putExtra("title", "隐私政策");
        getContext().startActivity(intent);
      }
    });
    return view;
  }


}
