/* Stand-in for the Meiqia customer-service SDK's chat screen (chat service, not rebuilt): it only says so. */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    public static Intent intent(Context context) {
        return new Intent(context, MQConversationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("客服会话（替身服务，暂无在线客服）");
        setContentView(text);
    }
}
