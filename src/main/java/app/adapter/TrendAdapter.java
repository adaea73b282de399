/*
 * Shows trending entries as poster tiles from the movie item layout, each with a title and an
 * image but no rating. setTrends installs the list and onBindViewHolder fills each tile by
 * position. A tap forwards the tile's adapter position to the OnTrendClickListener given to the
 * constructor.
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
import com.britetro.spidertv.data.model.Trend;

import image.ImageLoader;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.TrendHolder> {

    private java.util.List<Trend> trends;
    private Context context;
    private OnTrendClickListener listener;

    public TrendAdapter(Context context, OnTrendClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list keeps the current one, yet the redraw still happens.
     */
    public void setTrends(List<Trend> trends) {
        if(trends != null) {
            this.trends = trends;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trends == null ? 0 : trends.size();
    }

    public Trend getTrend(int position) {
        return trends.get(position);
    }

    @Override
    public void onBindViewHolder(TrendHolder holder, int position) {
        Trend trend = trends.get(position);
        holder.title.setText(trend.getTitle());
        String url = trend.getStreamIcon();
        ImageLoader.with(context).load(url).into(holder.poster);

    }

    @Override
    public TrendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new TrendHolder(view);
    }

    class TrendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView poster;
        MaterialRatingBar rating;

        public TrendHolder(View itemview) {
            super(itemview);
            title = itemview.findViewById(R.id.movie_name);
            poster = itemview.findViewById(R.id.iv_poster);
            rating = itemview.findViewById(R.id.md_movie_rating);
            // The shared layout includes a rating bar, but bind never sets one, so it is hidden
            // once per tile and stays hidden on reuse.
            rating.setVisibility(View.GONE);
            itemview.setOnClickListener(this);
            // The title's selected state follows focus, so selected-state styling in the layout
            // tracks the focused tile.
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
                // The callback is named onItemClick rather than after the type. It receives
                // NO_POSITION (-1) when the holder has no current adapter position.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnTrendClickListener {
        void onItemClick(View view, int position);
    }
}
