/*
 * Entry menu with two images: the file-manager image leads to WelcomeScreen and the USB OTG image
 * leads to Grape_SplashActivity, shown with a banner ad, one native ad and an optional
 * interstitial. A tap stores its target in clickTarget and then either shows a loaded
 * interstitial, whose onAdClosed opens that target and requests the next ad, or opens the target
 * directly. Back opens Start_Activity.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import sharpen.filter.app.usbotgfilemanager.activity.Start_Activity;
import sharpen.filter.app.usbotgfilemanager.activity.WelcomeScreen;

import unnamed.AdRequest;
import unnamed.AdSettings;
import unnamed.BaseAdListener;
import unnamed.InterstitialLoader;

public class frist_activity extends AppCompatActivity {
	/**
	 * Both images are looked up in onCreate and serve only as tap targets.
	 */
	ImageView fileManagerImage, usbOtgImage;

    private NativeAdDetails freeAppAd = null;
    private TextView freeAppText = null;
    private ImageView freeAppImage = null;
    private StartAppNativeAd nativeAd;
    private AdEventListener adListener;
	private InterstitialLoader interstitial;
	/**
	 * 0 selects WelcomeScreen and 1 selects Grape_SplashActivity. onAdClosed reads it once an
	 * interstitial is dismissed, and it defaults to 0.
	 */
	int clickTarget;

    /**
     * The native ad and its listener exist before onCreate, so the loadAd call there already has a
     * listener to report to.
     */
    public frist_activity() {
        freeAppImage = null;
        freeAppText = null;
        nativeAd = new StartAppNativeAd(this);
        adListener = new NativeAdListener();
    }

    class NativeAdListener implements AdEventListener {
        NativeAdListener() {

        }

        /**
         * Takes the first ad when the list is non-empty. An empty list keeps any earlier ad, which
         * still gets an impression and fills the views.
         */
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = frist_activity.this.nativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                frist_activity.this.freeAppAd = nativeAds.get(0);
            }
            if (frist_activity.this.freeAppAd != null) {
                frist_activity.this.freeAppAd.sendImpression(frist_activity.this);
                if (frist_activity.this.freeAppImage != null && frist_activity.this.freeAppText != null) {
                    frist_activity.this.freeAppImage.setEnabled(true);
                    frist_activity.this.freeAppText.setEnabled(true);
                    frist_activity.this.freeAppImage.setImageBitmap(frist_activity.this.freeAppAd.getImageBitmap());
                    frist_activity.this.freeAppText.setText(frist_activity.this.freeAppAd.getTitle());
                }
            }
        }

        /**
         * Only the text view reports the failure, and only when it was found.
         */
        public void onFailedToReceiveAd(Ad ad) {
            if (frist_activity.this.freeAppText != null) {
                frist_activity.this.freeAppText.setText("Error while loading Native Ad");
            }
        }
    }

    /**
     * Has the public (View) signature that a layout onClick attribute needs. It does nothing until
     * an ad has arrived.
     */
    public void freeAppClick(View view) {
        if (this.freeAppAd != null) {
            this.freeAppAd.sendClick(this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.frist_activity);
		this.interstitial = new InterstitialLoader(this);
		// When interstitials are disabled, the loader gets no unit ID, no listener and no request.
		if(AdSettings.interstitialEnabled) {
			this.interstitial.setAdUnitId(this.getString(R.string.admob_inter_id));
			this.interstitial.setAdListener(new InterstitialAdListener());
			this.loadAdRequest();
		}
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        this.freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
        this.freeAppText = (TextView) this.findViewById(R.id.txtFreeApp);
        this.nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), this.adListener);
        this.fileManagerImage = (ImageView) this.findViewById(R.id.filemanger);

        this.fileManagerImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
				// Set first so that onAdClosed knows which screen to open if the ad is shown.
				frist_activity.this.clickTarget = 0;
				if(frist_activity.this.interstitial.isLoaded()) {
					frist_activity.this.interstitial.show();
				} else {
					// Without a ready interstitial the screen opens at once. CLEAR_TOP removes any
					// activities above an existing WelcomeScreen in the task.
					Intent intent = new Intent(frist_activity.this, WelcomeScreen.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					frist_activity.this.startActivity(intent);
				}
            }
        });

        this.usbOtgImage = (ImageView) this.findViewById(R.id.usbotg);
        this.usbOtgImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
				// 1 sends onAdClosed to Grape_SplashActivity.
				frist_activity.this.clickTarget = 1;
				if(frist_activity.this.interstitial.isLoaded()) {
					frist_activity.this.interstitial.show();
				} else {
					Intent intent = new Intent(frist_activity.this, Grape_SplashActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					frist_activity.this.startActivity(intent);
				}
            }
        });

    }

    /**
     * Builds a fresh request and loads it into the same loader. It runs in onCreate and after
     * every close.
     */
    private void loadAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
		AdRequest adRequest = builder.build();
		this.interstitial.loadAd(adRequest);
	}

    /**
     * super.onBackPressed is not called, so this screen is not finished and Start_Activity opens
     * on top of it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, Start_Activity.class);
        this.startActivity(intent);
    }
	class InterstitialAdListener extends BaseAdListener {
		InterstitialAdListener() {
		}

		/**
		 * The two checks are independent, but clickTarget holds only 0 or 1, so at most one screen
		 * opens per close.
		 */
		public void onAdClosed() {
			if(frist_activity.this.clickTarget == 0) {
				Intent intent = new Intent(frist_activity.this, WelcomeScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				frist_activity.this.startActivity(intent);
			}

			if(frist_activity.this.clickTarget == 1) {
				Intent intent = new Intent(frist_activity.this, Grape_SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				frist_activity.this.startActivity(intent);
			}

			// Requests another interstitial so that the next tap can show one too.
			frist_activity.this.loadAdRequest();
		}

		/**
		 * Nothing is needed on load, because the tap handlers query isLoaded directly.
		 */
		public void onAdLoaded() {
		}
	}
}
