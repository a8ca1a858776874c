/*
 * Shows a screen with a banner ad and two buttons: button1 opens Main2Activity and button2 opens
 * the playstore screen, each started as a new activity on top of this one.
 */
package mcq.database.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Main1Data extends AppCompatActivity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1_data);
        // banner ad
        adView = findViewById(com.sikhao.mobileproblemsolution.R.id.adView);
        // The request uses default settings and is loaded once, when the screen is created, into
        // the adView from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("R.string.banner_ad_unit_id");
    }
    public void button1(View view)
    {
        startActivity(new Intent(this, Main2Activity.class));
    }
    public void button2(View view)
    {
        startActivity(new Intent(this, playstore.class));
    }
}
