package tech.selrodor.videoediting.ui.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Shows the page at the "web_url" extra under a toolbar titled with the "page_title" extra (the app
 * name when there is none). Links open in the same view.
 */
public class CommonWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        initToolbar();
        String title = getIntent().getStringExtra("page_title");
        setToolbarTitle(StringUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        setHomeButtonEnabled(true);

        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("web_url");
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
