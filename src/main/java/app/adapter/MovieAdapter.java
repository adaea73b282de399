/*
 * Binds movies into a RecyclerView of poster tiles built from the movie item layout, each with a
 * title, a poster image and a star rating. setMovies installs the list, onCreateViewHolder
 * inflates a tile and onBindViewHolder fills it by position. A tap on a tile is forwarded, with
 * its adapter position, to the OnMovieClickListener given to the constructor.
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
import com.britetro.spidertv.data.model.Movie;

import image.ImageLoader;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {

    private List<Movie> movies;
    private Context context;
    private OnMovieClickListener listener;

    public MovieAdapter(Context context, OnMovieClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * A null list keeps the current one, but the redraw still runs.
     */
    public void setMovies(List<Movie> movies) {
        if(movies != null) {
            this.movies = movies;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    public Movie getMovie(int position) {
        return movies.get(position);
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {

        Movie movie = movies.get(position);

        holder.title.setText(movie.getStreamDisplayName());
        String url = movie.getStreamIcon();
        ImageLoader.with(context).load(url).into(holder.poster);
        try {
            // For example, a rating string "7.6" shows 3.8 stars. A null or non-numeric rating
            // throws while parsing, and the catch sets 0 so a recycled tile never keeps an old
            // rating.
            float val = Float.parseFloat(movie.getRating());
            // The bar shows half of the parsed rating
            holder.rating.setRating(val / 2.0f);
        } catch (Exception ignored) {
            holder.rating.setRating(0.0f);
        }
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new MovieHolder(view);
    }

    class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView poster;
        MaterialRatingBar rating;

        public MovieHolder(View itemview) {
            super(itemview);
            title = itemview.findViewById(R.id.movie_name);
            poster = itemview.findViewById(R.id.iv_poster);
            rating = itemview.findViewById(R.id.md_movie_rating);
            itemview.setOnClickListener(this);
            // The title is marked selected only while the tile holds focus, so any selected-state
            // styling defined for it follows focus.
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
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current adapter position, and listeners receive that value as it is.
                listener.onMovieClick(v, getAdapterPosition());
            }
        }
    }


    public interface OnMovieClickListener {
        void onMovieClick(View view, int position);
    }
}
