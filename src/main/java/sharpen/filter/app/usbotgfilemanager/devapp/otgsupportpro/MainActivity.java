/*
 * Hosts a two-tab ViewPager holding OTGFragment and DeviceFragment under a banner ad, and serves
 * as both the permission helper and the interstitial gate for those fragments. requestPermission
 * stores the request and its callbacks in fields, then runs the granted callback at once, asks the
 * system, or shows a rationale dialog. onRequestPermissionsResult later reads those same fields,
 * so only the most recent request gets an answer. showInterstitial counts every call in adCounter,
 * which both fragments share.
 */
package sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import sharpen.filter.app.usbotgfilemanager.R;

import unnamed.AdRequest;
import unnamed.Interstitial;
import unnamed.PermissionRequest;
import unnamed.RequestPermission;

public class MainActivity extends AppCompatActivity implements Interstitial, RequestPermission {

    Interstitial.Callback interstitialCallback;
    RequestPermission.GrantedCallback permissionGrantedCallback;
    RequestPermission.DeniedCallback permissionDeniedCallback;
    /**
     * Order matters: index 0 must be the OTG tab and index 1 the device tab, to agree with
     * getPageTitle and the fixed getCount of 2.
     */
    List<Fragment> fragments = new ArrayList<>();
    PermissionRequest permissionRequest = new PermissionRequest();
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int adCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        AdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        fragments.add(new OTGFragment());
        fragments.add(new DeviceFragment());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // These two listeners keep the selected tab and the pager position in step in both
        // directions.
        final ViewPager.OnPageChangeListener onPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * The fields are set before anything else, because onRequestPermissionsResult relies on them
     * once the system dialog returns. If the permission is already held, onGranted runs
     * synchronously here. When a rationale is due, the dialog appears only for a non-blank
     * message, and its OKAY button does nothing. In that case no system request follows and
     * neither callback runs. Exceptions thrown by callbacks are caught and printed.
     */
    private void checkPermission(PermissionRequest permissionRequest, RequestPermission.GrantedCallback permissionGrantedCallback, RequestPermission.DeniedCallback permissionDeniedCallback) {
        this.permissionRequest = permissionRequest;
        this.permissionGrantedCallback = permissionGrantedCallback;
        this.permissionDeniedCallback = permissionDeniedCallback;
        try {
            int hasPerm = ContextCompat.checkSelfPermission(this,
                    permissionRequest.getPermission());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                permissionGrantedCallback.onGranted(this);
            } else {
                if (!ActivityCompat
                        .shouldShowRequestPermissionRationale(this,
                                permissionRequest.getPermission())) {
                    ActivityCompat
                            .requestPermissions(
                                    this,
                                    new String[]{permissionRequest.getPermission()},
                                    permissionRequest.getRequestCode());
                } else {
                    if (StringUtils.isNotBlank(permissionRequest.getMessage())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        builder.setTitle("Permission request");
                        builder.setMessage(permissionRequest.getMessage());
                        builder.setPositiveButton("OKAY",
                                new OkClickListener());
                        builder.show();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class OkClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // An empty grantResults counts as a denial. Only the first entry is checked, because each
        // request asks for a single permission.
        if (requestCode == permissionRequest.getRequestCode()) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    permissionGrantedCallback.onGranted(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    permissionDeniedCallback.onDenied(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public void requestPermission(PermissionRequest permissionRequest, RequestPermission.GrantedCallback permissionGrantedCallback, RequestPermission.DeniedCallback permissionDeniedCallback) {
        checkPermission(permissionRequest, permissionGrantedCallback, permissionDeniedCallback);
    }


    /**
     * A false showChanceAd never runs the callback, yet it still advances the counter.
     */
    @Override
    public void showInterstitial(boolean showChanceAd, Interstitial.Callback callback) {
        this.interstitialCallback = callback;
        if (showChanceAd) {
            // Traced from 0: calls with counts 0, 3 and 6 stop here, while calls with counts 1, 2,
            // 4 and 5 continue.
            if (adCounter % 3 == 0) {
                // every third call does not run the callback
            } else {
                callback.onContinue();
            }
        }
        adCounter++;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Hard-coded to 2, so it must change together with the fragments list.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than 0 gets the device title.
            if (position == 0)
                return "OTG";
            else
                return "DEVICE INFO";
        }
    }


}
