/*
 * Presents live streams as rows of the channel list layout, each with a three-digit position
 * number, a display name, an icon, and favourite, lock and archive badges. setStreams installs the
 * list. setFavorite and setLocked change one stream's integer flag and redraw, so getView shows
 * the change on its next pass. getStream is the lookup used by getView, and each row is reused
 * through a StreamHolder stored in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.LiveStream;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class LiveStreamAdapter extends BaseAdapter {


    private List<LiveStream> streams;
    private Context context;

    public LiveStreamAdapter( Context context) {
        this.context = context;
    }

    /**
     * Yields null while the list is unset or empty instead of indexing into it; a non-empty list
     * still throws for an out-of-range position.
     */
    public LiveStream getStream(int position) {
        if(streams == null || streams.isEmpty()) {
            return null;
        } else {
            return streams.get(position);
        }
    }

    /**
     * Writes the flag on the passed object and redraws, and does nothing while the adapter has no
     * streams. getView treats 1 as favourite and any other value as not.
     */
    public void setFavorite(LiveStream stream, int fav) {
        if(streams == null || streams.isEmpty()) {
            return;
        }
        stream.setIsFavorite(fav);
        notifyDataSetChanged();


    }

    public void setStreams(List<LiveStream> streams) {
        // A null argument is ignored, so the previous list and what is on screen stay in place.
        if(streams != null) {
            this.streams = streams;
            notifyDataSetChanged();
        }
    }

    public void setLocked(LiveStream stream, int value) {
        if(streams == null || streams.isEmpty()) {
            return;
        }
        stream.setIsLocked(value);
        notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return streams == null ? 0 : streams.size();
    }

    @Override
    public Object getItem(int position) {
        return streams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LiveStream stream = getStream(position);


        StreamHolder streamHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            streamHolder = new StreamHolder(convertView);
            convertView.setTag(streamHolder);
        } else {
            streamHolder = (StreamHolder)convertView.getTag();
        }


        // Each badge is set to visible or gone on every bind because recycled rows keep the
        // previous stream's badge state. Only the value 1 turns a badge on.
        if(stream.getIsFavorite() == 1) {
            streamHolder.favIcon.setVisibility(View.VISIBLE);
        } else {
            streamHolder.favIcon.setVisibility(View.GONE);
        }

        if(stream.getIsLocked() == 1) {
            streamHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            streamHolder.lockIcon.setVisibility(View.GONE);
        }
        if(stream.getTvArchive() == 1) {
            streamHolder.archiveIcon.setVisibility(View.VISIBLE);
        } else {
            streamHolder.archiveIcon.setVisibility(View.GONE);
        }

        // The zero-based position becomes a three-digit label: position 0 gives "001", position 41
        // gives "042" and position 999 gives "1000".
        String num = String.format(Locale.ENGLISH,"%03d",(position+ 1));
        streamHolder.channelNumber.setText(num);
        streamHolder.channelName.setText(stream.getStreamDisplayName());
        // DiskCacheStrategy.ALL asks the request to cache both the original and the transformed
        // icon on disk. Exceptions are swallowed so the row is still returned.
        try {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            ImageLoader.with(context).load(stream.getStreamIcon()).apply(options)
                    .into(streamHolder.channelImage);
        } catch (Exception ignored) {
        }
        return convertView;
    }

    public class StreamHolder {
        TextView channelNumber;
        TextView channelName;
        ImageView channelImage;
        ImageView favIcon;
        ImageView lockIcon;
        ImageView archiveIcon;

        public StreamHolder(View convertView) {
            channelNumber = convertView.findViewById(R.id.tv_channel_number);
            channelName = convertView.findViewById(R.id.tv_channel_name);
            channelImage = convertView.findViewById(R.id.iv_channel_image);
            favIcon = convertView.findViewById(R.id.iv_channel_fav);
            lockIcon = convertView.findViewById(R.id.iv_channel_lock);
            archiveIcon = convertView.findViewById(R.id.iv_channel_archive);
        }
    }
}
