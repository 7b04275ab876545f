/*
 * Screen that shows one web page in a WebView, opened with a url and optional request headers
 * passed through the intent. start packs the url and a serializable ParamBag into the intent.
 * onCreate reads them back, turns the bag's params into a header map and loads the page with
 * JavaScript and DOM storage enabled. Back steps through the page history before it leaves the
 * screen.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.Map;

import net.qualavex.android.yue.util.ParamBag;

public class WebPagerActivity extends ToolbarActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    public static void start(Context context, String url, ParamBag head) {
        Intent starter = new Intent();
        starter.setClass(context, WebPagerActivity.class);
        starter.putExtra("url", url);

        // Without a bag the head extra is absent, and onCreate then loads the page with null
        // headers.
        if (head != null) {
            starter.putExtra("head", head);
        }

        context.startActivity(starter);
    }

    @Override
    public void finish() {
        // Loads an empty url before finishing; onBackPressed does the same on its exit path.
        webView.loadUrl("");
        super.finish();
    }

    @Override
    public void onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pager);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebTitleClient(this));

        String url = getIntent().getStringExtra("url");
        ParamBag head = (ParamBag) getIntent().getSerializableExtra("head");
        Map<String, String> headers = null;

        if (head != null) {
            headers = (Map) head.getParams();
        }

        webView.loadUrl(url, headers);
    }
}
