/*
 * Builds and fills a home screen made of a featured slider, a grid of years, a collection row and
 * many horizontal movie rows grouped by genre. onCreateView looks up the views, gives each row a
 * horizontal layout manager and one shared spacing decoration, wires click handlers that open
 * fuller list screens, and starts LoadHomeTask when ApiUtils reports a connection. The task
 * fetches the home JSON on a worker thread, then parses each named array into its own list back on
 * the main thread and calls bindAdapters. bindAdapters attaches an adapter to every row whose list
 * is non-empty and hides the header of every empty row. Static fields keep the server message, its
 * link, several category ids and a display count after this fragment is gone, so later instances
 * and other screens see the last values parsed.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivityFeature;
import com.zenrevio.app.UI.ActivityGenre;
import com.zenrevio.app.UI.ActivityLatest;
import com.zenrevio.app.UI.ActivityMostWatch;
import com.zenrevio.app.UI.ActivitySplash;
import com.zenrevio.app.UI.MainActivity;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import base.common.net.util.ApiUtils;
import app.movies.adapter.GenreAdapter;
import app.movies.adapter.DiscoverAdapter;
import app.movies.adapter.HomeSliderAdapter;
import app.movies.adapter.WideMovieAdapter;
import app.model.CollectionCategory;
import app.movies.core.model.ChannelItem;
import app.model.Genre;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.movies.core.config.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is built from parallel members that share a name stem, for example crimeItems,
 * crimeRecycler, crimeLayout and crimeAdapter. Adding or renaming a row means touching the field,
 * the lookup and recycler setup in onCreateView, usually a click handler, the parse loop in
 * LoadHomeTask, the static getter and the matching block in bindAdapters. If any one of these is
 * missed, the row silently stays empty or hidden.
 */
public class HomeFragment extends Fragment {

    /**
     * Genre row adapters. Each is assigned only inside bindAdapters and only when its list is
     * non-empty. A row whose list stayed empty therefore keeps a null adapter, and code that reads
     * these public fields must allow for null.
     */
    public WideMovieAdapter sportAdapter;
    public WideMovieAdapter thrillerAdapter;
    public WideMovieAdapter warAdapter;
    public WideMovieAdapter westernAdapter;
    public WideMovieAdapter documentaryAdapter;
    public WideMovieAdapter scifiAdapter;
    public WideMovieAdapter horrorAdapter;
    /**
     * Adapter over years for the five-column grid in categoryRecycler. Unlike the genre adapters
     * it is created on every bindAdapters call, even when years is empty.
     */
    public GenreAdapter yearAdapter;
    public WideMovieAdapter dramaAdapter;
    /**
     * Adapter over collections for the horizontal collectionRecycler. Like yearAdapter, it is
     * created whether or not the list has entries.
     */
    public DiscoverAdapter collectionAdapter;
    public WideMovieAdapter comedyAdapter;
    public WideMovieAdapter requestAdapter;
    /**
     * Filled from the categoryyear array, one Genre per entry with only its year set from the
     * yearlist value.
     */
    public ArrayList<Genre> years;
    /**
     * One CollectionCategory per collectionlist entry, carrying its numeric cid, name and image
     * value.
     */
    public ArrayList<CollectionCategory> collections;
    /**
     * Filled from new_channels. Whether it is empty decides the visibility of newReleaseLayout.
     */
    public ArrayList<ChannelItem> latestItems;
    /**
     * Filled from the mostwatch_channels array. Its row and its visibility are tied to
     * mostWatchLayout, not to popularLayout.
     */
    public ArrayList<ChannelItem> popularItems;
    /**
     * Filled from popular_channels and shown in the infinite slider. Whether it is empty decides
     * the visibility of popularLayout.
     */
    public ArrayList<ChannelItem> featuredItems;
    public RecyclerView collectionRecycler;
    public ArrayList<ChannelItem> actionItems;
    public RecyclerView latestMoviesRecycler;
    public ArrayList<ChannelItem> adventureItems;
    public RecyclerView popularMoviesRecycler;
    public ArrayList<ChannelItem> animationItems;
    public RecyclerView featuredRecycler;
    public ArrayList<ChannelItem> biographyItems;
    public RecyclerView categoryRecycler;
    public ArrayList<ChannelItem> crimeItems;
    public RecyclerView actionMoviesRecycler;
    public ArrayList<ChannelItem> documentaryItems;
    public RecyclerView adventureMoviesRecycler;
    public ArrayList<ChannelItem> familyItems;
    public RecyclerView animationMoviesRecycler;
    public ArrayList<ChannelItem> fantasyItems;
    public RecyclerView biographyRecycler;
    public ArrayList<ChannelItem> historyItems;
    public RecyclerView crimeRecycler;
    public ArrayList<ChannelItem> musicalItems;
    public RecyclerView documentaryRecycler;
    public ArrayList<ChannelItem> mysteryItems;
    public RecyclerView familyRecycler;
    public ArrayList<ChannelItem> romanceItems;
    public RecyclerView fantasyRecycler;
    public ArrayList<ChannelItem> sportItems;
    /**
     * Scrolling container for the whole home content. It is hidden while loading, when the fetch
     * returns nothing, and while a server message is shown.
     */
    public NestedScrollView frontHome;
    public RecyclerView historyRecycler;
    public ArrayList<ChannelItem> thrillerItems;
    /**
     * Panel that takes the place of frontHome when the parsed message is non-empty. dismissButton
     * and updateButton both close it and bring frontHome back.
     */
    public RelativeLayout messageLayout;
    public RecyclerView musicalRecycler;
    public ArrayList<ChannelItem> warItems;
    public RelativeLayout newReleaseLayout;
    public RecyclerView mysteryRecycler;
    public ArrayList<ChannelItem> westernItems;
    public RelativeLayout mostWatchLayout;
    public RecyclerView romanceRecycler;
    public ArrayList<ChannelItem> scifiItems;
    public RelativeLayout popularLayout;
    public RecyclerView sportRecycler;
    public ArrayList<ChannelItem> horrorItems;
    public RelativeLayout actionLayout;
    public RecyclerView thrillerRecycler;
    public ArrayList<ChannelItem> dramaItems;
    public RelativeLayout adventureLayout;
    public RecyclerView warRecycler;
    public ArrayList<ChannelItem> comedyItems;
    public RelativeLayout animationLayout;
    public RecyclerView westernRecycler;
    public ArrayList<ChannelItem> requestItems;
    public RelativeLayout biographyLayout;
    public RecyclerView scifiMoviesRecycler;
    /**
     * Slider for featuredItems. onCreateView sizes it to a share of the display height with side
     * margins.
     */
    public HorizontalInfiniteCycleViewPager infiniteViewPager;
    public RelativeLayout documentaryLayout;
    public RecyclerView horrorsMoviesRecycler;
    public HomeSliderAdapter featuredAdapter;
    public RelativeLayout familyLayout;
    public RecyclerView dramaMoviesRecycler;
    public RelativeLayout fantasyLayout;
    public RecyclerView comedyMoviesRecycler;
    public RelativeLayout historyLayout;
    public RecyclerView requestedMoviesRecycler;
    public RelativeLayout musicalLayout;
    public WideMovieAdapter latestAdapter;
    public RelativeLayout mysteryLayout;
    public WideMovieAdapter popularAdapter;
    public RelativeLayout romanceLayout;
    public WideMovieAdapter actionAdapter;
    public RelativeLayout sportLayout;
    public WideMovieAdapter adventureAdapter;
    public RelativeLayout thrillerLayout;
    public WideMovieAdapter animationAdapter;
    public RelativeLayout warLayout;
    public WideMovieAdapter biographyAdapter;
    public RelativeLayout westernLayout;
    public WideMovieAdapter crimeAdapter;
    public RelativeLayout crimeLayout;
    public WideMovieAdapter familyAdapter;
    public RelativeLayout scifiLayout;
    public WideMovieAdapter fantasyAdapter;
    public RelativeLayout horrorLayout;
    public WideMovieAdapter historyAdapter;
    public RelativeLayout dramaLayout;
    public WideMovieAdapter musicalAdapter;
    public RelativeLayout comedyLayout;
    public WideMovieAdapter mysteryAdapter;
    public RelativeLayout requestLayout;
    public WideMovieAdapter romanceAdapter;

    /**
     * Shown by onPreExecute and hidden again as the first step of onPostExecute, whatever the
     * fetch returned.
     */
    public ProgressBar progressBar;
    /**
     * Shown only when the fetched text is null or empty; it is hidden on any non-empty response,
     * even one that then fails to parse.
     */
    public LinearLayout notFoundLayout;
    /**
     * Made visible in onCreateView only when ActivitySplash.bannerFront matches the literal
     * compared there. No code here hides it again.
     */
    public RelativeLayout updateLayout;

    /**
     * Server message and link, taken from the last entry of the app array. They are static, so
     * they outlive this fragment: a new instance starts with the last parsed values, not with
     * empty strings. bindAdapters reads them to choose between the message panel and the home
     * content.
     */
    public static String message = "", link = "";
    /**
     * The seven cid fields are set from the cid value of entries in the action, adventure,
     * animation, sci-fi, horror, drama and comedy arrays. Each is overwritten for every entry, so
     * it ends up holding the cid of the last entry, and it keeps its earlier value when its array
     * is empty. countShow holds the raw count_show text from the app array.
     */
    public static String actionCid, comedyCid, dramaCid, horrorCid, adventureCid, scifiCid, animationCid,countShow;
    /**
     * countShow parsed as an int. The same value is also copied into MainActivity.showCount.
     */
    public static int countShowValue;
    /**
     * updateButton and dismissButton belong to the message panel. installButton sits in
     * updateLayout and takes its label from ActivitySplash.positiveButton.
     */
    public Button updateButton, dismissButton, installButton;
    public TextView updateText, messageText;
    public ImageView iconView;


