/*
 * Shows the app's DMCA text in a WebView. When ApiUtils reports the device online, onCreate starts
 * a DescriptionLoader on AppConfig.DMCA_URL. The loader shows the progress bar while
 * ApiUtils.fetch runs on a background thread. It then parses the reply as a JSON object whose
 * "GTEMPAT" array holds entries with an "app_description" field, wraps that text in an HTML page
 * with a bundled font, and loads the page into the WebView. An empty or null reply, or a JSON
 * error, ends in a "No Data" toast instead.
 */
package com.zenrevio.app.UI;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrevio.app.R;

import base.common.net.util.ApiUtils;
import app.movies.core.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDMCA extends AppCompatActivity {

    public ImageView channelImage;
    /**
     * Set by DescriptionLoader from the array entries and read only when building the HTML page.
     */
    public String description;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("DMCA");

        channelImage = findViewById(R.id.img_channel2);
        // Fills the header image with the bundled movie background drawable, which needs no
        // network.
        ApiUtils.with(this).load(R.drawable.bg_movies).into(channelImage);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Check Network Status
        if (ApiUtils.isOnline(this)) {
            // Get Description
            new DescriptionLoader().execute(AppConfig.DMCA_URL);
        }
    }

    /**
     * Lint flags a non-static AsyncTask because it keeps a reference to the activity. The warning
     * is suppressed so the task can reach progressBar and webView directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class DescriptionLoader extends AsyncTask<String, String, String> {

        public DescriptionLoader() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs off the main thread. strings[0] is the URL passed to execute, and a null or
            // empty result is handled in onPostExecute.
            return ApiUtils.fetch(strings[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            if(result != null && result.length() != 0) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(result);
                    // Getting JSON
                    JSONArray listData = jsonObj.getJSONArray("GTEMPAT");
                    // Each entry overwrites description, so with several entries only the last
                    // one's text is shown.
                    for (int i = 0; i < listData.length(); i++) {
                        JSONObject obj = listData.getJSONObject(i);
                        description = obj.getString("app_description");
                    }
                } catch (JSONException e) {
                    // A parse error is logged and shown as the toast an empty response gives, so
                    // no page is built from a missing description.
                    e.printStackTrace();
                    showToast("No Data");
                    return;
                }

                String summary = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}" +
                        "body{font-family: MyFont;color: #000;text-align:justify}</style></head>" +
                        "<body bgcolor=\"#fff\">" + description + "</body></html>";
                // The page is passed as a string, not fetched by URL. Giving UTF-8 in both the
                // MIME type and the encoding argument keeps non-ASCII text intact.
                webView.loadDataWithBaseURL(null, summary, "text/html;charset=UTF-8", "utf-8", null);
            } else {
                showToast("No Data");
            }
        }

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
