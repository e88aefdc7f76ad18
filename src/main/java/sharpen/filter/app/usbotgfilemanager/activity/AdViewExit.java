/*
 * Exit confirmation screen with a banner ad and a three-column grid of promoted apps. It first
 * uses the ad list cached in Start_Activity.AdItem. If that list is empty, AdLoadTask fetches it
 * from the ad service on a background thread, fills exitAds, stores it back in the cache and then
 * builds the grid on the UI thread. Tapping an app posts a click count in the background and opens
 * that app's store page. Yes broadcasts ACTION_CLOSE and closes the task's activities. No returns
 * to Start_Activity. The back button is ignored.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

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

import sharpen.filter.app.usbotgfilemanager.R;

import unnamed.AdRequest;
import unnamed.AdSettings;
import unnamed.AdViewHolder;
import unnamed.RecyclerItemClickHelper;

public class AdViewExit extends Activity implements View.OnClickListener {

    Button yesButton, noButton;
    RecyclerView recyclerView;
    /**
     * List shown in the grid; it is replaced by the cached list in initViews and setupAdGrid and
     * appended to by fetchAds.
     */
    ArrayList<Start_Activity.AdItem> exitAds = new ArrayList<>();
    /**
     * Copied from the response's "success" field; only the value 1 leads to ads being parsed.
     */
    int successFlag = 0;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Used later by the adapter, the intents and the package-name lookups.
        context = AdViewExit.this;

        initViews();
    }

    private void initViews() {
        yesButton = (Button) findViewById(R.id.btnyes);
        noButton = (Button) findViewById(R.id.btnno);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        exitAds = Start_Activity.AdItem.getAllAds();
        // A non-empty cache builds the grid at once; otherwise the grid waits for the network
        // fetch.
        if (exitAds.size() > 0) {
            setupAdGrid();
        } else {
            new AdLoadTask().execute();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnyes:
                // The broadcast goes out before finishAffinity, which finishes this activity and
                // those below it in the task that share its affinity.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finishAffinity();
                break;
            case R.id.btnno:
                // return to the main application activity
                Intent intent = new Intent(context, Start_Activity.class);
                // CLEAR_TOP finishes the activities above an existing Start_Activity, this one
                // included, and brings it to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Empty body: back does nothing, so the user must pick Yes or No.
     */
    @Override
    public void onBackPressed() {
    }

    private void setupAdGrid() {
        // Reads the cache again, so after AdLoadTask it sees the list fetchAds stored; if the
        // fetch produced nothing, the grid is not built and onNoAds runs.
        exitAds = Start_Activity.AdItem.getAllAds();
        boolean isAdsLoaded = exitAds.size() > 0;
        if (isAdsLoaded) {
            recyclerView = (RecyclerView) findViewById(R.id.ad_exit_recycle_view);
            recyclerView.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout requests and scrolling, so the grid stays as
            // first laid out.
            recyclerView.setLayoutFrozen(true);

            // 3 columns
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            AdsAdapter adsAdapter = new AdsAdapter(context, exitAds);
            recyclerView.setAdapter(adsAdapter);

            // The click position indexes exitAds, the same list the adapter shows, so positions
            // line up.
            RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, int position, View view) {
                    openApp(exitAds.get(position).getName(), exitAds.get(position).getPackageName());
                }
            });
        } else {
            onNoAds();
        }
    }

    /**
     * Runs on ClickCountTask's background thread and posts three form fields to the service.
     * Network errors are caught and dropped, so a failed count is neither reported nor retried.
     */
    private void sendClickCount(String clickedPackageName) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(AdSettings.adServiceUrl + "updatedownloadcount.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse r = httpClient.execute(httpPost);
            String res = EntityUtils.toString(r.getEntity());
            Log.i("Response : ", "" + res);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    private void openApp(String appName, String packageName) {
        // The count is posted in parallel with the store launch, not before it.
        new ClickCountTask().execute(packageName);
        try {
            // The market scheme opens a store app; if no activity handles it, the web URL for the
            // same package is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Runs on AdLoadTask's background thread. It posts this app's package name and parses the JSON
     * reply into AdItems from app_name, package_name and app_icon.
     */
    private void fetchAds() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(AdSettings.adServiceUrl + "getalladsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse r = httpClient.execute(httpPost);
            String res = EntityUtils.toString(r.getEntity());
            Log.i("Response : ", "" + res);

            JSONObject jsonObject = new JSONObject(res);
            // getInt throws when "success" is missing; the JSONException is caught below and
            // nothing is added.
            this.successFlag = jsonObject.getInt("success");
            if (successFlag == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String appName = object.getString("app_name");
                    // Read but unused; since getString throws on a missing key, an entry without
                    // app_desc still ends parsing at that entry.
                    object.getString("app_desc");
                    String appPackageName = object.getString("package_name");
                    String appIcon = object.getString("app_icon");
                    Start_Activity.AdItem item = new Start_Activity.AdItem();
                    item.setName(appName);
                    item.setPackageName(appPackageName);
                    item.setIconUrl(appIcon);
                    exitAds.add(item);
                    // The cache is updated after each item, so items parsed before a failing entry
                    // stay cached.
                    Start_Activity.AdItem.setAllAds(exitAds);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    private void onNoAds() {
    }

    /**
     * doInBackground hands its first argument, the clicked package name, to sendClickCount;
     * nothing further happens on completion.
     */
    class ClickCountTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void sendClick(String... params) {
            sendClickCount(params[0]);
            return null;
        }

        protected void onClickSent(Void v) {
            super.onPostExecute(v);
        }

        @Override
        protected Void doInBackground(String... voids) {
            return sendClick(voids);
        }

        @Override
        protected void onPostExecute(Void s) {
            onClickSent(s);
        }
    }

    /**
     * The fetch must finish before setupAdGrid, which onPostExecute runs on the UI thread once
     * doInBackground returns.
     */
    class AdLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void loadAds(Void... params) {
            fetchAds();
            return null;
        }

        protected void onAdsLoaded(Void v) {
            super.onPostExecute(v);
            setupAdGrid();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadAds(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onAdsLoaded(aVoid);
        }
    }

    /**
     * Adapter over the activity's ad list; onCreateViewHolder and onBindViewHolder forward to
     * createHolder and bindHolder.
     */
    public class AdsAdapter extends RecyclerView.Adapter {

        ArrayList<Start_Activity.AdItem> ads = new ArrayList<Start_Activity.AdItem>();
        Context context;

        public AdsAdapter(Context context, ArrayList<Start_Activity.AdItem> ads) {
            this.ads = ads;
            this.context = context;
        }

        public AdViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            AdViewHolder vh = new AdViewHolder(v);
            return vh;
        }

        public void bindHolder(AdViewHolder holder, int position) {
            Start_Activity.AdItem ad = ads.get(position);
            // Picasso loads the icon URL asynchronously into the holder's image, using the
            // activity's context.
            Picasso.with(AdViewExit.this.context).load(ad.getIconUrl()).into(holder.icon);
            holder.title.setText(ad.getName());
            // TextView.setTextSize(float) takes scaled pixels, so titles are 12 sp.
            holder.title.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AdViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }
}