    /**
     * Work here runs in a fixed order: look up views, create empty lists, configure the slider and
     * rows, start the fetch, then attach the click listeners. The lists must exist before
     * execute() because onPostExecute appends to them. The recyclers must be found before
     * bindAdapters sets adapters on them. onPostExecute is delivered in a later main-thread
     * callback, after this method has returned, so the listeners set after execute() are in place
     * before any data is shown.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dash, container, false);
        frontHome = view.findViewById(R.id.fronthome);

        messageLayout =  view.findViewById(R.id.msgfront);

        latestMoviesRecycler = view.findViewById(R.id.rv_latest);
        actionMoviesRecycler = view.findViewById(R.id.rv_action);
        animationMoviesRecycler = view.findViewById(R.id.rv_animation);

        // Sets the title on the host activity. getActivity() is available here because the
        // fragment is attached while its view is created.
        getActivity().setTitle(R.string.app_name);

        progressBar = view.findViewById(R.id.progressBar);
        RelativeLayout updateContainer = view.findViewById(R.id.l_update);
        notFoundLayout = view.findViewById(R.id.lyt_not_found);


        // Section headers. bindAdapters shows or hides each one according to its list, and most of
        // them open a fuller list screen when tapped.
        newReleaseLayout = view.findViewById(R.id.newrelease);
        mostWatchLayout = view.findViewById(R.id.mostwatch);
        biographyLayout = view.findViewById(R.id.biography);
        crimeLayout = view.findViewById(R.id.crime);

        popularLayout = view.findViewById(R.id.popular);
        actionLayout = view.findViewById(R.id.action);
        adventureLayout = view.findViewById(R.id.adventure);
        animationLayout = view.findViewById(R.id.animation);

        familyLayout = view.findViewById(R.id.family);
        fantasyLayout = view.findViewById(R.id.fantasy);
        historyLayout = view.findViewById(R.id.history);
        musicalLayout = view.findViewById(R.id.musical);

        mysteryLayout = view.findViewById(R.id.mystery);
        romanceLayout = view.findViewById(R.id.romance);
        sportLayout = view.findViewById(R.id.sport);
        warLayout = view.findViewById(R.id.war);

        westernLayout = view.findViewById(R.id.western);
        thrillerLayout = view.findViewById(R.id.thriller);
        scifiLayout = view.findViewById(R.id.scifi);
        horrorLayout = view.findViewById(R.id.hororthriler);

        dramaLayout = view.findViewById(R.id.dramaromance);
        comedyLayout = view.findViewById(R.id.comedycrime);
        requestLayout = view.findViewById(R.id.requestmovi);
        installButton = view.findViewById(R.id.installapp);
        documentaryLayout = view.findViewById(R.id.documentary);

        updateLayout = view.findViewById(R.id.updateapp);

        // The comparison is exact and case-sensitive. Any other value leaves the visibility that
        // the layout file gives updateLayout.
        if (ActivitySplash.bannerFront.equals("ada")){
            updateLayout.setVisibility(View.VISIBLE);
        }
        // Row recyclers, each paired with one list and one adapter field; for example,
        // horrorsMoviesRecycler shows horrorItems through horrorAdapter.
        categoryRecycler = view.findViewById(R.id.rv_category);
        popularMoviesRecycler = view.findViewById(R.id.rv_populerwatch);
        adventureMoviesRecycler = view.findViewById(R.id.rv_adventure);
        biographyRecycler = view.findViewById(R.id.rv_biography);
        crimeRecycler = view.findViewById(R.id.rv_crime);

        familyRecycler = view.findViewById(R.id.rv_family);
        fantasyRecycler = view.findViewById(R.id.rv_fantasy);
        historyRecycler = view.findViewById(R.id.rv_history);
        musicalRecycler = view.findViewById(R.id.rv_musical);

        mysteryRecycler = view.findViewById(R.id.rv_mystery);
        romanceRecycler = view.findViewById(R.id.rv_romance);
        sportRecycler = view.findViewById(R.id.rv_sport);
        thrillerRecycler = view.findViewById(R.id.rv_thriller);

        warRecycler = view.findViewById(R.id.rv_war);
        westernRecycler = view.findViewById(R.id.rv_western);
        scifiMoviesRecycler = view.findViewById(R.id.rv_scifi);
        horrorsMoviesRecycler = view.findViewById(R.id.rv_horthri);

        dramaMoviesRecycler = view.findViewById(R.id.rv_drarom);
        comedyMoviesRecycler = view.findViewById(R.id.rv_comcrime);
        requestedMoviesRecycler = view.findViewById(R.id.rv_request);
        collectionRecycler = view.findViewById(R.id.rv_collection);
        documentaryRecycler = view.findViewById(R.id.rv_documentary);
        featuredRecycler = view.findViewById(R.id.rv_featured);

        ImageView updateImage = view.findViewById(R.id.pic_update);
        messageText = view.findViewById(R.id.psn);
        TextView linkText = view.findViewById(R.id.link);
        updateText = view.findViewById(R.id.pesanupdate);
        iconView = view.findViewById(androidx.media.R.id.icon);
        dismissButton = view.findViewById(R.id.dismiss);
        updateButton = view.findViewById(R.id.tomupdate);
        Button actionButton = view.findViewById(R.id.btn_action);
        Button adventureButton = view.findViewById(R.id.btn_adventure);
        Button animationButton = view.findViewById(R.id.btn_animation);
        Button scifiButton = view.findViewById(R.id.btn_scifi);
        Button horrorButton = view.findViewById(R.id.btn_horthri);
        Button dramaButton = view.findViewById(R.id.btn_drarom);
        Button comedyButton = view.findViewById(R.id.btn_comcrime);
        Button requestButton = view.findViewById(R.id.btn_requestmovi);

        // Fresh lists are made each time the view is created, and the task only appends to them.
        // So one view's results never stack on those of an earlier view, but a second task run on
        // the same view would add duplicates.
        years = new ArrayList<>();
        popularItems = new ArrayList<>();
        latestItems = new ArrayList<>();
        actionItems = new ArrayList<>();

        animationItems = new ArrayList<>();
        adventureItems = new ArrayList<>();
        biographyItems = new ArrayList<>();
        crimeItems = new ArrayList<>();

        documentaryItems = new ArrayList<>();
        fantasyItems = new ArrayList<>();
        familyItems = new ArrayList<>();
        historyItems = new ArrayList<>();
        musicalItems = new ArrayList<>();
        mysteryItems = new ArrayList<>();
        romanceItems = new ArrayList<>();
        sportItems = new ArrayList<>();
        thrillerItems = new ArrayList<>();
        warItems = new ArrayList<>();
        westernItems = new ArrayList<>();
        scifiItems = new ArrayList<>();
        horrorItems = new ArrayList<>();
        dramaItems = new ArrayList<>();
        comedyItems = new ArrayList<>();
        requestItems = new ArrayList<>();

        // Filled from collectionlist and shown in collectionRecycler through collectionAdapter.
        collections = new ArrayList<>();
        infiniteViewPager = view.findViewById(R.id.infinitViewPager);

        // OvershootInterpolator makes slide animations pass their target slightly and then settle
        // back.
        infiniteViewPager.setInterpolator(new OvershootInterpolator());

        // The update panel is filled from static values held by the splash activity, which must
        // already be set when this view is created.
        updateText.setText(ActivitySplash.updateText);
        installButton.setText(ActivitySplash.positiveButton);
        // Asks ApiUtils to load the image named by ActivitySplash.logoFront into iconView, with
        // the launcher mipmap passed as the placeholder.
        ApiUtils.with(getActivity()).load(ActivitySplash.logoFront).placeholder(R.mipmap.ic_launcher).into(iconView);
        // Opens a view intent on the store details URL built from
        // ActivitySplash.remotePackageName. The system picks which installed app handles it.
        installButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ ActivitySplash.remotePackageName))));
        // Filled from popular_channels during parsing and handed to the slider adapter.
        featuredItems = new ArrayList<>();

        getActivity().getSupportFragmentManager();

        // the slider takes 60% of the screen height
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Only the y field of the Point is used, holding the display height in pixels.
        Point size = new Point();
        size.y = display.getHeight();
        // The cast truncates toward zero. For example, a 2340 px display gives 1404 px, and 1001
        // px gives 600.6, stored as 600.
        int height = (int) (size.y * 0.60);
        // These params assume the slider's parent is a LinearLayout. A parent of another type
        // would not apply the height and margins as set here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        // Margins are raw pixels, not dp, so the 50 on each side looks narrower on dense screens:
        // 50 dp at density 1.0, about 16.7 dp at density 3.0.
        params.setMargins(50, 0, 50, 0);
        infiniteViewPager.setLayoutParams(params);

        // With setHasFixedSize(false) the RecyclerView re-measures itself when the adapter
        // contents change, rather than assuming a fixed size.
        latestMoviesRecycler.setHasFixedSize(false);
        // Turning nested scrolling off lets vertical drags over a row pass to the outer
        // NestedScrollView, so the page scrolls as one piece while each row still scrolls
        // sideways.
        latestMoviesRecycler.setNestedScrollingEnabled(false);
        latestMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // One decoration instance, built from R.dimen.item_offset, is added to every list below.
        // Changing it changes the spacing on all rows at once.
        GridSpacingDecoration2 itemDecoration2 = new GridSpacingDecoration2(getActivity(), R.dimen.item_offset);
        latestMoviesRecycler.addItemDecoration(itemDecoration2);

        categoryRecycler.setHasFixedSize(false);
        categoryRecycler.setNestedScrollingEnabled(false);
        // The year grid has five columns and scrolls vertically. For example, 12 years lay out as
        // rows of 5, 5 and 2.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        categoryRecycler.addItemDecoration(itemDecoration2);

        collectionRecycler.setHasFixedSize(false);
        collectionRecycler.setNestedScrollingEnabled(false);
        collectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        collectionRecycler.addItemDecoration(itemDecoration2);

        //populer
        popularMoviesRecycler.setHasFixedSize(false);
        // This recycler shows popularItems, which are the mostwatch_channels entries.
        popularMoviesRecycler.setNestedScrollingEnabled(false);
        popularMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        popularMoviesRecycler.addItemDecoration(itemDecoration2);

        featuredRecycler.setHasFixedSize(false);
        featuredRecycler.setNestedScrollingEnabled(false);
        featuredRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        featuredRecycler.addItemDecoration(itemDecoration2);

        //action
        actionMoviesRecycler.setHasFixedSize(false);
        // Every genre row below repeats the same four steps. A new row needs all four, or it lays
        // out vertically, fights the outer scroll, or loses the shared spacing.
        actionMoviesRecycler.setNestedScrollingEnabled(false);
        actionMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        actionMoviesRecycler.addItemDecoration(itemDecoration2);
        //adventure
        adventureMoviesRecycler.setHasFixedSize(false);
        adventureMoviesRecycler.setNestedScrollingEnabled(false);
        adventureMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        adventureMoviesRecycler.addItemDecoration(itemDecoration2);
        //animation
        animationMoviesRecycler.setHasFixedSize(false);
        animationMoviesRecycler.setNestedScrollingEnabled(false);
        animationMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        animationMoviesRecycler.addItemDecoration(itemDecoration2);
        //biography
        biographyRecycler.setHasFixedSize(false);
        biographyRecycler.setNestedScrollingEnabled(false);
        biographyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        biographyRecycler.addItemDecoration(itemDecoration2);
        //crime
        crimeRecycler.setHasFixedSize(false);
        crimeRecycler.setNestedScrollingEnabled(false);
        crimeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        crimeRecycler.addItemDecoration(itemDecoration2);
        //documentary
        documentaryRecycler.setHasFixedSize(false);
        documentaryRecycler.setNestedScrollingEnabled(false);
        documentaryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        documentaryRecycler.addItemDecoration(itemDecoration2);
        //family
        familyRecycler.setHasFixedSize(false);
        familyRecycler.setNestedScrollingEnabled(false);
        familyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        familyRecycler.addItemDecoration(itemDecoration2);
        //fantasy
        fantasyRecycler.setHasFixedSize(false);
        fantasyRecycler.setNestedScrollingEnabled(false);
        fantasyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        fantasyRecycler.addItemDecoration(itemDecoration2);
        //history
        historyRecycler.setHasFixedSize(false);
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        historyRecycler.addItemDecoration(itemDecoration2);
        //musical
        musicalRecycler.setHasFixedSize(false);
        musicalRecycler.setNestedScrollingEnabled(false);
        musicalRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        musicalRecycler.addItemDecoration(itemDecoration2);
        //mystery
        mysteryRecycler.setHasFixedSize(false);
        mysteryRecycler.setNestedScrollingEnabled(false);
        mysteryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mysteryRecycler.addItemDecoration(itemDecoration2);
        //romance
        romanceRecycler.setHasFixedSize(false);
        romanceRecycler.setNestedScrollingEnabled(false);
        romanceRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        romanceRecycler.addItemDecoration(itemDecoration2);
        //sport
        sportRecycler.setHasFixedSize(false);
        sportRecycler.setNestedScrollingEnabled(false);
        sportRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        sportRecycler.addItemDecoration(itemDecoration2);
        //thriller
        thrillerRecycler.setHasFixedSize(false);
        thrillerRecycler.setNestedScrollingEnabled(false);
        thrillerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        thrillerRecycler.addItemDecoration(itemDecoration2);
        //war
        warRecycler.setHasFixedSize(false);
        warRecycler.setNestedScrollingEnabled(false);
        warRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        warRecycler.addItemDecoration(itemDecoration2);
        //western
        westernRecycler.setHasFixedSize(false);
        westernRecycler.setNestedScrollingEnabled(false);
        westernRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        westernRecycler.addItemDecoration(itemDecoration2);
        //scifi
        scifiMoviesRecycler.setHasFixedSize(false);
        scifiMoviesRecycler.setNestedScrollingEnabled(false);
        scifiMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        scifiMoviesRecycler.addItemDecoration(itemDecoration2);
        //horror
        horrorsMoviesRecycler.setHasFixedSize(false);
        // Paired with horrorItems and horrorAdapter, under the header found by the id
        // hororthriler.
        horrorsMoviesRecycler.setNestedScrollingEnabled(false);
        horrorsMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        horrorsMoviesRecycler.addItemDecoration(itemDecoration2);
        //drama
        dramaMoviesRecycler.setHasFixedSize(false);
        dramaMoviesRecycler.setNestedScrollingEnabled(false);
        dramaMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        dramaMoviesRecycler.addItemDecoration(itemDecoration2);


        //comedy
        comedyMoviesRecycler.setHasFixedSize(false);
        comedyMoviesRecycler.setNestedScrollingEnabled(false);
        comedyMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        comedyMoviesRecycler.addItemDecoration(itemDecoration2);
        //request
        requestedMoviesRecycler.setHasFixedSize(false);
        requestedMoviesRecycler.setNestedScrollingEnabled(false);
        requestedMoviesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        requestedMoviesRecycler.addItemDecoration(itemDecoration2);

        // The fetch runs only when ApiUtils reports a connection. Offline, a toast shows and the
        // task never runs: no list fills and bindAdapters is never called, so no adapters are set
        // and every section keeps its layout-file visibility.
        if (ApiUtils.isOnline(getActivity())) {
            // The String[] is passed as the whole varargs array, since a String[] is itself an
            // Object[]; this is why doInBackground can cast params back to String[]. An AsyncTask
            // instance can be executed only once, so each load needs a new LoadHomeTask.
            new LoadHomeTask().execute(new String[]{AppConfig.HOME_URL});
        } else {

            // The offline text comes from a string resource, so it follows the device language.
            String msg = getString(R.string.conne_msg1);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }


        // Closes the message panel and brings back the home content. The static message is left as
        // it is, so a later bindAdapters call with the same value shows the panel again.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontHome.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
        });

        // Opens the store details page for the package id in the static link field. bindAdapters
        // makes this button visible only when link is non-empty.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link)));

                // The panel is hidden after the store intent is started, so frontHome is what
                // shows when the user comes back.
                messageLayout.setVisibility(View.GONE);
                frontHome.setVisibility(View.VISIBLE);
            }
        });

        // Opens the full list of new releases. The header it sits on is visible only when
        // new_channels had entries.
        newReleaseLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityLatest.class)));

        // Opens the most-watched list. The row above it holds the mostwatch_channels items.
        mostWatchLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMostWatch.class)));

        // Opens the featured list. popularLayout is shown or hidden according to featuredItems,
        // which come from popular_channels.
        popularLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityFeature.class)));

        // Each genre header opens ActivityGenre with two string extras, Id and name. Here Id is
        // "5" and name is "Action Movies". The receiving screen must read the same keys, which are
        // case-sensitive.
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                // Id is put as a String, not an int, so the reader must fetch it as a string
                // extra.
                i.putExtra("Id", "5");
                i.putExtra("name", "Action Movies");
                startActivity(i);
            }
        });

        // The lambda form behaves exactly like the anonymous listener classes around it. Only the
        // Id "6" and the name differ.
        adventureLayout.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), ActivityGenre.class);
            i.putExtra("Id", "6");
            i.putExtra("name", "Adventure Movies");
            startActivity(i);
        });

        animationLayout.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), ActivityGenre.class);
            i.putExtra("Id", "7");
            i.putExtra("name", "Animation Movies");
            startActivity(i);
        });

        // The sci-fi header sends Id "20". Its data comes from the sci-fi array, whose key has a
        // hyphen.
        scifiLayout.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), ActivityGenre.class);
            i.putExtra("Id", "20");
            i.putExtra("name", "Sci-Fi Movies");
            startActivity(i);
        });


        // The header found by the id hororthriler sends Id "16" with the name "Horror Movies".
        horrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "16");
                i.putExtra("name", "Horror Movies");
                startActivity(i);
            }
        });

        dramaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "12");
                i.putExtra("name", "Drama Movies");
                startActivity(i);
            }
        });

        comedyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "9");
                i.putExtra("name", "Comedy Movies");
                startActivity(i);
            }
        });

        // The remaining handlers differ only in their Id and name. biographyLayout and
        // requestLayout get no click listener in this method.
        crimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "10");
                i.putExtra("name", "Crime Movies");
                startActivity(i);
            }
        });

        documentaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "11");
                i.putExtra("name", "Documentary Movies");
                startActivity(i);
            }
        });

        familyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "13");
                i.putExtra("name", "Family Movies");
                startActivity(i);
            }
        });

        fantasyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "14");
                i.putExtra("name", "Fantasy Movies");
                startActivity(i);
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "15");
                i.putExtra("name", "History Movies");
                startActivity(i);
            }
        });

        musicalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "17");
                i.putExtra("name", "Musical Movies");
                startActivity(i);
            }
        });

        mysteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "18");
                i.putExtra("name", "Mystery Movies");
                startActivity(i);
            }
        });

        romanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "19");
                i.putExtra("name", "Romance Movies");
                startActivity(i);
            }
        });

        sportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "21");
                i.putExtra("name", "Sport Movies");
                startActivity(i);
            }
        });

        thrillerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "22");
                i.putExtra("name", "Thriller Movies");
                startActivity(i);
            }
        });

        warLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "23");
                i.putExtra("name", "War Movies");
                startActivity(i);
            }
        });

        westernLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityGenre.class);
                i.putExtra("Id", "24");
                i.putExtra("name", "Western Movies");
                startActivity(i);
            }
        });

        // The fully wired view is returned with empty lists. Content appears once onPostExecute
        // has run.
        return view;

    }

    /**
     * Static and given the fragment explicitly; it is called on the main thread from onPostExecute
     * after parsing. For each row it checks the list: a non-empty list gets a new adapter set on
     * the row's recycler and its header shown, while an empty list only has its header set to
     * GONE. It then binds the year and collection adapters and finally chooses between the message
     * panel and the home content.
     */
    public static void bindAdapters(HomeFragment homeFragment) {

        // For example, zero new_channels entries set newReleaseLayout to GONE.
        // latestMoviesRecycler is left untouched and keeps no adapter on a fresh view.
        if (!homeFragment.latestItems.isEmpty()) {
            homeFragment.latestAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.latestItems);
            homeFragment.latestMoviesRecycler.setAdapter(homeFragment.latestAdapter);
            homeFragment.newReleaseLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.newReleaseLayout.setVisibility(View.GONE);
        }

