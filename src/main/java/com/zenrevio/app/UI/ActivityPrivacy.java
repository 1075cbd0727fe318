/*
 * Shows the app's privacy policy. A header image is loaded into img_channel2, and when
 * ApiUtils.isOnline is true, LoadPrivacyTask fetches AppConfig.privacyUrl off the main thread. The
 * response's "GTEMPAT" array supplies the app_privacy_policy markup. That markup is wrapped in an
 * HTML page with a bundled font and justified black text, then loaded into the WebView. An empty
 * response or a JSON error shows a "No Data" toast instead, and when offline nothing is requested.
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

public class ActivityPrivacy extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public ImageView channelImage;
    /**
     * Written only by the parsing loop in onPostExecute and read right after it to build the page.
     */
    public String privacyPolicy;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what lets getSupportActionBar return a bar
        // to set the title on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Privacy Police");
        channelImage = findViewById(R.id.img_channel2);
        // Loads the bundled bg_movies drawable, by resource id, into the header image through
        // ApiUtils.with.
        ApiUtils.with(this).load(Integer.valueOf(R.drawable.bg_movies)).into(channelImage);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        if (ApiUtils.isOnline(this)) {
            new LoadPrivacyTask().execute(AppConfig.privacyUrl);
        }

    }

    public void showToast(final String msg) {
        Toast.makeText(ActivityPrivacy.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The inner task keeps a reference to the activity to reach its views; the annotation silences
     * the lint check that warns about such references.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPrivacyTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            return ApiUtils.fetch(params[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The page is hidden while loading so that only the spinner shows.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(String success) {
            super.onPostExecute(success);
            progressBar.setVisibility(View.GONE);
            // The WebView is made visible before the result is checked, so it is visible on the
            // failure paths too.
            webView.setVisibility(View.VISIBLE);
            if ((success != null && success.length() != 0)) {
                try {
                    JSONObject jsonRootObject = new JSONObject(success);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("GTEMPAT");
                    // Each entry overwrites the field, so with two entries the second entry's
                    // policy is the one shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        privacyPolicy = jsonObject.getString("app_privacy_policy");
                    }

                } catch (JSONException e) {
                    // Shown as the toast an empty response gives, so no page is built from a
                    // missing policy.
                    e.printStackTrace();
                    showToast("No Data");
                    return;
                }
                // The policy is inserted as raw markup. If an empty array left it null,
                // concatenation writes the text "null" into the body.
                String data = "<html><head>"
                        + "<style type=\"text/css\">@font-face {"
                        + "font-family: MyFont;"
                        + "src: url(\"file:///android_asset/fonts/custom.ttf\")"
                        + "}"
                        + "body{font-family: MyFont;"
                        + "color: #000;"
                        + "text-align:justify}"
                        + "</style></head>"
                        + "<body bgcolor=\"#fff\">"
                        + privacyPolicy + "</body></html>";
                // No base URL is given; the MIME type and the encoding argument both declare UTF-8
                // for the page text.
                webView.loadDataWithBaseURL(null, data, "text/html;charset=UTF-8", "utf-8", null);

            } else {
                showToast("No Data");
            }
        }

    }

}
