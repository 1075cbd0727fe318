/*
 * Shows one full-screen interstitial ad, then hands the movie it was given on to the detail
 * screen. onCreate copies every movie extra from the incoming Intent into fields. It then picks
 * the ad network from ActivitySplash.adsStatus: "admob" uses Google Mobile Ads, and any other
 * value uses Facebook Audience Network, both with ActivitySplash.interstitialAdId. Each listener
 * shows the ad the moment it loads. The AdMob open, close and failed-load callbacks and the
 * Facebook error and dismiss callbacks each rebuild an Intent with the same keys, start
 * ActivityDetailMovies and finish this screen. onDestroy releases the Facebook ad when that branch
 * created one.
 */
package com.zenrevio.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.zenrevio.app.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivityAds extends AppCompatActivity {

    /**
     * These hold copies of the incoming extras. getStringExtra gives null for a missing key and
     * putExtra passes that null on, so the detail screen sees the same missing values this screen
     * received.
     */
    public String movieId,title,image,url,subtitle,embedUrl,imdbRating,rated,runtime,trailer,description,quality,
            year,genre,director,writer,actors,country,download,categoryId;

    // Ad Mob
    public InterstitialAd adMobInterstitial;

    // Facebook
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the ad screen. The flags are set on the window before the
        // content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aciklan);

        // Get Intent Data
        Intent intent = getIntent();
        // Keys read here must match the keys written in the forwarding callbacks below. Renaming
        // one side alone drops that value on the detail screen.
        movieId = intent.getStringExtra("Id");
        title = intent.getStringExtra("Title");
        image = intent.getStringExtra("Image");
        url = intent.getStringExtra("URL");
        subtitle = intent.getStringExtra("Subtitle");
        trailer = intent.getStringExtra("Trailer");
        description = intent.getStringExtra("Description");
        embedUrl = intent.getStringExtra("EmbedURL");
        imdbRating = intent.getStringExtra("IMDBRating");
        rated = intent.getStringExtra("Rated");
        runtime = intent.getStringExtra("Runtime");
        quality = intent.getStringExtra("Quality");
        year = intent.getStringExtra("Year");
        genre = intent.getStringExtra("Genre");
        download = intent.getStringExtra("Download");
        categoryId = intent.getStringExtra("Cat_Id");
        director = intent.getStringExtra("Director");
        writer = intent.getStringExtra("Writer");
        writer = intent.getStringExtra("Writer");
        actors = intent.getStringExtra("Actors");
        country = intent.getStringExtra("Country");

        // Only the exact string "admob" selects AdMob, and any other value falls to Facebook.
        // adsStatus must be non-null here, since equals is called on it.
        if (ActivitySplash.adsStatus.equals("admob")) {
            // Initialize Ads
            String appAdsId = ActivitySplash.appAdsId;
            // Initializes the Mobile Ads SDK with the app id from the splash screen each time this
            // screen is created, before any ad object is built.
            MobileAds.initialize(this, appAdsId);

            adMobInterstitial = new InterstitialAd(ActivityAds.this);
            // The ad unit id has to be set before loadAd. The same interstitialAdId field also
            // feeds the Facebook branch, so it must hold an id for whichever network adsStatus
            // names.
            adMobInterstitial.setAdUnitId(ActivitySplash.interstitialAdId);
            // Load Ads
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as loading finishes, so the user waits here only for
                    // the load. If loading fails, onAdFailedToLoad takes over instead.
                    adMobInterstitial.show();
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad forwards all twenty extras to the detail screen. finish()
                    // removes this screen, so Back from the details does not return here.
                    Intent intent = new Intent(getApplicationContext(), ActivityDetailMovies.class);
                    intent.putExtra("Id", movieId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", image);
                    intent.putExtra("URL", url);
                    intent.putExtra("Subtitle", subtitle);
                    intent.putExtra("IMDBRating", imdbRating);
                    intent.putExtra("Rated", rated);
                    intent.putExtra("Runtime", runtime);
                    intent.putExtra("Trailer", trailer);
                    intent.putExtra("Description", description);
                    intent.putExtra("Quality", quality);
                    intent.putExtra("Year", year);
                    intent.putExtra("Genre", genre);
                    intent.putExtra("Director", director);
                    intent.putExtra("EmbedURL", embedUrl);
                    intent.putExtra("Writer", writer);
                    intent.putExtra("Actors", actors);
                    intent.putExtra("Download", download);
                    intent.putExtra("Country", country);
                    intent.putExtra("Cat_Id", categoryId);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdOpened() {
                    // Forwarding also runs when the ad opens, with the same extras as onAdClosed,
                    // so the detail screen is started without waiting for the user to close the
                    // ad.
                    Intent intent = new Intent(getApplicationContext(), ActivityDetailMovies.class);
                    intent.putExtra("Id", movieId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", image);
                    intent.putExtra("URL", url);
                    intent.putExtra("Subtitle", subtitle);
                    intent.putExtra("IMDBRating", imdbRating);
                    intent.putExtra("Rated", rated);
                    intent.putExtra("Runtime", runtime);
                    intent.putExtra("Trailer", trailer);
                    intent.putExtra("Description", description);
                    intent.putExtra("Quality", quality);
                    intent.putExtra("Year", year);
                    intent.putExtra("Genre", genre);
                    intent.putExtra("Director", director);
                    intent.putExtra("Writer", writer);
                    intent.putExtra("Actors", actors);
                    intent.putExtra("Country", country);
                    intent.putExtra("EmbedURL", embedUrl);
                    intent.putExtra("Download", download);
                    intent.putExtra("Cat_Id", categoryId);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On a failed load no ad is shown and the user goes straight to the details.
                    // errorCode is not inspected, so every failure is handled alike.
                    Intent intent = new Intent(getApplicationContext(), ActivityDetailMovies.class);
                    intent.putExtra("Id", movieId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", image);
                    intent.putExtra("URL", url);
                    intent.putExtra("Subtitle", subtitle);
                    intent.putExtra("IMDBRating", imdbRating);
                    intent.putExtra("Rated", rated);
                    intent.putExtra("Runtime", runtime);
                    intent.putExtra("Trailer", trailer);
                    intent.putExtra("Description", description);
                    intent.putExtra("Quality", quality);
                    intent.putExtra("Year", year);
                    intent.putExtra("Genre", genre);
                    intent.putExtra("Director", director);
                    intent.putExtra("Writer", writer);
                    intent.putExtra("Actors", actors);
                    intent.putExtra("EmbedURL", embedUrl);
                    intent.putExtra("Download", download);
                    intent.putExtra("Country", country);
                    intent.putExtra("Cat_Id", categoryId);
                    startActivity(intent);
                    finish();
                }

                // Clicks get no handling; navigation is left to the open, close and failure
                // callbacks.
                @Override
                public void onAdClicked() {
                }

            });
        } else {
            // Show Ads Facebook
            facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), ActivitySplash.interstitialAdId);
            // Set Testing Mode
            AdSettings.addTestDevice("3d78581a-9732-45b5-8fb2-1e7ce6af5b63");
            // Mirrors the AdMob listener: it shows the ad on load and forwards on error or
            // dismissal. The other callbacks, including the rewarded ones the extended interface
            // requires, are left empty.
            InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Ad error callback
                    Intent intent = new Intent(getApplicationContext(), ActivityDetailMovies.class);
                    // Any error reported for this ad sends the user on with the full set of
                    // extras, so a missing ad never leaves them stuck on this screen.
                    intent.putExtra("Id", movieId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", image);
                    intent.putExtra("URL", url);
                    intent.putExtra("Subtitle", subtitle);
                    intent.putExtra("IMDBRating", imdbRating);
                    intent.putExtra("Rated", rated);
                    intent.putExtra("Runtime", runtime);
                    intent.putExtra("EmbedURL", embedUrl);
                    intent.putExtra("Trailer", trailer);
                    intent.putExtra("Description", description);
                    intent.putExtra("Quality", quality);
                    intent.putExtra("Year", year);
                    intent.putExtra("Genre", genre);
                    intent.putExtra("Director", director);
                    intent.putExtra("Writer", writer);
                    intent.putExtra("Actors", actors);
                    intent.putExtra("Country", country);
                    intent.putExtra("Download", download);
                    intent.putExtra("Cat_Id", categoryId);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal is this branch's normal exit, forwarding the same twenty extras
                    // and finishing.
                    Intent intent = new Intent(getApplicationContext(), ActivityDetailMovies.class);
                    intent.putExtra("Id", movieId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", image);
                    intent.putExtra("URL", url);
                    intent.putExtra("Subtitle", subtitle);
                    intent.putExtra("IMDBRating", imdbRating);
                    intent.putExtra("Rated", rated);
                    intent.putExtra("Runtime", runtime);
                    intent.putExtra("Trailer", trailer);
                    intent.putExtra("Description", description);
                    intent.putExtra("EmbedURL", embedUrl);
                    intent.putExtra("Quality", quality);
                    intent.putExtra("Year", year);
                    intent.putExtra("Genre", genre);
                    intent.putExtra("Director", director);
                    intent.putExtra("Writer", writer);
                    intent.putExtra("Actors", actors);
                    intent.putExtra("Country", country);
                    intent.putExtra("Download", download);
                    intent.putExtra("Cat_Id", categoryId);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onInterstitialActivityDestroyed() {
                    // Interstitial Activity destroyed callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Show the ad when it's done loading.
                    facebookInterstitial.show();
                }

                @Override
                public void onRewardedAdCompleted() {
                    // Rewarded Ad View complete
                }

                @Override
                public void onRewardedAdServerSucceeded() {
                    // Rewarded Ad Server Side Verification complete
                }

                @Override
                public void onRewardedAdServerFailed() {
                    // Rewarded Ad Server Side Verification failed
                }

            };
            // The listener is attached before loadAd, so the load and error callbacks have a
            // receiver from the start.
            facebookInterstitial.setAdListener(listener);

            facebookInterstitial.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        // Only the Facebook branch assigns this field, so it stays null after an AdMob run. The ad
        // is destroyed before super.onDestroy to release it with the activity.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }
}
