/*
 * Menu screen with two entries, a device item leading to MainActivity and a gallery item leading
 * to Grape_MainActivity, along with banner and native ads. Each tap records its target in
 * clickTarget and, if an interstitial is loaded, shows it. InterstitialAdListener.onAdClosed then
 * opens the recorded target and requests the next interstitial. With no loaded interstitial the
 * target opens at once, and Back goes to frist_activity.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro.MainActivity;

import unnamed.AdRequest;
import unnamed.AdSettings;
import unnamed.BaseAdListener;
import unnamed.InterstitialLoader;

public class Grape_SplashActivity extends AppCompatActivity {
    Activity activity;
    private NativeAdDetails freeAppAd = null;
    private TextView freeAppText = null;
    private ImageView freeAppImage = null;
    private StartAppNativeAd nativeAd;
    private AdEventListener adListener;
    /**
     * Created in every onCreate. A unit ID, listener and request are given to it only when
     * AdSettings.interstitialEnabled is true.
     */
    private InterstitialLoader interstitial;
    /**
     * 0 means the device entry, which opens MainActivity, and 1 means the gallery entry, which
     * opens Grape_MainActivity. onAdClosed reads it after an interstitial closes, and it defaults
     * to 0.
     */
    int clickTarget;
    LinearLayout deviceLayout;

    public Grape_SplashActivity() {
        freeAppImage = null;
        freeAppText = null;
        nativeAd = new StartAppNativeAd(this);
        adListener = new NativeAdListener();
    }

    /**
     * Requests the next interstitial. It is called in onCreate and again after each close, so an
     * ad can be ready for the next tap.
     */
    private void loadAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        this.interstitial.loadAd(adRequest);
    }

    public void freeAppClick(View view) {
        if (this.freeAppAd != null) {
            this.freeAppAd.sendClick(this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.grape_activity_splash);
        this.activity = this;
        this.interstitial = new InterstitialLoader(this);
        if (AdSettings.interstitialEnabled) {
            this.interstitial.setAdUnitId(getString(R.string.admob_inter_id));
            // Navigation after a shown interstitial happens only in this listener's onAdClosed, so
            // the listener is what carries a tap on to its screen.
            this.interstitial.setAdListener(new InterstitialAdListener());
            this.loadAdRequest();
        }
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
        this.freeAppText = (TextView) this.findViewById(R.id.txtFreeApp);
        // Asks for one native ad with its bitmap fetched automatically, and results arrive in
        // NativeAdListener.
        this.nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), this.adListener);
        ((LinearLayout) this.findViewById(R.id.LLGallery)).setOnClickListener(new GalleryClickListener());
        (this.deviceLayout = (LinearLayout) this.findViewById(R.id.device)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Recorded before the ad is shown, because the ad's close callback, not this
                // handler, starts the next screen in that case.
                Grape_SplashActivity.this.clickTarget = 0;
                if (Grape_SplashActivity.this.interstitial.isLoaded()) {
                    Grape_SplashActivity.this.interstitial.show();
                } else {
                    Intent intent = new Intent(Grape_SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Grape_SplashActivity.this.startActivity(intent);
                }

            }
        });
    }

    /**
     * super.onBackPressed is not called, so this screen is not finished and stays beneath the
     * frist_activity it starts.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, frist_activity.class);
        this.startActivity(intent);
    }

    class GalleryClickListener implements View.OnClickListener {
        GalleryClickListener() {
        }

        public void onClick(View view) {
            // 1 makes onAdClosed open Grape_MainActivity.
            Grape_SplashActivity.this.clickTarget = 1;
            if (Grape_SplashActivity.this.interstitial.isLoaded()) {
                Grape_SplashActivity.this.interstitial.show();
            } else {
                // Reached when no interstitial is ready. CLEAR_TOP removes any activities above an
                // existing Grape_MainActivity in the task.
                Intent intent = new Intent(Grape_SplashActivity.this, Grape_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Grape_SplashActivity.this.startActivity(intent);
            }

        }
    }

    class NativeAdListener implements AdEventListener {
        NativeAdListener() {
        }

        /**
         * Keeps the first ad of the list, if any, then reports an impression. The views are filled
         * only when both were found in onCreate.
         */
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = Grape_SplashActivity.this.nativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                Grape_SplashActivity.this.freeAppAd = nativeAds.get(0);
            }
            if (Grape_SplashActivity.this.freeAppAd != null) {
                Grape_SplashActivity.this.freeAppAd.sendImpression(Grape_SplashActivity.this);
                if (Grape_SplashActivity.this.freeAppImage != null && Grape_SplashActivity.this.freeAppText != null) {
                    Grape_SplashActivity.this.freeAppImage.setEnabled(true);
                    Grape_SplashActivity.this.freeAppText.setEnabled(true);
                    Grape_SplashActivity.this.freeAppImage.setImageBitmap(Grape_SplashActivity.this.freeAppAd.getImageBitmap());
                    Grape_SplashActivity.this.freeAppText.setText(Grape_SplashActivity.this.freeAppAd.getTitle());
                }
            }
        }

        /**
         * Shows a failure message in the text view when one was found.
         */
        public void onFailedToReceiveAd(Ad ad) {
            if (Grape_SplashActivity.this.freeAppText != null) {
                Grape_SplashActivity.this.freeAppText.setText("Error while loading Native Ad");
            }
        }
    }

    class InterstitialAdListener extends BaseAdListener {
        InterstitialAdListener() {
        }

        /**
         * If an ad closes without any tap having set clickTarget, its default of 0 opens
         * MainActivity.
         */
        public void onAdClosed() {
            if (Grape_SplashActivity.this.clickTarget == 0) {
                Intent intent = new Intent(Grape_SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Grape_SplashActivity.this.startActivity(intent);
            }

            if (Grape_SplashActivity.this.clickTarget == 1) {
                Intent intent = new Intent(Grape_SplashActivity.this, Grape_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Grape_SplashActivity.this.startActivity(intent);
            }

            // Every close requests a new ad, so a later tap can show another interstitial.
            Grape_SplashActivity.this.loadAdRequest();
        }

        /**
         * Nothing happens on load, because each tap checks isLoaded at the moment it happens.
         */
        public void onAdLoaded() {
        }
    }
}
