/*
 * Shows the app's launch screen: a banner ad, an optional interstitial in front of frist_activity,
 * a link to this app's store page, and a three-column grid of promoted apps fetched from an ad
 * service. onCreate sets up the ads and permissions, then initViews wires the click handlers,
 * registers a close receiver and starts the background tasks. Three AsyncTasks post to the ad
 * service and fill topAds, allAds and extraAds along with the static lists in AdItem. Each task
 * calls showAds on the UI thread when it finishes. All three fetches share the adSuccess field, so
 * whichever parses last decides whether the grid is drawn.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sharpen.filter.app.usbotgfilemanager.AppRater;
import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.frist_activity;

import unnamed.AdRequest;
import unnamed.AdSettings;
import unnamed.AdViewHolder;
import unnamed.BaseAdListener;
import unnamed.InterstitialLoader;
import unnamed.RecyclerItemClickHelper;

public class Start_Activity extends Activity {
    private Context context;
    private Activity activity;
    ImageView startImage;
    private boolean shown = false;

    private ImageView moreButton;
    private InterstitialLoader interstitialAd;
    RecyclerView adRecyclerView;

    ArrayList<AdItem> topAds = new ArrayList<>();
    ArrayList<AdItem> allAds = new ArrayList<>();
    ArrayList<AdItem> extraAds = new ArrayList<>();
    /**
     * Holds the last "success" value parsed by any of the three fetches. It stays 0 until one of
     * them parses a response, and every showAds call reads it.
     */
    int adSuccess = 0;

    /**
     * Body of the most recent click or install report. It is only ever written here.
     */
    String lastResponse = "";

    private CloseReceiver closeReceiver;
    /**
     * Key in the preferences file named after the package. It records whether the install report
     * has been sent.
     */
    private static String installPrefKey = "install_pref_infius";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppRater.with(this).start();
        setContentView(R.layout.taptostartactivity);

        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        context = this;
        activity = this;


        // Permissions are requested at runtime only above API 21, where hasPermissions can report
        // them missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasPermissions()) {
            requestStoragePermissions();
        }
        // The loader is created even when interstitials are disabled, because the start button's
        // handler always calls isLoaded on it.
        interstitialAd = new InterstitialLoader(Start_Activity.this);

        if (AdSettings.interstitialEnabled) {

            interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
            interstitialAd.setAdListener(new InterstitialListener());
            loadInterstitial();
        }

        initViews();
    }


    /**
     * Requests a fresh interstitial. It is called once at start and again after each ad is closed,
     * so the next tap on start can show a new ad.
     */
    private void loadInterstitial() {
        AdRequest adr = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adr);
    }


    private void initViews() {
        startImage = (ImageView) findViewById(R.id.lin_start);
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, it is shown and navigation waits for
                // InterstitialListener.onAdClosed. Without an ad, the next screen opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent last = new Intent(Start_Activity.this, frist_activity.class);
                    last.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(last);
                }

            }
        });




        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens this app's own store page in a separate document task, kept out of the
                // back stack. If no app handles market: links, the store's web page opens instead.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    context.getPackageName())));
                }
            }
        });



        IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");

        // The receiver lets another screen finish this one by broadcasting ACTION_CLOSE. It stays
        // registered until onDestroy unregisters it.
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, intentFilter);

        // checkInstallReported sets the flag on its first call, so the report runs once per
        // install unless reportInstall clears the flag after a network failure.
        if (!checkInstallReported())   new ReportInstallTask().execute();


        // The three fetches run concurrently, in no fixed order. Each one triggers showAds when it
        // completes, so the grid may be rebuilt up to three times.
        new FetchTopAdsTask().execute();
        new FetchAllAdsTask().execute();
        new FetchExtraAdsTask().execute();
    }

    /**
     * Returns the stored flag as it was before the call, and sets it to true if it was false. On
     * first launch it reads false, writes true and returns false, so the caller starts the report.
     * On the second launch it reads true and the report is skipped.
     */
    private boolean checkInstallReported() {

        final String PREFS_NAME = context.getPackageName();
        boolean installReported;


        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        installReported = prefs.getBoolean(installPrefKey, false);


        if (!installReported) {
            // Mark the install as reported for later launches
            prefs.edit().putBoolean(installPrefKey, true).commit();
        }
        return installReported;
    }

    private void showAds() {

        // Both conditions are needed because adSuccess comes from whichever fetch parsed last, so
        // topAds can hold items even when the latest response's success was not 1. For example,
        // the top fetch loads 6 items and then the all-ads response has success 0. The next
        // showAds takes the else branch and leaves the earlier grid in place, since only this
        // branch clears the container.
        boolean dataArrived = (adSuccess == 1 && topAds.size() > 0);

        if (dataArrived) {

            RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.adView);

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.adview_layout, null);
            // Clearing first stops repeated calls from stacking several grids in the container.
            layout1.removeAllViews();
            layout1.addView(view);

            adRecyclerView = (RecyclerView) view.findViewById(R.id.ad_recycle_view);
            RecyclerView.LayoutManager adRecyclerLayoutManager = null;
            adRecyclerView.setHasFixedSize(true);
            adRecyclerView.setLayoutFrozen(true);
            adRecyclerLayoutManager = new GridLayoutManager(this, 3);
            ((GridLayoutManager) adRecyclerLayoutManager).setOrientation(GridLayoutManager.VERTICAL);

            adRecyclerView.setLayoutManager(adRecyclerLayoutManager);

            RecyclerView.Adapter madapter = new AdAdapter(context, topAds);
            adRecyclerView.setAdapter(madapter);


            // A click sends the package to the ad service and opens its store page. The position
            // indexes topAds, the same list the adapter shows.
            RecyclerItemClickHelper.addTo(adRecyclerView).setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {

                    openMarket(topAds.get(position).getName(), topAds.get(position).getPackageName());

                }
            });

        } else {
            onAdsUnavailable();
        }

    }

    private void onAdsUnavailable() {

    }

    /**
     * Runs on a background thread from FetchTopAdsTask. It posts this package name to the top-ads
     * endpoint and expects JSON with an integer success and, when that is 1, a data array of
     * objects with app_name, package_name and app_icon. Network and JSON errors are swallowed,
     * leaving adSuccess and topAds wherever they got to. A missing field ends the loop early and
     * keeps the earlier items.
     */
    private void fetchTopAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AdSettings.adServiceUrl + "get12adsnew.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);

            String responseText = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", responseText + "");
            JSONObject json = new JSONObject(responseText);
            adSuccess = json.getInt("success");
            if (adSuccess == 1) {
                JSONArray jarray = json.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    String name = object.getString("app_name");
                    String packagename = object.getString("package_name");
                    String iconurl = object.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setName(name);
                    item.setPackageName(packagename);
                    item.setIconUrl(iconurl);
                    topAds.add(item);
                    // Points the static AdItem.topAds at this same list, so it sees each item as
                    // it is added.
                    AdItem.setTopAds(topAds);
                }

            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Sends the same request and parses the same way as fetchTopAds, but against the all-ads
     * endpoint. It fills allAds and AdItem's static list, and it also overwrites the shared
     * adSuccess.
     */
    private void fetchAllAds() {

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AdSettings.adServiceUrl + "getalladsnew.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);

            String responseText = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", responseText + "");
            JSONObject json = new JSONObject(responseText);
            adSuccess = json.getInt("success");
            if (adSuccess == 1) {
                JSONArray jarray = json.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    String name = object.getString("app_name");
                    String packagename = object.getString("package_name");
                    String iconurl = object.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setName(name);
                    item.setPackageName(packagename);
                    item.setIconUrl(iconurl);
                    allAds.add(item);
                    AdItem.setAllAds(allAds);
                }

            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Posts to the same all-ads endpoint as fetchAllAds and parses the same way, but fills
     * extraAds and its static list. Each list comes from its own separate request.
     */
    private void fetchExtraAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AdSettings.adServiceUrl + "getalladsnew.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);

            String responseText = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", responseText + "");
            JSONObject json = new JSONObject(responseText);
            adSuccess = json.getInt("success");
            if (adSuccess == 1) {
                JSONArray jarray = json.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    String name = object.getString("app_name");
                    String packagename = object.getString("package_name");
                    String iconurl = object.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setName(name);
                    item.setPackageName(packagename);
                    item.setIconUrl(iconurl);
                    extraAds.add(item);
                    AdItem.setExtraAds(extraAds);
                }

            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Sends this package, the clicked package and ad type 1 to the download-count endpoint. It
     * runs inside ReportClickTask, off the UI thread. Failures are ignored, so a lost click is not
     * retried.
     */
    private void reportClick(String clickedpackage) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AdSettings.adServiceUrl + "updatedownloadcount.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackage));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);

            String responseText = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", responseText + "");
            lastResponse = responseText;
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Posts only this package name to the download-count endpoint. On a network failure it resets
     * the install flag to false, so checkInstallReported lets the next launch try again. Any reply
     * that arrives counts as reported.
     */
    private void reportInstall() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AdSettings.adServiceUrl + "updatedownloadcount.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);

            String responseText = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", responseText + "");
            lastResponse = responseText;
        } catch (ClientProtocolException e) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(installPrefKey, false).commit();
        } catch (IOException e) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(installPrefKey, false).commit();
        }
    }

    /**
     * Starts the click report in the background before leaving the screen. It then opens the store
     * app for the package, falling back to the store's web page when no app handles market: links.
     */
    private void openMarket(String name, String packageName) {
        new ReportClickTask().execute(packageName);
        Intent goToMarket = null;
        try {
            goToMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Passes the clicked package name, params[0], to reportClick so the network call stays off the
     * UI thread.
     */
    class ReportClickTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            reportClick(params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs reportInstall off the UI thread. onCreate starts it only when checkInstallReported
     * returned false.
     */
    class ReportInstallTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            reportInstall();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Back opens AdViewExit instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(context, AdViewExit.class);
        startActivity(i);
    }

    /**
     * Fetches in doInBackground, then calls showAds in onPostExecute, which runs on the UI thread
     * where views may be changed.
     */
    class FetchTopAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchTopAds();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAds();
        }
    }

    /**
     * Same pattern as FetchTopAdsTask, for fetchAllAds. Its showAds call still draws topAds, gated
     * by the adSuccess this fetch just wrote.
     */
    class FetchAllAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAllAds();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAds();
        }
    }

    /**
     * Same pattern as FetchTopAdsTask, for fetchExtraAds.
     */
    class FetchExtraAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchExtraAds();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews, so the receiver does not outlive the
        // activity.
        unregisterReceiver(closeReceiver);
    }

    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");

            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }

    }

    /**
     * Returns true only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted. The CAMERA result
     * is held in readPermissionCheck.
     */
    private boolean hasPermissions() {
        int writePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return ((writePermissionCheck == PackageManager.PERMISSION_GRANTED) && (readPermissionCheck == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Requests the storage and camera permissions.
     */
    private void requestStoragePermissions() {
        // Request code 1 is the one onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int readPermissionCheck = grantResults[1];
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {

                }
            }
        }
    }


    /**
     * Plain record of a name, package and icon URL, each starting as an empty string. The fetch
     * methods point the static lists at the activity's own lists, so both sides share the same
     * items instead of holding copies.
     */
    public static class AdItem {
        String name = "", packageName = "", iconUrl = "";
        public static ArrayList<AdItem> topAds = new ArrayList<>();
        public static ArrayList<AdItem> extraAds = new ArrayList<>();
        public static ArrayList<AdItem> allAds = new ArrayList<>();

        public static void setExtraAds(ArrayList<AdItem> list) {
            extraAds = list;
        }

        public static void setTopAds(ArrayList<AdItem> list) {
            topAds = list;
        }

        public String getName() {

            return name;
        }

        public void setName(String name) {

            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public static ArrayList<AdItem> getAllAds() {
            return allAds;
        }

        public static void setAllAds(ArrayList<AdItem> list) {
            allAds = list;
        }

    }


    /**
     * Binds the given list to grid cells inflated from adview_listitem; showAds passes topAds. The
     * adapter keeps the list reference and reads it again on every bind.
     */
    public class AdAdapter extends RecyclerView.Adapter {

        ArrayList<AdItem> items = new ArrayList();
        Context context;

        public AdAdapter(Context ctx, ArrayList<AdItem> list) {
            items = list;
            context = ctx;
        }


        // Create new views
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // create a new view
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            bindHolder(holder, i);
        }


        public AdViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);

            return new AdViewHolder(view);
        }

        public void bindHolder(AdViewHolder holder, final int i) {
            AdItem item = items.get(i);

            // Picasso loads the icon URL asynchronously into the cell's icon view.
            Picasso.with(Start_Activity.this.context).load(item.getIconUrl()).into(holder.icon);

            holder.title.setText(item.getName());
            holder.title.setTextSize(12);


        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * After the ad closes, the user goes on to frist_activity, just as the start button does when
     * no ad is loaded. A new ad is then requested for the next tap.
     */
    class InterstitialListener extends BaseAdListener {

        @Override
        @SuppressLint("WrongConstant")
        public void onAdClosed() {

            Intent i = new Intent(Start_Activity.this, frist_activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            loadInterstitial();
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }
    }
}
