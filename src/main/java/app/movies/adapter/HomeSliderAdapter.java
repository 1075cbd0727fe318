/*
 * Feeds a ViewPager with one page per ChannelItem, each an image showing either the remote poster
 * or a coloured tile of the title's first letters. instantiateItem inflates pagerhome, adds the
 * page to the container and returns the page as its own key, which isViewFromObject and
 * destroyItem rely on. Tapping a page opens ActivityAds or ActivityDetailMovies with the same
 * extras. The choice compares the shared AppConfig.clickCount with HomeFragment.countShowValue,
 * and each tap then resets or increments that counter.
 */
package app.movies.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivityAds;
import com.zenrevio.app.UI.ActivityDetailMovies;
import com.zenrevio.app.UI.ActivitySplash;

import app.home.HomeFragment;

import app.movies.core.model.ChannelItem;
import app.movies.core.config.AppConfig;
import base.common.net.util.ApiUtils;

import java.util.ArrayList;

public class HomeSliderAdapter extends PagerAdapter {
    /**
     * Created once from the constructor's context and reused for every page.
     */
    public LayoutInflater inflater;
    public ArrayList<ChannelItem> items;
    public Context context;

    public HomeSliderAdapter(Context context, ArrayList<ChannelItem> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the page view returned by instantiateItem, so it can be removed directly.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        ArrayList<ChannelItem> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Each page view is its own key, so a plain equality check pairs a child view with its
        // key.
        return view.equals(obj);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // A null title throws at the length check below.
        String name = this.items.get(position).title;

        // This cut differs from DiscoverAdapter: only titles longer than three characters are cut
        // to two. For example "Heat" becomes "HE", while "Her" stays whole as "HER" and "Up" as
        // "UP".
        String firstLetters = name.length() > 3 ? name.substring(0, 2) : name;
        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        // Picked at random on each instantiation, so a page rebuilt after destroyItem can get a
        // different colour.
        int color = colorGenerator.getRandomColor();
        TextDrawable.Builder builder = TextDrawable.builder();
        builder.toUpperCase = true;
        TextDrawable textDrawable = builder.buildRect(firstLetters, color);
        // attachToRoot is false because the page is added to the container explicitly just before
        // returning.
        View inflate = this.inflater.inflate(R.layout.pagerhome, viewGroup, false);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);

