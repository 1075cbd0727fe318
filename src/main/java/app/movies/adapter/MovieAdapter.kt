/*
 * Binds the movies list to item_movies rows, showing either a remote image or a lettered coloured
 * tile, and gives each row a MovieDetailClickListener. Callers fill movies directly: getItemCount
 * reads its size and onBindViewHolder indexes it by position, so the list must change before the
 * adapter is told to redraw. Two static ActivitySplash fields, read on every bind, pick the image
 * path.
 */
package app.movies.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.movies.core.config.AppConfig
import app.model.Movie
import base.common.net.util.ApiUtils
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.zenrevio.app.R
import com.zenrevio.app.UI.ActivitySplash

class MovieAdapter(@JvmField val context: Context) : RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {

    @JvmField
    val movies = ArrayList<Movie>()

    override fun getItemCount(): Int = movies.size

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val ldata: Movie = movies[position]
        // A null title throws here. Titles longer than five characters are cut to their first two;
        // shorter ones stay whole. After uppercasing, "Avatar" gives "AV" and "Jaws" gives "JAWS".
        var textName = ldata.title!!
        if (textName.length > 5) {
            textName = textName.substring(0, 2)
        }

        // Fallback image: the title's letters on a random colour
        val generator = ColorGenerator.MATERIAL
        val builder = TextDrawable.builder()
        builder.toUpperCase = true
        // A new random colour is picked on every bind, so a recycled row can change colour each
        // time it scrolls back into view.
        val drawable = builder.buildRect(textName, generator.getRandomColor())

        // The remote image is loaded only when playStatus equals "ada" and deviceStatus equals
        // "aktif". Any other pair shows the lettered tile, and bg_movies is the placeholder while
        // loading.
        if(ActivitySplash.playStatus == "ada" && ActivitySplash.deviceStatus == "aktif") {
            ApiUtils.with(context)
                .load(AppConfig.imageBaseUrl + ldata.image)
                .placeholder(R.drawable.bg_movies)
                .into(holder.image)
        }else{
            holder.image.setImageDrawable(drawable)
        }


        // The cast requires the adapter's context to be an Activity. The listener gets the
        // adapter, the holder and each Movie field passed separately.
        holder.rootLayout.setOnClickListener(
            MovieDetailClickListener(
                this,
                context as Activity,
                holder,
                ldata.id,
                ldata.title,
                ldata.quality,
                ldata.year,
                ldata.image,
                ldata.rated,
                ldata.director,
                ldata.writer,
                ldata.actors,
                ldata.rating,
                ldata.runtime,
                ldata.embedUrl,
                ldata.url,
                ldata.subtitle,
                ldata.genre,
                ldata.trailer,
                ldata.country,
                ldata.description,
                ldata.download,
                ldata.catId))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_movies, parent, false)
        return MovieViewHolder(v)
    }
    inner class MovieViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        @JvmField
        var image: ImageView = itemView.findViewById(R.id.image)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
    }

}
