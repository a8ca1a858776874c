/*
 * Drives the launcher and the two web screens under Robolectric, checking wiring rather than real
 * page content. The launcher tests find the ad banner by id and reach the buttons through its
 * parent layout. Both web screens go through checkWebScreen, which reads the ShadowWebView for the
 * loaded URL, the installed WebViewClient and the count of goBack calls.
 */
package mcq.database.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void launcherShowsItsLayoutAndLoadsTheAd() {
        Main1Data activity = Robolectric.setupActivity(Main1Data.class);
        AdView adView = activity.findViewById(R.id.adView);
        // The AdView here only stores what it is given, so a non-null request shows the launcher
        // called loadAd during setup.
        assertNotNull(adView.getAdRequest());
    }

    @Test
    public void launcherButtonsOpenPrivacyPolicyAndStorePage() {
        Main1Data activity = Robolectric.setupActivity(Main1Data.class);
        // Buttons are found by position, children 0 and 1 of the layout that holds the ad, so
        // reordering that layout breaks this test.
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.adView).getParent();
        layout.getChildAt(0).performClick();
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        layout.getChildAt(1).performClick();
        assertEquals(playstore.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyScreen() {
        checkWebScreen(Main2Activity.class, "file:///android_asset/privacypolicy.html");
    }

    @Test
    public void storePageScreen() {
        checkWebScreen(playstore.class, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
    }

    // Loads its page with JavaScript on, keeps a followed link inside, and Back walks the history
    // before it leaves.
    private void checkWebScreen(Class<? extends Activity> screen, String url) {
        Activity activity = Robolectric.setupActivity(screen);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        String link = "https://example.com/next";
        // True means the client handled the link itself, and the last loaded URL shows it was
        // loaded in this WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());

        // With history present, Back calls goBack once and the screen stays open.
        shadow.setCanGoBack(true);
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadow.setCanGoBack(false);
        pressBack(activity);
        // The count stays at 1, so with no history Back skipped goBack and finished the activity.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends both the down and the up event, as a real key press does.
     */
    private void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
