/*
 * Shows a promotional web page in a WebView and turns taps on it into calls on the host activity.
 * onAttach keeps the context as listener when it implements PromotionListener, onCreate reads the
 * URL from arguments, onViewCreated binds mWebView, and onActivityCreated configures the view,
 * loads the URL and registers four bridge objects. Each bridge reads the package-private listener
 * field and does nothing while it is null. The web view client shows a loader when each page
 * starts and dismisses it when that page finishes.
 */
package tech.selrodor.videoediting.ui.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.utils.DialogUtils;

public class PromotionAdFragment extends BaseFragment2 {

    WebView mWebView;

    /**
     * Read by the bridge classes in this package; it stays null when the host does not implement
     * PromotionListener, and then every page action is a no-op.
     */
    PromotionListener listener;

    private String webUrl;

    /**
     * Actions the page can trigger through the bridges; the hashtag given to openCamera may be
     * null.
     */
    public interface PromotionListener {
        void openCamera(@Nullable String hashTag);

        void openHashtag(String hashtag, String bannerUrl);

        void openProfile(String userId);

        void openVideo(String videoId);
    }

    // Exposes the bridges the promo page calls from JavaScript
    private void registerJsInterfaces() {
        mWebView.addJavascriptInterface(new CameraJsBridge(this), "camera");
        mWebView.addJavascriptInterface(new HashtagJsBridge(this), "hashtag");
        mWebView.addJavascriptInterface(new ProfileJsBridge(this), "profile");
        mWebView.addJavascriptInterface(new VideoJsBridge(this), "video");
    }

    /**
     * Needs mWebView already bound, which is why it runs from onActivityCreated after
     * onViewCreated. JavaScript is enabled so the bridges can be called, and caching is turned off
     * so each load fetches the page again.
     */
    private void setupWebView() {
        mWebView.setWebViewClient(new PromotionWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.loadUrl(webUrl);

        registerJsInterfaces();
    }

    /**
     * Passes the URL through the arguments Bundle under "web_url", the key onCreate reads back, so
     * the URL is still there when the fragment is recreated.
     */
    public static PromotionAdFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);

        PromotionAdFragment fragment = new PromotionAdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupWebView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PromotionListener) {
            listener = (PromotionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            webUrl = getArguments().getString("web_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion_ad, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Wraps each page load in the shared progress dialog; the cast requires the base activity to
     * be an AppCompatActivity.
     */
    class PromotionWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            DialogUtils.dismissProgressDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DialogUtils.showLoader((AppCompatActivity) getBaseActivity(), null);
            super.onPageStarted(view, url, favicon);
        }
    }
}
