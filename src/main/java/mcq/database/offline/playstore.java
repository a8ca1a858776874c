/*
 * Loads a store developer page over the network in a WebView with JavaScript on, plus a banner ad
 * from the layout; Main1Data's second button starts it. Links load in the same WebView through
 * myWebViewClient, and the back key walks that WebView's history before closing the screen.
 */
package mcq.database.offline;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class playstore extends AppCompatActivity {

    private WebView webview;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new myWebViewClient());
        webview.loadUrl("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
        // banner ad
        adView = findViewById(com.sikhao.mobileproblemsolution.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("R.string.banner_ad_unit_id");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has one, and otherwise falls through to
        // the default, which closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading keeps every followed link inside this WebView.
            view.loadUrl(url);
            return true;
        }

    }

}
