package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qualavex.hljy.R;

/**
 * Feedback form opened from the settings screen. The server has no feedback endpoint, so the text
 * is not sent anywhere: the form only thanks the user and closes.
 */
public class FeedBackActivity extends ToolbarActivity {

    EditText text;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("意见反馈");
        text = (EditText) findViewById(R.id.text);
        findViewById(R.id.submit).setOnClickListener(this::submit);
    }

    void submit(View view) {
        if (TextUtils.isEmpty(text.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_LONG).show();
        finish();
    }
}
