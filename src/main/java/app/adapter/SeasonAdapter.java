/*
 * Lists the seasons passed to the constructor, one row per season in the group item layout. The
 * list is fixed at construction, so getCount and getView read it directly. Rows are reused through
 * a SeasonHolder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Season;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Season> seasons;

    public SeasonAdapter(Context context, List<Season> seasons) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.seasons =seasons;
    }

    @Override
    public int getCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeasonHolder groupHolder;
        // Inflating against the parent without attaching to it lets the layout's own size
        // parameters apply to the row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_group_item, parent, false);
            groupHolder = new SeasonHolder(convertView);
            convertView.setTag(groupHolder);

        } else {
            groupHolder = (SeasonHolder) convertView.getTag();
        }


        Season season = (Season) getItem(position);

        // Both labels come from the season id: an id of 3 gives "Season 3" as the name and "3" as
        // the number.
        groupHolder.seasonName.setText(String.format("Season %s", String.valueOf(season.getId())));
        groupHolder.seasonNum.setText(String.valueOf(season.getId()));


        return convertView;
    }

    class SeasonHolder {
        TextView seasonNum;
        TextView seasonName;

        public SeasonHolder(View convertView) {
            seasonNum = convertView.findViewById(R.id.group_num);
            seasonName = convertView.findViewById(R.id.group_name);
        }
    }
}