        // popularItems, the mostwatch_channels entries, are paired with mostWatchLayout here, not
        // with popularLayout.
        if (!homeFragment.popularItems.isEmpty()) {
            homeFragment.popularAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.popularItems);
            homeFragment.popularMoviesRecycler.setAdapter(homeFragment.popularAdapter);
            homeFragment.mostWatchLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.mostWatchLayout.setVisibility(View.GONE);
        }

        // The action row is shown only if at least one action entry parsed before any exception
        // stopped parsing.
        if (!homeFragment.actionItems.isEmpty()) {
            homeFragment.actionAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.actionItems);
            homeFragment.actionMoviesRecycler.setAdapter(homeFragment.actionAdapter);
            homeFragment.actionLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.actionLayout.setVisibility(View.GONE);
        }


        if (!homeFragment.adventureItems.isEmpty()) {
            homeFragment.adventureAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.adventureItems);
            homeFragment.adventureMoviesRecycler.setAdapter(homeFragment.adventureAdapter);
            homeFragment.adventureLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.adventureLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.animationItems.isEmpty()) {
            homeFragment.animationAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.animationItems);
            homeFragment.animationMoviesRecycler.setAdapter(homeFragment.animationAdapter);
            homeFragment.animationLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.animationLayout.setVisibility(View.GONE);
        }

        // Biography, like every row here, relies on its list having been created in onCreateView.
        // A null list would make isEmpty throw.
        if (!homeFragment.biographyItems.isEmpty()) {
            homeFragment.biographyAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.biographyItems);
            homeFragment.biographyRecycler.setAdapter(homeFragment.biographyAdapter);
            homeFragment.biographyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.biographyLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.crimeItems.isEmpty()) {
            homeFragment.crimeAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.crimeItems);
            homeFragment.crimeRecycler.setAdapter(homeFragment.crimeAdapter);
            homeFragment.crimeLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.crimeLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.documentaryItems.isEmpty()) {
            homeFragment.documentaryAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.documentaryItems);
            homeFragment.documentaryRecycler.setAdapter(homeFragment.documentaryAdapter);
            homeFragment.documentaryLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.documentaryLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.familyItems.isEmpty()) {
            homeFragment.familyAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.familyItems);
            homeFragment.familyRecycler.setAdapter(homeFragment.familyAdapter);
            homeFragment.familyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.familyLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.fantasyItems.isEmpty()) {
            homeFragment.fantasyAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.fantasyItems);
            homeFragment.fantasyRecycler.setAdapter(homeFragment.fantasyAdapter);
            homeFragment.fantasyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.fantasyLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.historyItems.isEmpty()) {
            homeFragment.historyAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.historyItems);
            homeFragment.historyRecycler.setAdapter(homeFragment.historyAdapter);
            homeFragment.historyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.historyLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.musicalItems.isEmpty()) {
            homeFragment.musicalAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.musicalItems);
            homeFragment.musicalRecycler.setAdapter(homeFragment.musicalAdapter);
            homeFragment.musicalLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.musicalLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.mysteryItems.isEmpty()) {
            homeFragment.mysteryAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.mysteryItems);
            homeFragment.mysteryRecycler.setAdapter(homeFragment.mysteryAdapter);
            homeFragment.mysteryLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.mysteryLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.romanceItems.isEmpty()) {
            homeFragment.romanceAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.romanceItems);
            homeFragment.romanceRecycler.setAdapter(homeFragment.romanceAdapter);
            homeFragment.romanceLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.romanceLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.sportItems.isEmpty()) {
            homeFragment.sportAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.sportItems);
            homeFragment.sportRecycler.setAdapter(homeFragment.sportAdapter);
            homeFragment.sportLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.sportLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.thrillerItems.isEmpty()) {
            homeFragment.thrillerAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.thrillerItems);
            homeFragment.thrillerRecycler.setAdapter(homeFragment.thrillerAdapter);
            homeFragment.thrillerLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.thrillerLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.warItems.isEmpty()) {
            homeFragment.warAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.warItems);
            homeFragment.warRecycler.setAdapter(homeFragment.warAdapter);
            homeFragment.warLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.warLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.westernItems.isEmpty()) {
            homeFragment.westernAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.westernItems);
            homeFragment.westernRecycler.setAdapter(homeFragment.westernAdapter);
            homeFragment.westernLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.westernLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.scifiItems.isEmpty()) {
            homeFragment.scifiAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.scifiItems);
            homeFragment.scifiMoviesRecycler.setAdapter(homeFragment.scifiAdapter);
            homeFragment.scifiLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.scifiLayout.setVisibility(View.GONE);
        }

        // The horror row uses horrorsMoviesRecycler for the list and horrorLayout for the header.
        if (!homeFragment.horrorItems.isEmpty()) {
            homeFragment.horrorAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.horrorItems);
            homeFragment.horrorsMoviesRecycler.setAdapter(homeFragment.horrorAdapter);
            homeFragment.horrorLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.horrorLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.dramaItems.isEmpty()) {
            homeFragment.dramaAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.dramaItems);
            homeFragment.dramaMoviesRecycler.setAdapter(homeFragment.dramaAdapter);
            homeFragment.dramaLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.dramaLayout.setVisibility(View.GONE);
        }

        if (!homeFragment.comedyItems.isEmpty()) {
            homeFragment.comedyAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.comedyItems);
            homeFragment.comedyMoviesRecycler.setAdapter(homeFragment.comedyAdapter);
            homeFragment.comedyLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.comedyLayout.setVisibility(View.GONE);
        }

        // Featured items go to the infinite slider through HomeSliderAdapter rather than to a
        // RecyclerView. Their header is popularLayout.
        if (!homeFragment.featuredItems.isEmpty()) {
            homeFragment.featuredAdapter = new HomeSliderAdapter(homeFragment.getActivity(), homeFragment.featuredItems);
            homeFragment.infiniteViewPager.setAdapter(homeFragment.featuredAdapter);
            homeFragment.popularLayout.setVisibility(View.VISIBLE);
        } else {
            homeFragment.popularLayout.setVisibility(View.GONE);
        }
        // Follows the same rule as the genre rows: the request header shows only when requestItems
        // has entries.
        if (!homeFragment.requestItems.isEmpty()){
            homeFragment.requestAdapter = new WideMovieAdapter(homeFragment.getActivity(), homeFragment.requestItems);
            homeFragment.requestedMoviesRecycler.setAdapter(homeFragment.requestAdapter);
            homeFragment.requestLayout.setVisibility(View.VISIBLE);
        }else {
            homeFragment.requestLayout.setVisibility(View.GONE);
        }

        // Always bound, so an empty years list leaves an empty grid rather than a hidden one.
        homeFragment.yearAdapter = new GenreAdapter(homeFragment.getActivity(), homeFragment.years);
        homeFragment.categoryRecycler.setAdapter(homeFragment.yearAdapter);

        // Also always bound, whether or not collectionlist had entries.
        homeFragment.collectionAdapter = new DiscoverAdapter(homeFragment.getActivity(), homeFragment.collections);
        homeFragment.collectionRecycler.setAdapter(homeFragment.collectionAdapter);

        // An empty message shows the home content. Any non-empty text, for example a one-word
        // notice, hides frontHome, shows the panel with that text and then checks link.
        if (message.isEmpty()) {

            homeFragment.messageLayout.setVisibility(View.GONE);
            homeFragment.frontHome.setVisibility(View.VISIBLE);
        } else {

            homeFragment.messageLayout.setVisibility(View.VISIBLE);
            homeFragment.messageText.setText(message);

            homeFragment.frontHome.setVisibility(View.GONE);
           // The update button shows only when link is non-empty, so a message-only notice can
           // just be dismissed.
           if (!link.isEmpty())

                homeFragment.updateButton.setVisibility(View.VISIBLE);

            else

                homeFragment.updateButton.setVisibility(View.GONE);

        }

    }

    /**
     * A non-static inner class, so it reaches the fragment's fields directly. It uses the raw
     * AsyncTask type, so params and result are plain Objects. Call order is onPreExecute on the
     * main thread, then doInBackground on a worker, then onPostExecute(Object) back on the main
     * thread.
     */
    public class LoadHomeTask extends AsyncTask {

        /**
         * Runs on the worker thread and touches no views. It returns whatever ApiUtils.fetch
         * gives, null included; onPostExecute treats null and empty alike.
         */
        @Override
        public Object doInBackground(Object[] params) {
            // Only the first element is used. The cast works because execute() was given a
            // String[] as the whole argument array.
            String url = ((String[]) params)[0];
            String res = ApiUtils.fetch(url);
            return res;
        }

        /**
         * Hides the content and shows the spinner before the worker starts, so partly filled rows
         * are never visible.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            frontHome.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Not a framework override. With the raw AsyncTask, the framework calls
         * onPostExecute(Object), which forwards here. super.onPostExecute(res) resolves to the
         * Object version in AsyncTask.
         */
        public void onPostExecute(String res) {
            super.onPostExecute(res);

            // The spinner goes away on every outcome. The next lines then decide between content
            // and the not-found layout.
            getProgressBar(HomeFragment.this).setVisibility(View.GONE);
            getFrontHome(HomeFragment.this).setVisibility(View.VISIBLE);

                 // A null or zero-length response shows notFoundLayout and skips parsing and
                 // bindAdapters. Row headers therefore keep their layout-file visibility.
                 if (res == null || res.length() == 0) {
                getFrontHome(HomeFragment.this).setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);

            } else {
                getFrontHome(HomeFragment.this).setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.GONE);

                // All parsing sits in one try. The first missing key or wrong-typed value stops
                // everything after it: arrays read earlier keep their items, later ones stay
                // empty, and bindAdapters still runs after the catch. For example, if war is
                // absent, then western, sci-fi, horror, drama, comedy and app are skipped, while
                // action through thriller still show.
                try {

                    // Every array below is read from this nested object, not from the top level. A
                    // response without it fails at once and leaves every list empty.
                    JSONObject dataObject = new JSONObject(res).getJSONObject("GTEMPAT");

                    JSONArray categoryyear = dataObject.getJSONArray("categoryyear");

                    // Entries are added in array order. The grid therefore shows years in the
                    // order the server sends them.
                    for (int i = 0; i < categoryyear.length(); i++) {
                        JSONObject obj = categoryyear.getJSONObject(i);
                        Genre b = new Genre();
                        // getString also accepts a JSON number and turns it into text, so a year
                        // sent as a number still parses.
                        b.setYear(obj.getString("yearlist"));
                        years.add(b);
                    }

                    // getInt accepts a JSON number or a string that can be read as a number.
                    // Anything else throws and ends parsing here.
                    JSONArray collectionlist = dataObject.getJSONArray("collectionlist");
                    for (int i = 0; i < collectionlist.length(); i++) {
                        JSONObject objj = collectionlist.getJSONObject(i);
                        CollectionCategory c = new CollectionCategory();
                        c.setCid(objj.getInt("cid"));
                        c.setCategoryName(objj.getString("category_name"));
                        c.setCategoryImage(objj.getString("category_image"));
                        collections.add(c);
                    }


                    // Each channel entry must carry every key read below. One missing key throws
                    // and stops all further parsing. The item is added only after every setter has
                    // succeeded, so a half-filled item never enters a list.
                    JSONArray latest = dataObject.getJSONArray("new_channels");
                    for (int i = 0; i < latest.length(); i++) {
                        JSONObject obj = latest.getJSONObject(i);
                        ChannelItem b = new ChannelItem();
                        // id must be numeric. A string such as "12" is accepted, but non-numeric
                        // text throws.
                        b.setId(obj.getInt("id"));
                        b.setTitle(obj.getString("channel_title"));
                        b.setQuality(obj.getString("channel_quality"));
                        b.setThumbnail(obj.getString("channel_thumbnail"));
                        b.setUrl(obj.getString("channel_url"));
                        b.setSubtitle(obj.getString("channel_subtitle"));
                        b.setUrlEmbed(obj.getString("channel_urlembed"));
                        b.setDescription(obj.getString("channel_desc"));
                        b.setTrailer(obj.getString("channel_trailer"));
                        b.setYear(obj.getString("year"));
                        b.setImdbRating(obj.getString("imdbrating"));
                        b.setRated(obj.getString("rated"));
                        b.setRuntime(obj.getString("runtime"));
                        b.setDirector(obj.getString("director"));
                        b.setStars(obj.getString("stars"));
                        b.setWriter(obj.getString("writer"));
                        b.setCountry(obj.getString("country"));
                        b.setCategoryName(obj.getString("category_name"));
                        b.setCatId(obj.getString("cat_id"));


                        // The getter returns the fragment's own list, not a copy, so this add
                        // fills the list bindAdapters reads.
                        getLatestItems(HomeFragment.this).add(b);
                    }


                    // mostwatch_channels entries go into popularItems, which feed the row under
                    // mostWatchLayout.
                    JSONArray most_watch = dataObject.getJSONArray("mostwatch_channels");
                    for (int i = 0; i < most_watch.length(); i++) {
                        JSONObject obj = most_watch.getJSONObject(i);
                        ChannelItem b = new ChannelItem();
                        b.setId(obj.getInt("id"));
                        b.setTitle(obj.getString("channel_title"));
                        b.setQuality(obj.getString("channel_quality"));
                        b.setThumbnail(obj.getString("channel_thumbnail"));
                        b.setUrl(obj.getString("channel_url"));
                        b.setSubtitle(obj.getString("channel_subtitle"));
                        b.setUrlEmbed(obj.getString("channel_urlembed"));
                        b.setDescription(obj.getString("channel_desc"));
                        b.setTrailer(obj.getString("channel_trailer"));
                        b.setYear(obj.getString("year"));
                        b.setImdbRating(obj.getString("imdbrating"));
                        b.setRated(obj.getString("rated"));
                        b.setRuntime(obj.getString("runtime"));
                        b.setDirector(obj.getString("director"));
                        b.setStars(obj.getString("stars"));
                        b.setWriter(obj.getString("writer"));
                        b.setCountry(obj.getString("country"));
                        b.setCategoryName(obj.getString("category_name"));
                        b.setCatId(obj.getString("cat_id"));


                        getPopularItems(HomeFragment.this).add(b);
                    }

                    // popular_channels entries go into featuredItems, which feed the slider. The
                    // setters run in a different order than in the loops above, but they read the
                    // same keys.
                    JSONArray popular_channels = dataObject.getJSONArray("popular_channels");
                    for (int i = 0; i < popular_channels.length(); i++) {
                        JSONObject obj = popular_channels.getJSONObject(i);
                        ChannelItem b = new ChannelItem();
                        b.setId(obj.getInt("id"));
                        b.setTitle(obj.getString("channel_title"));
                        b.setQuality(obj.getString("channel_quality"));
                        b.setThumbnail(obj.getString("channel_thumbnail"));
                        b.setUrl(obj.getString("channel_url"));
                        b.setSubtitle(obj.getString("channel_subtitle"));
                        b.setDescription(obj.getString("channel_desc"));
                        b.setTrailer(obj.getString("channel_trailer"));
                        b.setYear(obj.getString("year"));
                        b.setImdbRating(obj.getString("imdbrating"));
                        b.setRated(obj.getString("rated"));
                        b.setRuntime(obj.getString("runtime"));
                        b.setUrlEmbed(obj.getString("channel_urlembed"));
                        b.setDirector(obj.getString("director"));
                        b.setStars(obj.getString("stars"));
                        b.setWriter(obj.getString("writer"));
                        b.setCountry(obj.getString("country"));
                        b.setCategoryName(obj.getString("category_name"));
                        b.setCatId(obj.getString("cat_id"));


                        getFeaturedItems(HomeFragment.this).add(b);
                    }
                    //action
                    JSONArray action = dataObject.getJSONArray("action");
                    // Action entries also need a cid key, read after all the item fields. If it is
                    // missing, the exception comes before the add, so that entry is dropped too.
                    for (int a = 0; a < action.length(); a++) {
                        JSONObject obj = action.getJSONObject(a);
                        ChannelItem c = new ChannelItem();
                        c.setId(obj.getInt("id"));
                        c.setTitle(obj.getString("channel_title"));
                        c.setQuality(obj.getString("channel_quality"));
                        c.setThumbnail(obj.getString("channel_thumbnail"));
                        c.setUrl(obj.getString("channel_url"));
                        c.setSubtitle(obj.getString("channel_subtitle"));
                        c.setDescription(obj.getString("channel_desc"));
                        c.setTrailer(obj.getString("channel_trailer"));
                        c.setYear(obj.getString("year"));
                        c.setImdbRating(obj.getString("imdbrating"));
                        c.setRated(obj.getString("rated"));
                        c.setRuntime(obj.getString("runtime"));
                        c.setUrlEmbed(obj.getString("channel_urlembed"));
                        c.setDirector(obj.getString("director"));
                        c.setStars(obj.getString("stars"));
                        c.setWriter(obj.getString("writer"));
                        c.setCountry(obj.getString("country"));
                        c.setCategoryName(obj.getString("category_name"));
                        c.setCatId(obj.getString("cat_id"));

                        // Overwritten on every entry, so it ends as the cid of the last action
                        // entry.
                        actionCid = obj.getString("cid");
                        getActionItems(HomeFragment.this).add(c);
                    }
                    //adventure
                    JSONArray adventure = dataObject.getJSONArray("adventure");
                    for (int ad = 0; ad < adventure.length(); ad++) {
                        JSONObject obj = adventure.getJSONObject(ad);
                        ChannelItem ads = new ChannelItem();
                        ads.setId(obj.getInt("id"));
                        ads.setTitle(obj.getString("channel_title"));
                        ads.setQuality(obj.getString("channel_quality"));
                        ads.setThumbnail(obj.getString("channel_thumbnail"));
                        ads.setUrl(obj.getString("channel_url"));
                        ads.setSubtitle(obj.getString("channel_subtitle"));
                        ads.setDescription(obj.getString("channel_desc"));
                        ads.setTrailer(obj.getString("channel_trailer"));
                        ads.setYear(obj.getString("year"));
                        ads.setImdbRating(obj.getString("imdbrating"));
                        ads.setUrlEmbed(obj.getString("channel_urlembed"));
                        ads.setRated(obj.getString("rated"));
                        ads.setRuntime(obj.getString("runtime"));
                        ads.setDirector(obj.getString("director"));
                        ads.setStars(obj.getString("stars"));
                        ads.setWriter(obj.getString("writer"));
                        ads.setCountry(obj.getString("country"));
                        ads.setCategoryName(obj.getString("category_name"));
                        ads.setCatId(obj.getString("cat_id"));

                        // Same last-entry rule as actionCid. With an empty adventure array,
                        // adventureCid keeps whatever value it held before.
                        adventureCid = obj.getString("cid");

                        getAdventureItems(HomeFragment.this).add(ads);
                    }
                    //animation
                    JSONArray animation = dataObject.getJSONArray("animation");
                    for (int an = 0; an < animation.length(); an++) {
                        JSONObject obj = animation.getJSONObject(an);
                        ChannelItem ans = new ChannelItem();
                        ans.setId(obj.getInt("id"));
                        ans.setTitle(obj.getString("channel_title"));
                        ans.setQuality(obj.getString("channel_quality"));
                        ans.setThumbnail(obj.getString("channel_thumbnail"));
                        ans.setUrl(obj.getString("channel_url"));
                        ans.setSubtitle(obj.getString("channel_subtitle"));
                        ans.setDescription(obj.getString("channel_desc"));
                        ans.setTrailer(obj.getString("channel_trailer"));
                        ans.setYear(obj.getString("year"));
                        ans.setImdbRating(obj.getString("imdbrating"));
                        ans.setUrlEmbed(obj.getString("channel_urlembed"));
                        ans.setRated(obj.getString("rated"));
                        ans.setRuntime(obj.getString("runtime"));
                        ans.setDirector(obj.getString("director"));
                        ans.setStars(obj.getString("stars"));
                        ans.setWriter(obj.getString("writer"));
                        ans.setCountry(obj.getString("country"));
                        ans.setCategoryName(obj.getString("category_name"));
                        ans.setCatId(obj.getString("cat_id"));

                        // animationCid follows the same last-entry rule. Because the field is
                        // static, the value survives after this fragment is destroyed.
                        animationCid = obj.getString("cid");

                        getAnimationItems(HomeFragment.this).add(ans);
                    }
                    //biography
                    JSONArray biography = dataObject.getJSONArray("biography");
                    // No cid is read for biography, so biography entries parse without that key.
                    // The same is true of the crime through western rows below.
                    for (int bg = 0; bg < biography.length(); bg++) {
                        JSONObject obj = biography.getJSONObject(bg);
                        ChannelItem bgs = new ChannelItem();
                        bgs.setId(obj.getInt("id"));
                        bgs.setTitle(obj.getString("channel_title"));
                        bgs.setQuality(obj.getString("channel_quality"));
                        bgs.setThumbnail(obj.getString("channel_thumbnail"));
                        bgs.setUrl(obj.getString("channel_url"));
                        bgs.setSubtitle(obj.getString("channel_subtitle"));
                        bgs.setDescription(obj.getString("channel_desc"));
                        bgs.setTrailer(obj.getString("channel_trailer"));
                        bgs.setYear(obj.getString("year"));
                        bgs.setImdbRating(obj.getString("imdbrating"));
                        bgs.setUrlEmbed(obj.getString("channel_urlembed"));
                        bgs.setRated(obj.getString("rated"));
                        bgs.setRuntime(obj.getString("runtime"));
                        bgs.setDirector(obj.getString("director"));
                        bgs.setStars(obj.getString("stars"));
                        bgs.setWriter(obj.getString("writer"));
                        bgs.setCountry(obj.getString("country"));
                        bgs.setCategoryName(obj.getString("category_name"));
                        bgs.setCatId(obj.getString("cat_id"));


                        getBiographyItems(HomeFragment.this).add(bgs);
                    }
                    //crime
                    JSONArray crime = dataObject.getJSONArray("crime");
                    for (int cr = 0; cr < crime.length(); cr++) {
                        JSONObject obj = crime.getJSONObject(cr);
                        ChannelItem crs = new ChannelItem();
                        crs.setId(obj.getInt("id"));
                        crs.setTitle(obj.getString("channel_title"));
                        crs.setQuality(obj.getString("channel_quality"));
                        crs.setThumbnail(obj.getString("channel_thumbnail"));
                        crs.setUrl(obj.getString("channel_url"));
                        crs.setSubtitle(obj.getString("channel_subtitle"));
                        crs.setDescription(obj.getString("channel_desc"));
                        crs.setTrailer(obj.getString("channel_trailer"));
                        crs.setYear(obj.getString("year"));
                        crs.setImdbRating(obj.getString("imdbrating"));
                        crs.setUrlEmbed(obj.getString("channel_urlembed"));
                        crs.setRated(obj.getString("rated"));
                        crs.setRuntime(obj.getString("runtime"));
                        crs.setDirector(obj.getString("director"));
                        crs.setStars(obj.getString("stars"));
                        crs.setWriter(obj.getString("writer"));
                        crs.setCountry(obj.getString("country"));
                        crs.setCategoryName(obj.getString("category_name"));
                        crs.setCatId(obj.getString("cat_id"));


                        getCrimeItems(HomeFragment.this).add(crs);
                    }
                    //documentary
                    JSONArray documentary = dataObject.getJSONArray("documentary");
                    // Documentary entries become the items of documentaryRecycler. Its header is
                    // documentaryLayout, which opens Id "11" when tapped.
                    for (int dc = 0; dc < documentary.length(); dc++) {
                        JSONObject obj = documentary.getJSONObject(dc);
                        ChannelItem dcs = new ChannelItem();
                        dcs.setId(obj.getInt("id"));
                        dcs.setTitle(obj.getString("channel_title"));
                        dcs.setQuality(obj.getString("channel_quality"));
                        dcs.setThumbnail(obj.getString("channel_thumbnail"));
                        dcs.setUrl(obj.getString("channel_url"));
                        dcs.setSubtitle(obj.getString("channel_subtitle"));
                        dcs.setDescription(obj.getString("channel_desc"));
                        dcs.setTrailer(obj.getString("channel_trailer"));
                        dcs.setYear(obj.getString("year"));
                        dcs.setImdbRating(obj.getString("imdbrating"));
                        dcs.setUrlEmbed(obj.getString("channel_urlembed"));
                        dcs.setRated(obj.getString("rated"));
                        dcs.setRuntime(obj.getString("runtime"));
                        dcs.setDirector(obj.getString("director"));
                        dcs.setStars(obj.getString("stars"));
                        dcs.setWriter(obj.getString("writer"));
                        dcs.setCountry(obj.getString("country"));
                        dcs.setCategoryName(obj.getString("category_name"));
                        dcs.setCatId(obj.getString("cat_id"));


                        getDocumentaryItems(HomeFragment.this).add(dcs);
                    }

                    //family
                    JSONArray family = dataObject.getJSONArray("family");
                    // Family entries follow the same field set. A failure here leaves fantasy and
                    // every later array unparsed.
                    for (int fm = 0; fm < family.length(); fm++) {
                        JSONObject obj = family.getJSONObject(fm);
                        ChannelItem fms = new ChannelItem();
                        fms.setId(obj.getInt("id"));
                        fms.setTitle(obj.getString("channel_title"));
                        fms.setQuality(obj.getString("channel_quality"));
                        fms.setThumbnail(obj.getString("channel_thumbnail"));
                        fms.setUrl(obj.getString("channel_url"));
                        fms.setSubtitle(obj.getString("channel_subtitle"));
                        fms.setDescription(obj.getString("channel_desc"));
                        fms.setTrailer(obj.getString("channel_trailer"));
                        fms.setYear(obj.getString("year"));
                        fms.setImdbRating(obj.getString("imdbrating"));
                        fms.setUrlEmbed(obj.getString("channel_urlembed"));
                        fms.setRated(obj.getString("rated"));
                        fms.setRuntime(obj.getString("runtime"));
                        fms.setDirector(obj.getString("director"));
                        fms.setStars(obj.getString("stars"));
                        fms.setWriter(obj.getString("writer"));
                        fms.setCountry(obj.getString("country"));
                        fms.setCategoryName(obj.getString("category_name"));
                        fms.setCatId(obj.getString("cat_id"));


                        getFamilyItems(HomeFragment.this).add(fms);
                    }

                    //fantasy
                    JSONArray fantasy = dataObject.getJSONArray("fantasy");
                    // Fantasy entries fill fantasyItems through the static getter. Their header
                    // opens Id "14".
                    for (int ft = 0; ft < fantasy.length(); ft++) {
                        JSONObject obj = fantasy.getJSONObject(ft);
                        ChannelItem fts = new ChannelItem();
                        fts.setId(obj.getInt("id"));
                        fts.setTitle(obj.getString("channel_title"));
                        fts.setQuality(obj.getString("channel_quality"));
                        fts.setThumbnail(obj.getString("channel_thumbnail"));
                        fts.setUrl(obj.getString("channel_url"));
                        fts.setSubtitle(obj.getString("channel_subtitle"));
                        fts.setDescription(obj.getString("channel_desc"));
                        fts.setTrailer(obj.getString("channel_trailer"));
                        fts.setYear(obj.getString("year"));
                        fts.setImdbRating(obj.getString("imdbrating"));
                        fts.setUrlEmbed(obj.getString("channel_urlembed"));
                        fts.setRated(obj.getString("rated"));
                        fts.setRuntime(obj.getString("runtime"));
                        fts.setDirector(obj.getString("director"));
                        fts.setStars(obj.getString("stars"));
                        fts.setWriter(obj.getString("writer"));
                        fts.setCountry(obj.getString("country"));
                        fts.setCategoryName(obj.getString("category_name"));
                        fts.setCatId(obj.getString("cat_id"));


                        getFantasyItems(HomeFragment.this).add(fts);
                    }

                    //history
                    JSONArray history = dataObject.getJSONArray("history");
                    for (int hr = 0; hr < history.length(); hr++) {
                        JSONObject obj = history.getJSONObject(hr);
                        ChannelItem hrs = new ChannelItem();
                        hrs.setId(obj.getInt("id"));
                        hrs.setTitle(obj.getString("channel_title"));
                        hrs.setQuality(obj.getString("channel_quality"));
                        hrs.setThumbnail(obj.getString("channel_thumbnail"));
                        hrs.setUrl(obj.getString("channel_url"));
                        hrs.setSubtitle(obj.getString("channel_subtitle"));
                        hrs.setDescription(obj.getString("channel_desc"));
                        hrs.setTrailer(obj.getString("channel_trailer"));
                        hrs.setYear(obj.getString("year"));
                        hrs.setImdbRating(obj.getString("imdbrating"));
                        hrs.setUrlEmbed(obj.getString("channel_urlembed"));
                        hrs.setRated(obj.getString("rated"));
                        hrs.setRuntime(obj.getString("runtime"));
                        hrs.setDirector(obj.getString("director"));
                        hrs.setStars(obj.getString("stars"));
                        hrs.setWriter(obj.getString("writer"));
                        hrs.setCountry(obj.getString("country"));
                        hrs.setCategoryName(obj.getString("category_name"));
                        hrs.setCatId(obj.getString("cat_id"));


                        getHistoryItems(HomeFragment.this).add(hrs);
                    }

                    //musical
                    JSONArray musical = dataObject.getJSONArray("musical");
                    // Musical entries are parsed after history and before mystery. That order
                    // decides which rows survive if an earlier array fails.
                    for (int mu = 0; mu < musical.length(); mu++) {
                        JSONObject obj = musical.getJSONObject(mu);
                        ChannelItem mus = new ChannelItem();
                        mus.setId(obj.getInt("id"));
                        mus.setTitle(obj.getString("channel_title"));
                        mus.setQuality(obj.getString("channel_quality"));
                        mus.setThumbnail(obj.getString("channel_thumbnail"));
                        mus.setUrl(obj.getString("channel_url"));
                        mus.setSubtitle(obj.getString("channel_subtitle"));
                        mus.setDescription(obj.getString("channel_desc"));
                        mus.setTrailer(obj.getString("channel_trailer"));
                        mus.setYear(obj.getString("year"));
                        mus.setImdbRating(obj.getString("imdbrating"));
                        mus.setUrlEmbed(obj.getString("channel_urlembed"));
                        mus.setRated(obj.getString("rated"));
                        mus.setRuntime(obj.getString("runtime"));
                        mus.setDirector(obj.getString("director"));
                        mus.setStars(obj.getString("stars"));
                        mus.setWriter(obj.getString("writer"));
                        mus.setCountry(obj.getString("country"));
                        mus.setCategoryName(obj.getString("category_name"));
                        mus.setCatId(obj.getString("cat_id"));


                        getMusicalItems(HomeFragment.this).add(mus);
                    }

                    //mystery
                    JSONArray mystery = dataObject.getJSONArray("mystery");
                    for (int my = 0; my < mystery.length(); my++) {
                        JSONObject obj = mystery.getJSONObject(my);
                        ChannelItem mys = new ChannelItem();
                        mys.setId(obj.getInt("id"));
                        mys.setTitle(obj.getString("channel_title"));
                        mys.setQuality(obj.getString("channel_quality"));
                        mys.setThumbnail(obj.getString("channel_thumbnail"));
                        mys.setUrl(obj.getString("channel_url"));
                        mys.setSubtitle(obj.getString("channel_subtitle"));
                        mys.setDescription(obj.getString("channel_desc"));
                        mys.setTrailer(obj.getString("channel_trailer"));
                        mys.setYear(obj.getString("year"));
                        mys.setImdbRating(obj.getString("imdbrating"));
                        mys.setUrlEmbed(obj.getString("channel_urlembed"));
                        mys.setRated(obj.getString("rated"));
                        mys.setRuntime(obj.getString("runtime"));
                        mys.setDirector(obj.getString("director"));
                        mys.setStars(obj.getString("stars"));
                        mys.setWriter(obj.getString("writer"));
                        mys.setCountry(obj.getString("country"));
                        mys.setCategoryName(obj.getString("category_name"));
                        mys.setCatId(obj.getString("cat_id"));


                        getMysteryItems(HomeFragment.this).add(mys);
                    }
                    //romance
                    JSONArray romance = dataObject.getJSONArray("romance");
                    for (int ro = 0; ro < romance.length(); ro++) {
                        JSONObject obj = romance.getJSONObject(ro);
                        ChannelItem ros = new ChannelItem();
                        ros.setId(obj.getInt("id"));
                        ros.setTitle(obj.getString("channel_title"));
                        ros.setQuality(obj.getString("channel_quality"));
                        ros.setThumbnail(obj.getString("channel_thumbnail"));
                        ros.setUrl(obj.getString("channel_url"));
                        ros.setSubtitle(obj.getString("channel_subtitle"));
                        ros.setDescription(obj.getString("channel_desc"));
                        ros.setTrailer(obj.getString("channel_trailer"));
                        ros.setYear(obj.getString("year"));
                        ros.setImdbRating(obj.getString("imdbrating"));
                        ros.setUrlEmbed(obj.getString("channel_urlembed"));
                        ros.setRated(obj.getString("rated"));
                        ros.setRuntime(obj.getString("runtime"));
                        ros.setDirector(obj.getString("director"));
                        ros.setStars(obj.getString("stars"));
                        ros.setWriter(obj.getString("writer"));
                        ros.setCountry(obj.getString("country"));
                        ros.setCategoryName(obj.getString("category_name"));
                        ros.setCatId(obj.getString("cat_id"));


                        getRomanceItems(HomeFragment.this).add(ros);
                    }

                    //sport
                    JSONArray sport = dataObject.getJSONArray("sport");
                    // Sport entries fill sportItems. Their header opens Id "21".
                    for (int sp = 0; sp < sport.length(); sp++) {
                        JSONObject obj = sport.getJSONObject(sp);
                        ChannelItem sps = new ChannelItem();
                        sps.setId(obj.getInt("id"));
                        sps.setTitle(obj.getString("channel_title"));
                        sps.setQuality(obj.getString("channel_quality"));
                        sps.setThumbnail(obj.getString("channel_thumbnail"));
                        sps.setUrl(obj.getString("channel_url"));
                        sps.setSubtitle(obj.getString("channel_subtitle"));
                        sps.setDescription(obj.getString("channel_desc"));
                        sps.setTrailer(obj.getString("channel_trailer"));
                        sps.setYear(obj.getString("year"));
                        sps.setImdbRating(obj.getString("imdbrating"));
                        sps.setUrlEmbed(obj.getString("channel_urlembed"));
                        sps.setRated(obj.getString("rated"));
                        sps.setRuntime(obj.getString("runtime"));
                        sps.setDirector(obj.getString("director"));
                        sps.setStars(obj.getString("stars"));
                        sps.setWriter(obj.getString("writer"));
                        sps.setCountry(obj.getString("country"));
                        sps.setCategoryName(obj.getString("category_name"));
                        sps.setCatId(obj.getString("cat_id"));


                        getSportItems(HomeFragment.this).add(sps);
                    }

                    //thriller
                    JSONArray thriller = dataObject.getJSONArray("thriller");
                    for (int th = 0; th < thriller.length(); th++) {
                        JSONObject obj = thriller.getJSONObject(th);
                        ChannelItem ths = new ChannelItem();
                        ths.setId(obj.getInt("id"));
                        ths.setTitle(obj.getString("channel_title"));
                        ths.setQuality(obj.getString("channel_quality"));
                        ths.setThumbnail(obj.getString("channel_thumbnail"));
                        ths.setUrl(obj.getString("channel_url"));
                        ths.setSubtitle(obj.getString("channel_subtitle"));
                        ths.setDescription(obj.getString("channel_desc"));
                        ths.setTrailer(obj.getString("channel_trailer"));
                        ths.setYear(obj.getString("year"));
                        ths.setImdbRating(obj.getString("imdbrating"));
                        ths.setUrlEmbed(obj.getString("channel_urlembed"));
                        ths.setRated(obj.getString("rated"));
                        ths.setRuntime(obj.getString("runtime"));
                        ths.setDirector(obj.getString("director"));
                        ths.setStars(obj.getString("stars"));
                        ths.setWriter(obj.getString("writer"));
                        ths.setCountry(obj.getString("country"));
                        ths.setCategoryName(obj.getString("category_name"));
                        ths.setCatId(obj.getString("cat_id"));


                        getThrillerItems(HomeFragment.this).add(ths);
                    }

                    //war
                    JSONArray war = dataObject.getJSONArray("war");
                    // War entries fill warItems. This array must parse for western, sci-fi,
                    // horror, drama, comedy and app to be reached.
                    for (int wa = 0; wa < war.length(); wa++) {
                        JSONObject obj = war.getJSONObject(wa);
                        ChannelItem was = new ChannelItem();
                        was.setId(obj.getInt("id"));
                        was.setTitle(obj.getString("channel_title"));
                        was.setQuality(obj.getString("channel_quality"));
                        was.setThumbnail(obj.getString("channel_thumbnail"));
                        was.setUrl(obj.getString("channel_url"));
                        was.setSubtitle(obj.getString("channel_subtitle"));
                        was.setDescription(obj.getString("channel_desc"));
                        was.setTrailer(obj.getString("channel_trailer"));
                        was.setYear(obj.getString("year"));
                        was.setImdbRating(obj.getString("imdbrating"));
                        was.setUrlEmbed(obj.getString("channel_urlembed"));
                        was.setRated(obj.getString("rated"));
                        was.setRuntime(obj.getString("runtime"));
                        was.setDirector(obj.getString("director"));
                        was.setStars(obj.getString("stars"));
                        was.setWriter(obj.getString("writer"));
                        was.setCountry(obj.getString("country"));
                        was.setCategoryName(obj.getString("category_name"));
                        was.setCatId(obj.getString("cat_id"));


                        getWarItems(HomeFragment.this).add(was);
                    }

                    //western
                    JSONArray western = dataObject.getJSONArray("western");
                    for (int we = 0; we < western.length(); we++) {
                        JSONObject obj = western.getJSONObject(we);
                        ChannelItem wes = new ChannelItem();
                        wes.setId(obj.getInt("id"));
                        wes.setTitle(obj.getString("channel_title"));
                        wes.setQuality(obj.getString("channel_quality"));
                        wes.setThumbnail(obj.getString("channel_thumbnail"));
                        wes.setUrl(obj.getString("channel_url"));
                        wes.setSubtitle(obj.getString("channel_subtitle"));
                        wes.setDescription(obj.getString("channel_desc"));
                        wes.setTrailer(obj.getString("channel_trailer"));
                        wes.setYear(obj.getString("year"));
                        wes.setImdbRating(obj.getString("imdbrating"));
                        wes.setUrlEmbed(obj.getString("channel_urlembed"));
                        wes.setRated(obj.getString("rated"));
                        wes.setRuntime(obj.getString("runtime"));
                        wes.setDirector(obj.getString("director"));
                        wes.setStars(obj.getString("stars"));
                        wes.setWriter(obj.getString("writer"));
                        wes.setCountry(obj.getString("country"));
                        wes.setCategoryName(obj.getString("category_name"));
                        wes.setCatId(obj.getString("cat_id"));


                        getWesternItems(HomeFragment.this).add(wes);
                    }

                    //scifi
                    JSONArray scifi = dataObject.getJSONArray("sci-fi");
                    // The key is sci-fi with a hyphen, unlike the field and view names, which use
                    // scifi.
                    for (int s = 0; s < scifi.length(); s++) {
                        JSONObject obj = scifi.getJSONObject(s);
                        ChannelItem scs = new ChannelItem();
                        scs.setId(obj.getInt("id"));
                        scs.setTitle(obj.getString("channel_title"));
                        scs.setQuality(obj.getString("channel_quality"));
                        scs.setThumbnail(obj.getString("channel_thumbnail"));
                        scs.setUrl(obj.getString("channel_url"));
                        scs.setSubtitle(obj.getString("channel_subtitle"));
                        scs.setDescription(obj.getString("channel_desc"));
                        scs.setTrailer(obj.getString("channel_trailer"));
                        scs.setYear(obj.getString("year"));
                        scs.setImdbRating(obj.getString("imdbrating"));
                        scs.setUrlEmbed(obj.getString("channel_urlembed"));
                        scs.setRated(obj.getString("rated"));
                        scs.setRuntime(obj.getString("runtime"));
                        scs.setDirector(obj.getString("director"));
                        scs.setStars(obj.getString("stars"));
                        scs.setWriter(obj.getString("writer"));
                        scs.setCountry(obj.getString("country"));
                        scs.setCategoryName(obj.getString("category_name"));
                        scs.setCatId(obj.getString("cat_id"));

                        // scifiCid ends as the cid of the last sci-fi entry and is unchanged when
                        // the array is empty.
                        scifiCid=obj.getString("cid");
                        getScifiItems(HomeFragment.this).add(scs);
                    }

                    //horror

                    JSONArray horror = dataObject.getJSONArray("horror");
                    // Horror entries fill horrorItems, shown through horrorsMoviesRecycler under
                    // horrorLayout.
                    for (int h = 0; h < horror.length(); h++) {
                        JSONObject obj = horror.getJSONObject(h);
                        ChannelItem hs = new ChannelItem();
                        hs.setId(obj.getInt("id"));
                        hs.setTitle(obj.getString("channel_title"));
                        hs.setQuality(obj.getString("channel_quality"));
                        hs.setThumbnail(obj.getString("channel_thumbnail"));
                        hs.setUrl(obj.getString("channel_url"));
                        hs.setSubtitle(obj.getString("channel_subtitle"));
                        hs.setDescription(obj.getString("channel_desc"));
                        hs.setTrailer(obj.getString("channel_trailer"));
                        hs.setYear(obj.getString("year"));
                        hs.setImdbRating(obj.getString("imdbrating"));
                        hs.setRated(obj.getString("rated"));
                        hs.setRuntime(obj.getString("runtime"));
                        hs.setDirector(obj.getString("director"));
                        hs.setStars(obj.getString("stars"));
                        hs.setWriter(obj.getString("writer"));
                        hs.setUrlEmbed(obj.getString("channel_urlembed"));
                        hs.setCountry(obj.getString("country"));
                        hs.setCategoryName(obj.getString("category_name"));
                        hs.setCatId(obj.getString("cat_id"));

                        // horrorCid follows the same last-entry rule as the other cid fields.
                        horrorCid=obj.getString("cid");
                        getHorrorItems(HomeFragment.this).add(hs);
                    }

                    //drama
                    JSONArray drama = dataObject.getJSONArray("drama");
                    // Drama entries fill dramaItems. Their header is the view with id dramaromance
                    // and opens Id "12".
                    for (int dr = 0; dr < drama.length(); dr++) {
                        JSONObject obj = drama.getJSONObject(dr);
                        ChannelItem drs = new ChannelItem();
                        drs.setId(obj.getInt("id"));
                        drs.setTitle(obj.getString("channel_title"));
                        drs.setQuality(obj.getString("channel_quality"));
                        drs.setThumbnail(obj.getString("channel_thumbnail"));
                        drs.setUrl(obj.getString("channel_url"));
                        drs.setSubtitle(obj.getString("channel_subtitle"));
                        drs.setDescription(obj.getString("channel_desc"));
                        drs.setTrailer(obj.getString("channel_trailer"));
                        drs.setYear(obj.getString("year"));
                        drs.setImdbRating(obj.getString("imdbrating"));
                        drs.setRated(obj.getString("rated"));
                        drs.setRuntime(obj.getString("runtime"));
                        drs.setDirector(obj.getString("director"));
                        drs.setUrlEmbed(obj.getString("channel_urlembed"));
                        drs.setStars(obj.getString("stars"));
                        drs.setWriter(obj.getString("writer"));
                        drs.setCountry(obj.getString("country"));
                        drs.setCategoryName(obj.getString("category_name"));
                        drs.setCatId(obj.getString("cat_id"));

                        // dramaCid is set only after all the item fields for the entry have been
                        // read.
                        dramaCid=obj.getString("cid");

                        getDramaItems(HomeFragment.this).add(drs);
                    }

                    // comedy
                    JSONArray comedy = dataObject.getJSONArray("comedy");
                    // Comedy is the last genre array. Any failure in it leaves the app array
                    // unread, so message, link and counts keep their earlier values.
                    for (int ds = 0; ds < comedy.length(); ds++) {
                        JSONObject obj = comedy.getJSONObject(ds);
                        ChannelItem cms = new ChannelItem();
                        cms.setId(obj.getInt("id"));
                        cms.setTitle(obj.getString("channel_title"));
                        cms.setQuality(obj.getString("channel_quality"));
                        cms.setThumbnail(obj.getString("channel_thumbnail"));
                        cms.setUrl(obj.getString("channel_url"));
                        cms.setSubtitle(obj.getString("channel_subtitle"));
                        cms.setDescription(obj.getString("channel_desc"));
                        cms.setTrailer(obj.getString("channel_trailer"));
                        cms.setYear(obj.getString("year"));
                        cms.setImdbRating(obj.getString("imdbrating"));
                        cms.setUrlEmbed(obj.getString("channel_urlembed"));
                        cms.setRated(obj.getString("rated"));
                        cms.setRuntime(obj.getString("runtime"));
                        cms.setDirector(obj.getString("director"));
                        cms.setStars(obj.getString("stars"));
                        cms.setWriter(obj.getString("writer"));
                        cms.setCountry(obj.getString("country"));
                        cms.setCategoryName(obj.getString("category_name"));
                        cms.setCatId(obj.getString("cat_id"));

                        // comedyCid ends as the cid of the last comedy entry.
                        comedyCid=obj.getString("cid");

                        getComedyItems(HomeFragment.this).add(cms);
                    }



                    // The loop runs over every entry, but each one overwrites the same static
                    // fields, so the last entry wins. An empty app array leaves message and link
                    // as they were, which is "" only if nothing set them before.
                    JSONArray messageArray = dataObject.getJSONArray("app");
                    for (int i = 0; i < messageArray.length(); i++) {
                        JSONObject iobj = messageArray.getJSONObject(i);
                        // This is the value bindAdapters tests: non-empty text replaces the home
                        // content with the message panel.
                        message = iobj.getString("message");

                        // Used as the package id in the update button's store URL. An empty value
                        // hides that button.
                        link = iobj.getString("link");

                        // Kept as text before parsing, so countShow holds the raw value even when
                        // the parse below fails.
                        countShow = iobj.getString("count_show");

                        // Integer.parseInt accepts only an optional sign followed by decimal
                        // digits, so "3" gives 3. Text such as "3.0", " 3" or "" throws
                        // NumberFormatException, caught below like a JSONException, and both
                        // counts keep their earlier values.
                        countShowValue = Integer.parseInt(countShow);
                        // Set only after the parse succeeds, so a bad count leaves
                        // MainActivity.showCount at its earlier value.
                        MainActivity.showCount = countShowValue;

                    }

                } catch (JSONException | NumberFormatException e) {
                    // The failure is only logged. The user sees whichever sections parsed before
                    // it, and nothing here shows an error screen.
                    e.printStackTrace();
                }

                // Runs whether or not parsing threw, so rows parsed before a failure still appear
                // and the rest are hidden.
                bindAdapters(HomeFragment.this);

            }
        }

        /**
         * This is the callback the framework actually invokes for the raw task type. Removing it
         * would mean the String overload never runs and the screen never leaves its loading state.
         */
        @Override
        public void onPostExecute(Object result) {
            // doInBackground returns a String or null, and casting null to String is allowed, so
            // the null branch in the overload is reachable.
            onPostExecute((String) result);
        }
    }


    /**
     * Static accessors take the fragment explicitly and return the live field itself, not a copy.
     */
    public static ProgressBar getProgressBar(HomeFragment homeFragment) {
        return homeFragment.progressBar;
    }

    /**
     * Used by onPostExecute to switch the home content on or off.
     */
    public static NestedScrollView getFrontHome(HomeFragment homeFragment) {
        return homeFragment.frontHome;
    }

    /**
     * The returned list is the same object bindAdapters later checks and wraps in latestAdapter.
     */
    public static ArrayList getLatestItems(HomeFragment homeFragment) {
        return homeFragment.latestItems;
    }

    /**
     * Returns popularItems, which hold the mostwatch_channels entries.
     */
    public static ArrayList getPopularItems(HomeFragment homeFragment) {
        return homeFragment.popularItems;
    }

    /**
     * Each ArrayList getter returns the raw type, so callers can add any object; only ChannelItem
     * instances are added here.
     */
    public static ArrayList getActionItems(HomeFragment homeFragment) { return homeFragment.actionItems; }

    public static ArrayList getAnimationItems(HomeFragment homeFragment) {
        return homeFragment.animationItems;
    }

    public static ArrayList getAdventureItems(HomeFragment homeFragment) {
        return homeFragment.adventureItems;
    }

    public static ArrayList getBiographyItems(HomeFragment homeFragment) {
        return homeFragment.biographyItems;
    }

    public static ArrayList getCrimeItems(HomeFragment homeFragment) {
        return homeFragment.crimeItems;
    }

    /**
     * Returns the documentary list that the parse loop appends to.
     */
    public static ArrayList getDocumentaryItems(HomeFragment homeFragment) {
        return homeFragment.documentaryItems;
    }

    public static ArrayList getFantasyItems(HomeFragment homeFragment) {
        return homeFragment.fantasyItems;
    }

    public static ArrayList getFamilyItems(HomeFragment homeFragment) {
        return homeFragment.familyItems;
    }

    public static ArrayList getHistoryItems(HomeFragment homeFragment) {
        return homeFragment.historyItems;
    }


    /**
     * Returns mysteryItems, filled between musical and romance during parsing.
     */
    public static ArrayList getMysteryItems(HomeFragment homeFragment) {
        return homeFragment.mysteryItems;
    }


    public static ArrayList getRomanceItems(HomeFragment homeFragment) {
        return homeFragment.romanceItems;
    }

    public static ArrayList getMusicalItems(HomeFragment homeFragment) {
        return homeFragment.musicalItems;
    }

    /**
     * Returns sportItems, the list behind sportRecycler.
     */
    public static ArrayList getSportItems(HomeFragment homeFragment) {
        return homeFragment.sportItems;
    }


    public static ArrayList getThrillerItems(HomeFragment homeFragment) {
        return homeFragment.thrillerItems;
    }

    public static ArrayList getWarItems(HomeFragment homeFragment) {
        return homeFragment.warItems;
    }


    public static ArrayList getWesternItems(HomeFragment homeFragment) {
        return homeFragment.westernItems;
    }

    /**
     * Returns scifiItems, filled from the sci-fi array.
     */
    public static ArrayList getScifiItems(HomeFragment homeFragment) {
        return homeFragment.scifiItems;
    }


    /**
     * Returns horrorItems, shown in horrorsMoviesRecycler.
     */
    public static ArrayList getHorrorItems(HomeFragment homeFragment) {
        return homeFragment.horrorItems;
    }

    public static ArrayList getDramaItems(HomeFragment homeFragment) {
        return homeFragment.dramaItems;
    }


    /**
     * Returns comedyItems, the last genre list filled before the app array.
     */
    public static ArrayList getComedyItems(HomeFragment homeFragment) { return homeFragment.comedyItems; }

    /**
     * Returns featuredItems, filled from popular_channels and shown in the slider rather than in a
     * RecyclerView.
     */
    public static ArrayList getFeaturedItems(HomeFragment homeFragment) {
        return homeFragment.featuredItems;
    }

}
