/*
 * Feeds a list of episodes to a list widget, one row per episode, showing its name and number in
 * the group item layout. The caller hands over the list with setEpisodes, and getCount and getView
 * then read it. Rows are recycled through a holder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Episode;

import java.util.List;

public class EpisodeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Episode> episodes;

    public EpisodeAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        return episodes != null ? episodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EpisodeHolder groupHolder;
        // A recycled view that has no holder tag is inflated again instead of being cast, so the
        // holder read in the else branch is never null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.live_group_item, null);
            groupHolder = new EpisodeHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (EpisodeHolder) convertView.getTag();
        }


        // Both text fields are written on every call because a recycled row still shows the
        // previous episode.
        Episode episode = (Episode) getItem(position);

        groupHolder.groupName.setText(episode.getEpisodeName());
        groupHolder.groupNum.setText(episode.getEpisodeNum());

        return convertView;
    }

    class EpisodeHolder {
        TextView groupNum;
        TextView groupName;

        public EpisodeHolder(View convertView) {
            groupNum =  convertView.findViewById(R.id.group_num);
            groupName =  convertView.findViewById(R.id.group_name);
        }
    }
}
