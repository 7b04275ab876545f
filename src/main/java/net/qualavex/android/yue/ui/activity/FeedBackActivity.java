/*
 * Inflates the form, binds the text field and the submit button, and runs one request per valid
 * submit: an empty check, a progress indicator, then the feedback call, whose subscription is
 * handed to addSubscription. Both result paths hide the progress indicator, so it does not stay on
 * screen after a reply.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.RxSchedulers;

/**
 * Feedback form opened from the settings screen. The text is sent to the server (user/feedback);
 * on success the form thanks the user and closes, an error goes to handleError.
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
        // text is bound on the line above because submit reads it; findViewById only finds these
        // views after setContentView has run.
        findViewById(R.id.submit).setOnClickListener(this::submit);
    }

    void submit(View view) {
        // The text is trimmed only for this check: input of only whitespace is refused, but the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_LONG).show();
            return;
        }
        showProgress("正在提交", false);
        // Success goes to onSubmitted and failure to onSubmitError; exactly one of the two runs
        // for each request.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.feedback(text.getText().toString()))
                .subscribe(this::onSubmitted, this::onSubmitError));
    }

    void onSubmitted(ErrorInfo.InfoEntity infoEntity) {
        hideProgress();
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_LONG).show();
        finish();
    }

    void onSubmitError(Throwable throwable) {
        // Unlike onSubmitted, this path does not call finish, so the form stays open with its text
        // for another try.
        handleError(throwable);
        hideProgress();
    }
}
