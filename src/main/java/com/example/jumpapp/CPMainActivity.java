/*
 * Lets the user ask an external app for authorization through XXTAuthManager and shows the result
 * code and token it returns. Values are read first from this activity's own launch intent in
 * onCreate, and later from onActivityResult. Both paths write into the same two fields.
 */
package com.example.jumpapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.app.xuequ.pay.R;

public class CPMainActivity extends Activity {
    public final static String APPID = "82";
    /**
     * 跳转请求码
     */
    private final static int CPREQUESTCODE = XXTAuthManager.AUTHREQUESTCODE;
    private Button login;
    private TextView tv;
    /**
     * Stays 0, which equals XXTAuthManager.FAILURE, until some auth data arrives.
     */
    private int result;
    private String token = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the earlier result and token on screen untouched.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // This is request code 1, the code loginXXTAuth passes to startActivityForResult.
            case CPREQUESTCODE:
                XXTAuth auth = XXTAuthManager.getXXTCallbackToken(data);
                // A null auth means the returned intent was null, so the previous field values are
                // shown again.
                if (auth != null) {
                    result = auth.getresult();
                    token = auth.gettoken();
                }
                tv.setText("返回的结果：\n result:" + result + "\n token为：" + token);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_main);

        //获取启动源传过来的结果
        XXTAuth auth = XXTAuthManager.getXXTtoken(this);
        // Without launch extras this is null, and the screen first shows "result:0" with an empty
        // token.
        if (auth != null) {
            result = auth.getresult();
            token = auth.gettoken();
        }

        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking first matters because loginXXTAuth only prints the exception when the
                // target activity is missing.
                if (XXTAuthManager.haveInstallXXT(CPMainActivity.this)) {
                    XXTAuthManager.loginXXTAuth(CPMainActivity.this, APPID);
                } else {
                    Toast.makeText(CPMainActivity.this, "没有安装校讯通", Toast.LENGTH_LONG).show();
                }
            }
        });
        // tv must be assigned here before any result can arrive, because onActivityResult writes
        // to it.
        tv = findViewById(R.id.tv);
        tv.setText("返回的结果：\n result:" + result + "\n token为：" + token);
    }
}
