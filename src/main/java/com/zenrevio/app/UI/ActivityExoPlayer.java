/*
 * Plays a movie stream full screen with ExoPlayer, fills a header with its title, year, ratings
 * and poster from intent extras, and lets the user pick a stored subtitle or a video track.
 * onCreate reads the extras, binds the views, sends a view-count request through ViewCountTask
 * when online, wires the subtitle and settings buttons, and ends by calling initPlayer. initPlayer
 * builds the track selector and player, picks a DASH, HLS, SmoothStreaming or progressive source
 * from the URL path, and keeps it in mediaSource. loadSubtitle later merges that stored source
 * with a SubRip track and prepares the player again, so it relies on initPlayer having run.
 * Playback is paused by the subtitle panel, the back dialog and onPause, and the player is
 * released by the dialog's "Yes" and by onDestroy.
 */
package com.zenrevio.app.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;
import com.zenrevio.app.setting.MyTrackSelectionView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import base.common.net.util.ApiUtils;
import app.movies.core.ui.SeekGestureListener;
import app.model.Subtitle;
import app.movies.core.config.AppConfig;
import app.movies.core.data.DatabaseHelper;
import app.movies.adapter.SubtitleAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A full screen activity that plays a video from a URL.
 */
public class ActivityExoPlayer extends Activity
    implements PlayerControlView.VisibilityListener, View.OnClickListener {
  /**
   * Set by initPlayer and kept so that loadSubtitle can merge a subtitle track into the movie; it
   * is null until initPlayer runs.
   */
  public MediaSource mediaSource;
  /**
   * Built in initPlayer at the end of onCreate; the button listeners and lifecycle callbacks all
   * dereference it, so they rely on that call having happened.
   */
  public SimpleExoPlayer player;
  public TextView errorView, ratedView, rateView, yearView;
  public PlayerView playerView;
  public ImageButton settingsButton, subtitleButton;
  public Button closeSubtitleButton;
  public ProgressBar loadingBar;
  public ImageView posterView;
  public LinearLayout controlsRoot, subtitleLayout;
  public DefaultTrackSelector trackSelector;
  public TextView titleView;
  public DatabaseHelper subtitleStore;
  public RecyclerView subtitleList;
  public ArrayList<Subtitle> subtitles;
  public SubtitleAdapter subtitleAdapter;
  /**
   * Filled from intent extras in onCreate: "furl" is the stream URL, "idmov" goes into the
   * view-count request, and the rest fill the header views and poster.
   */
  public String movieUrl, movieTitle, imageUrl, rated, imdbRating, year, movieId;
  /**
   * Stays null when no "Cookie" extra was given, so initPlayer then sends no Cookie header.
   */
  public String subtitleUrl, cookie;
  /**
   * Width of the default display in pixels, set in initPlayer.
   */
  public int screenWidth;

  /**
   * Swaps the playing source for the movie merged with a SubRip text track loaded from s, then
   * resumes playback and hides the subtitle panel.
   */
  public void loadSubtitle(String s){
    subtitleUrl = s;
    // Subtitle requests use this separate factory, so the "Cookie" header set up in initPlayer is
    // not sent with them.
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
            Util.getUserAgent(this, "ExoPlayer"));

    Uri subtitleUri = Uri.parse(subtitleUrl);
    // The text track has no id, no selection flags (Format.NO_VALUE) and the language "en".
    Format subtitleFormat = Format.createTextSampleFormat(null,
            MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "en");

    // C.TIME_UNSET leaves the subtitle sample's duration open, so it is not cut to a fixed length.
    MediaSource subtitleSource = new SingleSampleMediaSource(subtitleUri, dataSourceFactory,
            subtitleFormat, C.TIME_UNSET);
    // Each call merges with the stored movie source rather than with an earlier merge, so picking
    // another subtitle replaces the previous track instead of adding a second one.
    MediaSource mediaSourceWithSubtitle = new MergingMediaSource(mediaSource, subtitleSource);
    // With resetPosition and resetState both false, the movie continues from its current position
    // after the new source is prepared.
    player.prepare(mediaSourceWithSubtitle, false, false);
    player.setPlayWhenReady(true);
    player.setPlayWhenReady(true);
    subtitleLayout.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Applied before setContentView so the layout is first drawn without the status bar.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Hide the navigation bar.
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    setContentView(R.layout.layout_player);
    View rootView = findViewById(R.id.rootLayout);
    rootView.setOnClickListener(this);
    subtitleStore = new DatabaseHelper(getApplicationContext());

    // If the "idmov" extra is missing, movieId is null and the count URL ends in the text "null".
    movieId = getIntent().getStringExtra("idmov");

    // The view-count request is sent only when ApiUtils reports a connection; playback does not
    // wait for it.
    if(ApiUtils.isOnline(this)){
      new ViewCountTask().execute(AppConfig.apiUrl+"countshow="+movieId);
    }

    movieUrl = getIntent().getStringExtra("furl");
    movieTitle = getIntent().getStringExtra("Title");
    imageUrl = getIntent().getStringExtra("Image");
    rated = getIntent().getStringExtra("Rated");
    imdbRating = getIntent().getStringExtra("IMDBRating");
    year = getIntent().getStringExtra("Year");
    if(getIntent().getStringExtra("Cookie") != null) cookie = getIntent().getStringExtra("Cookie");
    subtitleUrl = "https://pastebin.com/raw/";

    controlsRoot = findViewById(R.id.controls_root);
    ImageButton retryButton = findViewById(R.id.retry_btn);
    subtitleLayout = findViewById(R.id.lay_sub);
    // The subtitle panel starts hidden and is shown only by subtitleButton.
    subtitleLayout.setVisibility(View.GONE);
    closeSubtitleButton = findViewById(R.id.btnclosesub);

    subtitleButton = findViewById(R.id.btn_subtitle);
    settingsButton = findViewById(R.id.btn_settings);
    retryButton = findViewById(R.id.retry_btn);
    errorView = findViewById(R.id.errorsource);
    ratedView = findViewById(R.id.rated);
    rateView = findViewById(R.id.rate);
    titleView = findViewById(R.id.movietitle);
    posterView = findViewById(R.id.imagemovie);
    yearView = findViewById(R.id.year);
    titleView.setText(movieTitle);
    yearView.setText(year);
    ratedView.setText(rated);
    rateView.setText(imdbRating);

    // The poster URL is AppConfig.imageBaseUrl followed directly by the "Image" extra.
    ApiUtils.with(this).load(AppConfig.imageBaseUrl+imageUrl).into(posterView);

    subtitleList = rootView.findViewById(R.id.subview);
    subtitleList.setHasFixedSize(false);
    subtitleList.setNestedScrollingEnabled(false);
    subtitleList.setLayoutManager(new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false));

    // The list gets an adapter only when the store holds at least one subtitle; otherwise a toast
    // is shown and the list stays without an adapter.
    if(subtitleStore.getCount() >= 1){
      subtitles = subtitleStore.getAll();
      subtitleAdapter = new SubtitleAdapter(this, subtitles);
      subtitleList.setAdapter(subtitleAdapter);
    }else{
      Toast.makeText(this, "Subtitle not found", Toast.LENGTH_SHORT).show();
    }

    // Opening the panel pauses playback; closing it resumes, and choosing a subtitle resumes
    // through loadSubtitle.
    subtitleButton.setOnClickListener(v -> {
      player.setPlayWhenReady(false);
      subtitleLayout.setVisibility(View.VISIBLE);
    });

    closeSubtitleButton.setOnClickListener(v->{
      player.setPlayWhenReady(true);
      subtitleLayout.setVisibility(View.GONE);

    });

    // Opens a track dialog for renderer index 0, but only once the selector has mapped tracks,
    // which happens after the player has prepared the source.
    settingsButton.setOnClickListener(v -> {
      if (trackSelector != null) {
        DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
          // Adaptive selection is allowed for a video renderer, or for audio when there is no video.
          int trackType = mappedTrackInfo.getRendererType(0);
          boolean allowAdaptiveSelections =
              trackType == C.TRACK_TYPE_VIDEO
                  || (trackType == C.TRACK_TYPE_AUDIO
                  && mappedTrackInfo.getTypeSupport(
                  C.TRACK_TYPE_VIDEO)
                  == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
          // Creates the MyTrackSelectionView.
          Pair<AlertDialog, MyTrackSelectionView> dialogPair =
              MyTrackSelectionView.getDialog(
                      this, trackSelector, 0, player.getVideoFormat().id);
          dialogPair.second.setShowDisableOption(false);
          dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
          dialogPair.second.animate();
          Log.d("ContentValues", "dialogPair.first.getListView()" + dialogPair.first.getListView());
          dialogPair.first.show();
        }
      }
      });
    // Runs last so that every view used by initPlayer and the listeners is already bound.
    initPlayer();
    }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Re-applied on every focus change, such as after a dialog closes, so the status and
    // navigation bars are hidden again; the sticky flag lets a swipe show them only briefly.
    super.onWindowFocusChanged(hasFocus);
    // Keep the system UI hidden in immersive mode.
    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * Creates the player and its source from movieUrl, starts playback, and attaches seek gestures
   * and a state listener that drives the loading bar and error text.
   */
  public void initPlayer(){
    loadingBar = findViewById(R.id.load);
    TextView emptyView = findViewById(R.id.empty);
    playerView = findViewById(R.id.surface_view);
    playerView.setControllerVisibilityListener(this);
    playerView.requestFocus();
    // The adaptive factory lets the selector switch between video qualities of a multi-bitrate
    // stream.
    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
    DefaultTrackSelector.Parameters trackSelectorParameters = DefaultTrackSelector.Parameters.getDefaults(this);
    trackSelector =
        new DefaultTrackSelector(trackSelectorParameters, videoTrackSelectionFactory);
    player = new SimpleExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    Uri uri = Uri.parse(movieUrl);
    playerView.setPlayer(player);
    playerView.setKeepScreenOn(true);
    // Captions are yellow text on a black background, with a transparent window (0), no edge (edge
    // type 0), a black edge color and the default typeface (null).
    playerView.getSubtitleView().setStyle(
        new CaptionStyleCompat(Color.YELLOW, Color.BLACK, 0, 0, Color.BLACK, null));
    String userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
    // A null TransferListener means this factory reports no transfer events.
    DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
    DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);

    // With a "Cookie" extra, the cookie factory replaces the one built just above.
    if(cookie != null){
      DefaultHttpDataSourceFactory cookieDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
      cookieDataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
      Context context = getApplicationContext();
      mediaDataSourceFactory = new DefaultDataSourceFactory(context, null, cookieDataSourceFactory);
    }

    // Infer the source type from the path: progressive, DASH, HLS or SmoothStreaming.
    String path = uri.getPath();
    int type;
    if (path != null) {
      String lowerPath = Util.toLowerInvariant(path);
      if (lowerPath.endsWith(".mpd")) {
        type = C.TYPE_DASH;
      } else if (lowerPath.endsWith(".m3u8")) {
        type = C.TYPE_HLS;
      } else if (lowerPath.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
        type = C.TYPE_SS;
      } else {
        type = C.TYPE_OTHER;
      }
    } else {
      // A URI with no path is treated as a progressive file.
      type = C.TYPE_OTHER;
    }
    switch(type) {
      case C.TYPE_OTHER:
        DefaultLoadErrorHandlingPolicy policy = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Progressive files go through the default extractors, which detect the container from the
        // data; the null handler and listener mean no load events are reported.
        mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, extractorsFactory,
                policy , null, ExtractorMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        break;
      case C.TYPE_HLS:
        mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
        break;
      case C.TYPE_DASH:
        mediaSource = new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
        break;
      case C.TYPE_SS:
        mediaSource = new SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
        break;
      // Not reached, since type is always one of the four values assigned above.
      default: {
        throw new IllegalStateException("Unsupported type: " + type);
      }
    }
    // The source must be prepared before playback can start; setPlayWhenReady then starts it once
    // enough is buffered.
    player.prepare(mediaSource);

    player.setPlayWhenReady(true);
    // SeekGestureListener gets this player instance directly.
    SimpleExoPlayer finalPlayer = player;
    Display display = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;

    GestureDetector gestureDetector;
    Context context = getApplicationContext();
    gestureDetector = new GestureDetector(context,
        new SeekGestureListener(this, finalPlayer));
    // Every touch on the player view goes to the gesture detector, whose return value decides
    // whether the view still handles the event itself.
    playerView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

    // Shown until the first state callback; buffering shows it again, and ready, idle or error
    // hides it.
    loadingBar.setVisibility(View.VISIBLE);
    player.addListener(new Player.EventListener() {
      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
          case Player.STATE_BUFFERING:
            Log.i("EventListenerState", "Playback buffering");
            loadingBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            break;
          // STATE_READY has no break, so it falls through to STATE_IDLE and both hide the loading
          // bar.
          case Player.STATE_READY:
            Log.i("EventListenerState", "Playback State Ready!");
          case Player.STATE_IDLE:
            loadingBar.setVisibility(View.INVISIBLE);
            break;
          case Player.STATE_ENDED:
            Log.i("EventListenerState", "Playback ended!");
            // Clearing playWhenReady at the end means a later seek back does not start playing on
            // its own.
            player.setPlayWhenReady(false);
            break;
          default:
            break;
        }
      }

      @Override
      public void onPlayerError(ExoPlaybackException error) {
        // The error text stays until the next buffering state or track change hides it.
        errorView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);

      }

      @Override
      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Hide the error message once tracks are available
        errorView.setVisibility(View.GONE);
      }
    });
  }
  @Override
  public void onVisibilityChange(int visibility) {
    // Keeps the custom header and buttons shown or hidden together with the player's built-in
    // controller.
    controlsRoot.setVisibility(visibility);
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onBackPressed() {
    // Back pauses first and asks; "Yes" stops, releases and finishes, and "No" or dismissing the
    // dialog resumes.
    player.setPlayWhenReady(false);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The dialog is cancelable: dismissing it with back or an outside tap resumes playback, as
    // "No" does.
    builder.setMessage("Do you want to exit player?")
            .setCancelable(true)
            .setOnCancelListener(dialog -> player.setPlayWhenReady(true))
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                player.stop();
                player.release();
                ActivityExoPlayer.this.finish();
                finish();
              }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                player.setPlayWhenReady(true);
                dialog.cancel();
              }
            });
    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      default:
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Nothing in this class resumes playback on return, so the user restarts it with the play
    // control.
    player.setPlayWhenReady(false);
    int pbState = player.getPlaybackState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After release the player must not be used again; the "Yes" path in onBackPressed has already
    // released it once before finishing.
    player.release();
  }

  // Reports a view of the movie to the server.
  public class ViewCountTask extends AsyncTask<String, Void, String>{
    public ProgressDialog progressDialog;
    /**
     * Runs off the main thread; strings[0] is the full count URL built in onCreate.
     */
    @Override
    public String doInBackground(String... strings) {
      return ApiUtils.fetch(strings[0]);
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }

    /**
     * Runs on the main thread; a null or empty reply is skipped, and a reply that is not valid
     * JSON is caught and printed rather than thrown.
     */
    @Override
    public void onPostExecute(String response) {
      super.onPostExecute(response);
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      if (response != null && response.length() != 0) {
        try {
          JSONObject mainJson = new JSONObject(response);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
