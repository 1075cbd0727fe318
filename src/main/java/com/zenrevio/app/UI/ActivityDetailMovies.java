/*
 * Shows the details page for one movie, built from string extras on the launching Intent. onCreate
 * first copies every extra into fields, because the click lambdas, the favourite insert and the
 * forwarded Intents read those fields later. It then fills the views and wires buttons for the
 * cover, the trailer and store searches, sharing, playback, the actor, country and genre lists,
 * and a favourite toggle backed by a SQLite table. When the device is online, a RelatedMoviesTask
 * fetches related movies off the main thread and parses them on the main thread into
 * relatedMovies. It passes a non-empty list to RelatedMoviesFragment through a static field, or
 * hides the related section if the list is empty. onOffsetChanged tracks whether the app bar is at
 * least 20 percent collapsed.
 */
package com.zenrevio.app.UI;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.zenrevio.app.R;
import com.google.android.material.appbar.AppBarLayout;

import base.common.net.util.ApiUtils;
import app.movies.main.fragment.RelatedMoviesFragment;
import app.movies.core.model.ChannelItem;
import app.movies.core.config.AppConfig;
import app.movies.core.data.FavoriteStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailMovies extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    public ImageView coverImage, trailerButton, downloadButton, playButton, shareButton, moreButton, lessButton,favouriteButton;
    public TextView genreText1, genreText2, genreText3, genreText4, genreText5, yearText, rateText, runtimeText, ratedText, directorText, castText, detailsText;
    public FavoriteStore favouriteDb;
    /**
     * Copied from the Intent extras, and null when an extra is absent; genre and catId are split
     * unconditionally below, so they must be present.
     */
    public String movieId, title, image, embedUrl, url, catId, genre, year, subtitle, rating, rated, runtime, quality, download, description, director, country, actors, writer;
    public FragmentManager fragmentManager;
    /**
     * Filled only by RelatedMoviesTask.onPostExecute and then handed to the fragment through its
     * static field.
     */
    public ArrayList<ChannelItem> relatedMovies;
    public LinearLayout relatedLayout;

    /**
     * Two-state flag updated by onOffsetChanged; it is true while the app bar is at least 20
     * percent collapsed.
     */
    public boolean collapsed = false;
    /**
     * Zero until the first offset callback caches the app bar's total scroll range here; after
     * that it is not re-read.
     */
    public int scrollRange;
    /**
     * -1 is a sentinel meaning the range has not been recorded yet.
     */
    public int initialScrollRange = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_movies);

        // Get Extra From Intents [String]
        Intent intent = getIntent();
        // These keys must match the ones the launching screen puts; "Trailer" is read but its
        // value is not stored.
        movieId = intent.getStringExtra("Id");
        title = intent.getStringExtra("Title");
        image = intent.getStringExtra("Image");
        url = intent.getStringExtra("URL");
        subtitle = intent.getStringExtra("Subtitle");
        embedUrl = intent.getStringExtra("EmbedURL");
        intent.getStringExtra("Trailer");
        description = intent.getStringExtra("Description");
        year = intent.getStringExtra("Year");
        rating = intent.getStringExtra("IMDBRating");
        rated = intent.getStringExtra("Rated");
        runtime = intent.getStringExtra("Runtime");
        quality = intent.getStringExtra("Quality");
        download = intent.getStringExtra("Download");
        genre = intent.getStringExtra("Genre");
        catId = intent.getStringExtra("Cat_Id");
        director = intent.getStringExtra("Director");
        writer = intent.getStringExtra("Writer");
        actors = intent.getStringExtra("Actors");
        country = intent.getStringExtra("Country");

        // Built with the application context; it answers isFavourite and gives raw writable access
        // to the favourite table.
        favouriteDb = new FavoriteStore(getApplicationContext());
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Together with the transparent status bar colour, this lets the window draw under the
        // status bar, so the cover can sit behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Toolbar toolbar = findViewById(R.id.flexible_example_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle(title);
        AppBarLayout appbar = findViewById(R.id.flexible_example_appbar);
        // Registering this activity makes onOffsetChanged receive every vertical offset of the
        // collapsing bar.
        appbar.addOnOffsetChangedListener(this);

        // Initialize Views
        coverImage = findViewById(R.id.image_view_activity_movie_cover);
        rateText = findViewById(R.id.rate);
        detailsText = findViewById(R.id.txt_details);
        relatedLayout = findViewById(R.id.lyt_may_you);
        genreText1 = findViewById(R.id.genre1);
        genreText2 = findViewById(R.id.genre2);
        genreText3 = findViewById(R.id.genre3);
        genreText4 = findViewById(R.id.genre4);
        genreText5 = findViewById(R.id.genre5);
        ratedText = findViewById(R.id.rated);
        runtimeText = findViewById(R.id.runtime);
        yearText = findViewById(R.id.year);
        LinearLayout details = findViewById(R.id.dettex);
        trailerButton = findViewById(R.id.trailer);
        favouriteButton = findViewById(R.id.image_favourite);
        directorText = findViewById(R.id.director);
        castText = findViewById(R.id.cast);
        downloadButton = findViewById(R.id.download);
        playButton = findViewById(R.id.playmovie);
        shareButton = findViewById(R.id.image_share);
        moreButton = findViewById(R.id.moretext);
        lessButton = findViewById(R.id.lesstext);
        fragmentManager = getSupportFragmentManager();

        // Set Text
        detailsText.setText(description);
        // The description starts capped at three lines; the more and less buttons swap visibility
        // and move the cap between 3 and unlimited.
        detailsText.setMaxLines(3);
        // The Image extra is appended directly to the configured base URL, so it must hold only
        // the path part that follows that base.
        ApiUtils.with(ActivityDetailMovies.this).load(AppConfig.imageBaseUrl+image).into(coverImage);
        rateText.setText(rating);

        // Click To More
        moreButton.setOnClickListener(v -> {
            moreButton.setVisibility(View.GONE);
            lessButton.setVisibility(View.VISIBLE);
            detailsText.setMaxLines(Integer.MAX_VALUE);
        });
        // Click To Less
        lessButton.setOnClickListener(v -> {
            moreButton.setVisibility(View.VISIBLE);
            lessButton.setVisibility(View.GONE);
            detailsText.setMaxLines(3);
        });

        yearText.setText(year);
        runtimeText.setText(runtime);
        ratedText.setText(rated);
        directorText.setText(director);
        castText.setText(actors);
        // Only the first name in the comma-separated cast list is sent, trimmed; for "A B, C D"
        // the extra is "A B".
        castText.setOnClickListener(v -> startActivity(new Intent(ActivityDetailMovies.this, ActivityMovieActor.class).putExtra("get_actor_movies", actors.split(",")[0].trim())));
        TextView countryText = findViewById(R.id.country);
        countryText.setText(country);
        countryText.setOnClickListener(v -> startActivity(new Intent(ActivityDetailMovies.this, ActivityMovieCountry.class).putExtra("get_country_movies", country)));

        // Created before the task starts so that onPostExecute has a list to append to.
        relatedMovies = new ArrayList<>();
        // When offline, no request is made and the related section keeps its layout visibility.
        if (ApiUtils.isOnline(ActivityDetailMovies.this)) {
            new RelatedMoviesTask().execute(AppConfig.relatedUrl + movieId);
        }

        // Trailler Button
        trailerButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(title) + "+Trailer"))));

        //Download Button
        downloadButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(title) + "&c=movies"))));

        // Visibility Play Button
        if (ActivitySplash.playStatus.equals("ada")) {
            if (ActivitySplash.deviceStatus.equals("aktif")) {
                if (url.equals("")) {
                    if (embedUrl.equals("")) {
                        playButton.setVisibility(View.GONE);
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Share Button
        shareButton.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The share text embeds the store link for this app, built from getPackageName().
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch " + title + " in HD Movies free. Install on Play Store now \n https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });

        //Play Movie Activity
        playButton.setOnClickListener(v -> {
            // Forwards the movie under the keys "idmov", "furl" and "Embed", which differ from the
            // keys this screen reads, plus the display fields.
            Intent sendposition = new Intent(ActivityDetailMovies.this, ActivityServer.class);
            sendposition.putExtra("idmov", movieId);
            sendposition.putExtra("furl", url);
            sendposition.putExtra("Embed", embedUrl);
            sendposition.putExtra("Title", title);
            sendposition.putExtra("Image", image);
            sendposition.putExtra("IMDBRating", rating);
            sendposition.putExtra("Subtitle", subtitle);
            sendposition.putExtra("Rated", rated);
            sendposition.putExtra("Year", year);
            startActivity(sendposition);
        });

        // Generes List
        final String[] generes = genre.split(",");
        // This local array shadows the field so the lambdas can capture it; the favourite insert
        // still stores the full string through this.catId.
        final String[] catId = this.catId.split(",");

        // A string with no comma splits into one element and goes to the else branch; an empty
        // genre gives one empty element, so genreText1 is shown blank.
        if (generes.length > 1) {
            // Every entry is visited, but only indexes 0 to 4 have a view, so any genre after the
            // fifth is not shown.
            for (int u = 0; u < generes.length; u++) {
                if (u == 0) {
                    genreText1.setVisibility(View.VISIBLE);
                    genreText1.setText(generes[0]);
                    genreText1.setOnClickListener(v -> {
                        Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                        // A click reads catId at the same index, so catId needs at least as many
                        // entries as the genres shown.
                        genreIntent.putExtra("Id", catId[0]);
                        genreIntent.putExtra("name", generes[0]);
                        startActivity(genreIntent);
                    });
                }
                if (u == 1) {
                    genreText2.setVisibility(View.VISIBLE);
                    genreText2.setText(generes[1]);
                    genreText2.setOnClickListener(v -> {
                        Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                        genreIntent.putExtra("Id", catId[1]);
                        genreIntent.putExtra("name", generes[1]);
                        startActivity(genreIntent);
                    });
                }
                if (u == 2) {
                    genreText3.setVisibility(View.VISIBLE);
                    genreText3.setText(generes[2]);
                    genreText3.setOnClickListener(v -> {
                        Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                        genreIntent.putExtra("Id", catId[2]);
                        genreIntent.putExtra("name", generes[2]);
                        startActivity(genreIntent);
                    });
                }
                if (u == 3) {
                    genreText4.setVisibility(View.VISIBLE);
                    genreText4.setText(generes[3]);
                    genreText4.setOnClickListener(v -> {
                        Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                        genreIntent.putExtra("Id", catId[3]);
                        genreIntent.putExtra("name", generes[3]);
                        startActivity(genreIntent);
                    });
                }
                if (u == 4) {
                    genreText5.setVisibility(View.VISIBLE);
                    genreText5.setText(generes[4]);
                    genreText5.setOnClickListener(v -> {
                        Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                        genreIntent.putExtra("Id", catId[4]);
                        genreIntent.putExtra("name", generes[4]);
                        startActivity(genreIntent);
                    });
                }
            }
        } else {
            // Same handling as index 0 in the loop, used when there is exactly one genre.
            genreText1.setVisibility(View.VISIBLE);
            genreText1.setText(generes[0]);
            genreText1.setOnClickListener(v -> {
                Intent genreIntent = new Intent(ActivityDetailMovies.this, ActivityGenre.class);
                genreIntent.putExtra("Id", catId[0]);
                genreIntent.putExtra("name", generes[0]);
                startActivity(genreIntent);
            });
        }

        // The initial icon reflects what is stored: a check mark if the id is saved, a plus sign
        // if not.
        if (favouriteDb.isFavourite(movieId)) {
            favouriteButton.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            favouriteButton.setImageResource(R.drawable.ic_add_black_24dp);
        }
        // Each click asks the database again rather than trusting the icon, so the icon and the
        // stored state stay in step after every toggle.
        favouriteButton.setOnClickListener(v -> {
            ContentValues values;
            int message;
            values = new ContentValues();
            if (favouriteDb.isFavourite(movieId)) {
                // The delete binds movieId as a parameter, and the writable handle is closed
                // afterwards.
                favouriteDb.getWritableDatabase().execSQL("DELETE FROM  favourite  WHERE id = ?", new Object[]{movieId});
                favouriteDb.getWritableDatabase().close();
                favouriteButton.setImageResource(R.drawable.ic_add_black_24dp);
                message = R.string.favourite_remove;
            } else {
                // The keys must match the column names of the favourite table; cat_id gets the
                // full comma string, not the split array.
                values.put("id", movieId);
                values.put("title", title);
                values.put("year", year);
                values.put("quality", quality);
                values.put("url", url);
                values.put("image", image);
                values.put("subtitle", subtitle);
                values.put("embed", embedUrl);
                values.put("runtime", runtime);
                values.put("cat_id", this.catId);
                values.put("actors", actors);
                values.put("country", country);
                values.put("rated", rated);
                values.put("writer", writer);
                values.put("rating", rating);
                values.put("director", director);
                values.put("genre", genre);
                values.put("description", description);
                values.put("download", download);
                favouriteDb.getWritableDatabase().insert("favourite", null, values);
                favouriteButton.setImageResource(R.drawable.ic_check_black_24dp);
                message = R.string.favourite_add;
            }
            // message holds the string resource id chosen in whichever branch ran.
            Toast toast = Toast.makeText(ActivityDetailMovies.this, getString(message), Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Integer percent of collapse, truncated; an offset of -150 with a range of 300 gives 50.
        int collapsedPercent = Math.abs(verticalOffset) * 100 / scrollRange;
        // The two checks give a state change only when crossing 20 percent, in either direction,
        // so the flag is not reassigned on every callback.
        if (collapsedPercent >= 20 && !collapsed) {
            collapsed = true;
        }
        if (collapsedPercent < 20 && collapsed) {
            collapsed = false;
        }
        // Recorded once, on the first callback, because the sentinel is then replaced.
        if (initialScrollRange == -1) {
            initialScrollRange = appBarLayout.getTotalScrollRange();
        }
    }

    /**
     * An inner, non-static task that reads and writes the activity's fields and views from its
     * callbacks.
     */
    @SuppressLint("StaticFieldLeak")
    public class RelatedMoviesTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            // Runs on a background thread and returns the raw response body for onPostExecute,
            // which runs on the main thread.
            return ApiUtils.fetch(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body does nothing, leaving the related section as laid out.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Expected shape: a top object with a "GTEMPAT" array whose elements each hold
                    // a "related" array of movie objects; every related array is flattened into
                    // one list.
                    JSONArray jsonarray = jsonobject.getJSONArray("GTEMPAT");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                        JSONArray jsonArray1 = jsonobject1.getJSONArray("related");
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                ChannelItem channel = new ChannelItem();
                                // getInt and getString throw JSONException when a key is missing;
                                // the catch then stops parsing, keeps the items added so far, and
                                // the code after it still runs.
                                channel.id = jsonObject.getInt("id");
                                channel.title = jsonObject.getString("channel_title");
                                channel.year = jsonObject.getString("year");
                                channel.imdbRating = jsonObject.getString("imdbrating");
                                channel.rated = jsonObject.getString("rated");
                                channel.runtime = jsonObject.getString("runtime");
                                channel.quality = jsonObject.getString("channel_quality");
                                channel.image = jsonObject.getString("channel_thumbnail");
                                channel.actors = jsonObject.getString("stars");
                                channel.director = jsonObject.getString("director");
                                channel.writer = jsonObject.getString("writer");
                                channel.url = jsonObject.getString("channel_url");
                                channel.subtitle = jsonObject.getString("channel_subtitle");
                                channel.description = jsonObject.getString("channel_desc");
                                channel.embedUrl = jsonObject.getString("channel_urlembed");
                                channel.download = jsonObject.getString("download");
                                channel.trailer = jsonObject.getString("channel_trailer");
                                channel.country = jsonObject.getString("country");
                                channel.genre = jsonObject.getString("category_name");
                                channel.catId = jsonObject.getString("cat_id");
                                relatedMovies.add(channel);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!relatedMovies.isEmpty()) {
                    RelatedMoviesFragment fragment = new RelatedMoviesFragment();
                    // The list is set on a static field before the commit, so the fragment can
                    // read it after it is created; that field is shared by every instance.
                    RelatedMoviesFragment.relatedMovies = relatedMovies;
                    fragmentManager.beginTransaction()
                            .replace(R.id.Container, fragment)
                            .commitAllowingStateLoss();
                } else {
                    // Reached when the body parsed to no movies, or when parsing failed before the
                    // first movie was added.
                    relatedLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
