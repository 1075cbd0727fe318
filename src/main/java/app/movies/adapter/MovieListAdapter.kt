/*
 * Binds a nullable list of ChannelItem entries to the same item_movies row layout. It chooses
 * between a remote image and a lettered coloured tile, and attaches a HomeItemClickListener that
 * gets the whole item. A null list shows as empty because getItemCount returns zero, so
 * onBindViewHolder and its non-null assertion are never reached. The play icon is set visible on
 * every bound row.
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
import app.movies.core.model.ChannelItem
import app.movies.core.config.AppConfig
import base.common.net.util.ApiUtils
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.zenrevio.app.R
import com.zenrevio.app.UI.ActivitySplash

class MovieListAdapter(@JvmField val context: Context, val dataList: ArrayList<ChannelItem>?) : RecyclerView.Adapter<MovieListAdapter.MovieListViewHolder>() {


    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MovieListViewHolder, position: Int) {
        val ldata: ChannelItem = dataList!![position]
        // This uses the same shortening rule as for movies. More than five characters keeps the
        // first two, so "Breaking" becomes "BR", and a null title throws.
        var textName = ldata.title!!
        if (textName.length > 5) {
            textName = textName.substring(0, 2)
        }

        // Fallback image: the title's letters on a random colour
        val generator = ColorGenerator.MATERIAL
        val builder = TextDrawable.builder()
        builder.toUpperCase = true
        val drawable = builder.buildRect(textName, generator.getRandomColor())

        // Both static ActivitySplash fields must match for the network image. Otherwise the tile
        // is shown, with a colour that is random on each bind.
        if(ActivitySplash.playStatus == "ada" && ActivitySplash.deviceStatus == "aktif") {
            ApiUtils.with(context)
                .load(AppConfig.imageBaseUrl + ldata.image)
                .placeholder(R.drawable.bg_movies)
                .into(holder.image)
        }else{
            holder.image.setImageDrawable(drawable)
        }

        holder.playIcon.visibility = View.VISIBLE

        // This cast throws if the context is not an Activity, so the adapter must be built with
        // one.
        val activity = context as Activity

        holder.rootLayout.setOnClickListener(
            HomeItemClickListener(
                this,
                ldata,
                holder)
        )
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieListViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_movies, parent, false)
        return MovieListViewHolder(v)
    }
    inner class MovieListViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        var image: ImageView = itemView.findViewById(R.id.image)
        @JvmField
        var playIcon: ImageView = itemView.findViewById(R.id.imageplay)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
    }

}