        // The poster is loaded only when both remote flags allow it; otherwise the initials are shown
        if (ActivitySplash.playStatus.equals("ada") && ActivitySplash.deviceStatus.equals("aktif")) {
            ApiUtils.with(this.context).load(AppConfig.imageBaseUrl + this.items.get(position).image).placeholder(R.drawable.bg_movies).into(imageView);
        } else {
            imageView.setImageDrawable(textDrawable);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the click counter reaches the limit, go through the ad screen and reset the counter
                if (AppConfig.clickCount >= HomeFragment.countShowValue) {
                    // Both branches add the same extras. Only the target activity and the counter
                    // update differ.
                    Intent intent = new Intent(HomeSliderAdapter.this.context, ActivityAds.class);
                    // items.get(position) is read at tap time, not page creation. A changed list sends
                    // whatever entry now sits at that index, and a shorter one throws
                    // IndexOutOfBoundsException.
                    intent.putExtra("Id", String.valueOf(HomeSliderAdapter.this.items.get(position).id));
                    intent.putExtra("Title", String.valueOf(HomeSliderAdapter.this.items.get(position).title));
                    intent.putExtra("Quality", String.valueOf(HomeSliderAdapter.this.items.get(position).quality));
                    intent.putExtra("Year", String.valueOf(HomeSliderAdapter.this.items.get(position).year));
                    intent.putExtra("Image", String.valueOf(HomeSliderAdapter.this.items.get(position).image));
                    intent.putExtra("IMDBRating", String.valueOf(HomeSliderAdapter.this.items.get(position).imdbRating));
                    intent.putExtra("Rated", String.valueOf(HomeSliderAdapter.this.items.get(position).rated));
                    intent.putExtra("Runtime", String.valueOf(HomeSliderAdapter.this.items.get(position).runtime));
                    intent.putExtra("Actors", String.valueOf(HomeSliderAdapter.this.items.get(position).actors));
                    intent.putExtra("Director", String.valueOf(HomeSliderAdapter.this.items.get(position).director));
                    intent.putExtra("Writer", String.valueOf(HomeSliderAdapter.this.items.get(position).writer));
                    intent.putExtra("EmbedURL", String.valueOf(HomeSliderAdapter.this.items.get(position).embedUrl));
                    intent.putExtra("URL", String.valueOf(HomeSliderAdapter.this.items.get(position).url));
                    intent.putExtra("Subtitle", String.valueOf(HomeSliderAdapter.this.items.get(position).subtitle));
                    intent.putExtra("Genre", String.valueOf(HomeSliderAdapter.this.items.get(position).genre));
                    intent.putExtra("Download", String.valueOf(HomeSliderAdapter.this.items.get(position).download));
                    intent.putExtra("Trailer", String.valueOf(HomeSliderAdapter.this.items.get(position).trailer));
                    intent.putExtra("Description", String.valueOf(HomeSliderAdapter.this.items.get(position).description));
                    intent.putExtra("Country", String.valueOf(HomeSliderAdapter.this.items.get(position).country));
                    // "Embed" carries the same embedUrl value as "EmbedURL"; both keys are sent.
                    intent.putExtra("Embed", String.valueOf(HomeSliderAdapter.this.items.get(position).embedUrl));
                    intent.putExtra("Cat_Id", String.valueOf(HomeSliderAdapter.this.items.get(position).catId));
                    HomeSliderAdapter.this.context.startActivity(intent);
                    // The counter is reset after the ad screen is started. For example, with
                    // countShowValue 3, taps seen at counts 0, 1 and 2 open details and raise the
                    // count to 3. The next tap opens ads and resets it to 0.
                    // MovieDetailClickListener shares the same static counter but compares it
                    // against MainActivity.showCount.
                    AppConfig.clickCount = 0;
                } else {
                    Intent intent = new Intent(HomeSliderAdapter.this.context, ActivityDetailMovies.class);
                    intent.putExtra("Id", String.valueOf(HomeSliderAdapter.this.items.get(position).id));
                    intent.putExtra("Title", String.valueOf(HomeSliderAdapter.this.items.get(position).title));
                    intent.putExtra("Quality", String.valueOf(HomeSliderAdapter.this.items.get(position).quality));
                    intent.putExtra("Year", String.valueOf(HomeSliderAdapter.this.items.get(position).year));
                    intent.putExtra("Image", String.valueOf(HomeSliderAdapter.this.items.get(position).image));
                    intent.putExtra("IMDBRating", String.valueOf(HomeSliderAdapter.this.items.get(position).imdbRating));
                    intent.putExtra("Rated", String.valueOf(HomeSliderAdapter.this.items.get(position).rated));
                    intent.putExtra("Runtime", String.valueOf(HomeSliderAdapter.this.items.get(position).runtime));
                    intent.putExtra("Actors", String.valueOf(HomeSliderAdapter.this.items.get(position).actors));
                    intent.putExtra("Director", String.valueOf(HomeSliderAdapter.this.items.get(position).director));
                    intent.putExtra("Writer", String.valueOf(HomeSliderAdapter.this.items.get(position).writer));
                    intent.putExtra("EmbedURL", String.valueOf(HomeSliderAdapter.this.items.get(position).embedUrl));
                    intent.putExtra("URL", String.valueOf(HomeSliderAdapter.this.items.get(position).url));
                    intent.putExtra("Subtitle", String.valueOf(HomeSliderAdapter.this.items.get(position).subtitle));
                    intent.putExtra("Genre", String.valueOf(HomeSliderAdapter.this.items.get(position).genre));
                    intent.putExtra("Download", String.valueOf(HomeSliderAdapter.this.items.get(position).download));
                    intent.putExtra("Trailer", String.valueOf(HomeSliderAdapter.this.items.get(position).trailer));
                    intent.putExtra("Description", String.valueOf(HomeSliderAdapter.this.items.get(position).description));
                    intent.putExtra("Country", String.valueOf(HomeSliderAdapter.this.items.get(position).country));
                    intent.putExtra("Embed", String.valueOf(HomeSliderAdapter.this.items.get(position).embedUrl));
                    intent.putExtra("Cat_Id", String.valueOf(HomeSliderAdapter.this.items.get(position).catId));
                    HomeSliderAdapter.this.context.startActivity(intent);
                    // Each detail opening moves the shared counter one step closer to the ad
                    // threshold.
                    AppConfig.clickCount++;
                }
            }
        });
        // The page has to be added to the container here; the pager does not add it itself.
        viewGroup.addView(inflate);
        return inflate;
    }
}
