/*
 * Hosts one fragment class chosen by the caller. start stores that class as an intent extra
 * alongside any supplied extras. onCreate reads it back, instantiates it and places it in the
 * content frame.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class SimpleFragmentActivity extends BaseActivity {

    /**
     * The fragment class must be non-null, because onCreate calls getName on it; a null extras
     * bundle just adds nothing.
     */
    public static void start(Context context, Class<? extends Fragment> fragment,  Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, SimpleFragmentActivity.class);
        intent.putExtra("fragment", fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Bind(R.id.content)
    FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_fragment);
        ButterKnife.bind(this);

        final Class<?> fc = (Class<? extends Fragment>)getIntent().getSerializableExtra("fragment");
        // The whole intent extras bundle becomes the fragment's arguments, so they contain the
        // "fragment" entry next to the caller's own extras.
        final Fragment f =  Fragment.instantiate(this, fc.getName(), getIntent().getExtras());
        // replace runs on every onCreate call and puts the new instance into R.id.content.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, f)
                .commit();
    }
}
