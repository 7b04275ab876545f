/*
 * Shows a static about screen. start opens it with an explicit intent, and onCreate inflates the
 * layout, binds the views and fills in the version label. onPostCreate sets the title only after
 * super.onPostCreate has run.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class AboutUsActivity extends ToolbarActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.feedback)
    RelativeLayout feedback;
    @Bind(R.id.about_us)
    RelativeLayout aboutUs;
    @Bind(R.id.modify_pwd)
    RelativeLayout modifyPwd;

    /**
     * No new-task flag is added, so the context should be an Activity. Android rejects starting an
     * activity this way from other kinds of context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        version.setText("V 4.2.1");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("关于我们");
    }
}
