/*
 * Shows whether the device reports USB host support, revealing the answer after a spinning
 * animation, alongside a banner ad and one native ad. onCreate loads both ads, reads the system
 * feature into isUsbHostSupported and attaches a rotation to the prank image. When the rotation
 * ends, onAnimationEnd swaps in the supported or unsupported image and plays a second animation.
 * Back returns to Grape_SplashActivity.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import unnamed.AdRequest;

public class Grape_MainActivity extends AppCompatActivity implements Animation.AnimationListener {
    Activity activity;
    boolean isUsbHostSupported;
    RotateAnimation rotateAnimation;
    private Animation togetherAnimation;
    private ImageView prankImage;
    private ImageView resultImage;
    /**
     * Set by the listener once a native ad arrives. It stays null until then, so freeAppClick does
     * nothing before an ad has loaded.
     */
    private NativeAdDetails freeAppAd = null;
    private TextView freeAppText = null;
    private ImageView freeAppImage = null;
    private StartAppNativeAd nativeAd;
    private AdEventListener adListener;

    /**
     * The native ad object and its listener are built here, before onCreate, so onCreate can start
     * loading as soon as it has found its views.
     */
    public Grape_MainActivity() {
        freeAppImage = null;
        freeAppText = null;
        nativeAd = new StartAppNativeAd(this);
        adListener = new NativeAdListener();
    }

    class NativeAdListener implements AdEventListener {
        NativeAdListener() {
        }

        public void onReceiveAd(Ad ad) {
            // Only the first returned ad is used. An empty list leaves freeAppAd unchanged.
            ArrayList<NativeAdDetails> nativeAds = Grape_MainActivity.this.nativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                Grape_MainActivity.this.freeAppAd = nativeAds.get(0);
            }
            if (Grape_MainActivity.this.freeAppAd != null) {
                // The impression is sent even if the views are missing. The image and title are
                // filled in only when both views were found.
                Grape_MainActivity.this.freeAppAd.sendImpression(Grape_MainActivity.this);
                if (Grape_MainActivity.this.freeAppImage != null && Grape_MainActivity.this.freeAppText != null) {
                    Grape_MainActivity.this.freeAppImage.setEnabled(true);
                    Grape_MainActivity.this.freeAppText.setEnabled(true);
                    Grape_MainActivity.this.freeAppImage.setImageBitmap(Grape_MainActivity.this.freeAppAd.getImageBitmap());
                    Grape_MainActivity.this.freeAppText.setText(Grape_MainActivity.this.freeAppAd.getTitle());
                }
            }
        }

        /**
         * On failure only the text view shows a message, and the image view is left as it was.
         */
        public void onFailedToReceiveAd(Ad ad) {
            if (Grape_MainActivity.this.freeAppText != null) {
                Grape_MainActivity.this.freeAppText.setText("Error while loading Native Ad");
            }
        }
    }

    /**
     * Has the public (View) signature that a layout onClick attribute needs. A click is reported
     * only once an ad is held.
     */
    public void freeAppClick(View view) {
        if (this.freeAppAd != null) {
            this.freeAppAd.sendClick(this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.grape_activity_main);
        this.activity = this;
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
        this.freeAppText = (TextView) this.findViewById(R.id.txtFreeApp);
        // Asks for one ad with its bitmap downloaded automatically, so onReceiveAd can read
        // getImageBitmap directly.
        this.nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), this.adListener);
        // The feature is read once, here. The result is shown only later, in onAnimationEnd.
        this.isUsbHostSupported = this.checkUsbHostFeature(this);
        this.prankImage = (ImageView) this.findViewById(R.id.img_prank);
        this.resultImage = (ImageView) this.findViewById(R.id.img_result);
        // Hidden so that the result appears only when the rotation finishes.
        this.resultImage.setVisibility(View.INVISIBLE);
        // Makes a full turn about the image's own centre, at 0.5 of its width and height. A
        // duration of 1000 ms with 3 repeats gives 4 runs, so about 4 seconds pass before
        // onAnimationEnd.
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation.setAnimationListener(this);
        this.rotateAnimation.setDuration(1000);
        this.rotateAnimation.setRepeatCount(3);
        this.prankImage.setAnimation(this.rotateAnimation);
        this.prankImage.setVisibility(View.VISIBLE);
        this.togetherAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.together);
        // Both animations share this listener, so onAnimationEnd compares against rotateAnimation
        // to react only once.
        this.togetherAnimation.setAnimationListener(this);
    }

    public void onAnimationEnd(Animation animation) {
        // The together animation also ends here but fails this test, so the result is not redrawn
        // or restarted.
        if (animation == this.rotateAnimation) {
            this.prankImage.setVisibility(View.INVISIBLE);
            if (this.isUsbHostSupported) {
                this.resultImage.setImageResource(R.drawable.otg_supported);
            } else {
                this.resultImage.setImageResource(R.drawable.otg_notsupported);
            }
            this.resultImage.setVisibility(View.VISIBLE);
            this.resultImage.startAnimation(this.togetherAnimation);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public boolean checkUsbHostFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.usb.host");
    }

    /**
     * super.onBackPressed finishes this screen first. CLEAR_TOP then removes any activities above
     * an existing Grape_SplashActivity in the task, and the Key_Press extra tags the launch as
     * coming from Back.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Grape_SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Key_Press", "Back_Press");
        this.startActivity(intent);
    }
}
