/*
 * Shows each series as a tile with a title, a poster and a halved star rating. onBindViewHolder
 * fills each tile by position. Each tap forwards the tile's adapter position to the listener given
 * to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Series;

import image.ImageLoader;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Poster grid for series that shares the movie item layout. Clicks go to onSeriesClick.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesHolder> {

    private List<Series> seriesList;
    private Context context;
    private OnSeriesClickListener listener;

    public SeriesAdapter(Context context, OnSeriesClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Unlike the movie and trend adapters, a null list is stored too, so getItemCount drops to 0
     * and the grid empties.
     */
    public void setSeries(List<Series> series) {
        this.seriesList = series;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seriesList == null ? 0 : seriesList.size();
    }

    public Series getSeries(int position) {
        return seriesList.get(position);
    }

    @Override
    public void onBindViewHolder(SeriesHolder holder, int position) {

        Series series = seriesList.get(position);

        holder.title.setText(series.getTitle());
        // The title is made visible on every bind so a tile always shows its name.
        holder.title.setVisibility(View.VISIBLE);
        String url = series.getIcon();
        ImageLoader.with(context).load(url).into(holder.poster);


        try {
            // For example, a rating "9" shows 4.5 stars. A null or unparseable rating lands in the
            // catch, which resets the bar to 0 so a recycled tile does not keep an old value.
            float val = Float.parseFloat(series.getRating());
            // The bar shows half of the parsed rating
            holder.rating.setRating(val / 2.0f);
        } catch (Exception ignored) {
            holder.rating.setRating(0.0f);
        }

    }

    @Override
    public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new SeriesHolder(view);
    }

    class SeriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView poster;
        MaterialRatingBar rating;

        public SeriesHolder(View itemview) {
            super(itemview);
            title = itemview.findViewById(R.id.movie_name);
            poster = itemview.findViewById(R.id.iv_poster);
            rating = itemview.findViewById(R.id.md_movie_rating);
            itemview.setOnClickListener(this);
            // Marks the title selected only while the tile has focus, so selected-state styling
            // follows focus.
            itemview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    title.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                // getAdapterPosition yields NO_POSITION (-1) when the holder has no current
                // adapter position, and that value reaches the listener unchanged.
                listener.onSeriesClick(v, getAdapterPosition());
            }
        }
    }


    public interface OnSeriesClickListener {
        void onSeriesClick(View view, int position);
    }
}
