/*
 * Presents series categories as rows of the list item layout, each with a name, a zero-padded
 * stream count, a lock badge and an icon. setCategories replaces the list and redraws. getCategory
 * reads an entry, and setCategoryLocked flips its lock flag for the next draw. Rows reuse a
 * CategoryHolder kept in the view tag.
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
import com.britetro.spidertv.data.model.SeriesCategory;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class SeriesCategoryAdapter extends BaseAdapter {

    private List<SeriesCategory> categories;
    private Context context;


    public SeriesCategoryAdapter(Context context) {
        this.context = context;
    }


    public SeriesCategory getCategory(int position) {
        if (categories == null) return null;
        // A single category is returned for any position
        if (categories.size() == 1) {
            return categories.get(0);
        }
        return categories.get(position);
    }

    /**
     * Sets the flag on the passed object and redraws; with no categories loaded nothing changes.
     */
    public void setCategoryLocked(SeriesCategory category, boolean value) {
        if (categories == null || categories.isEmpty()) return;
        category.setLocked(value);
        notifyDataSetChanged();
    }

    public void setCategories(List<SeriesCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
     }

    @Override
    public int getCount() {
        return categories == null ?0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder categoryHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            categoryHolder = new CategoryHolder(convertView);
            convertView.setTag(categoryHolder);

        } else {
            categoryHolder = (CategoryHolder)convertView.getTag();
        }

        SeriesCategory category = categories.get(position);
        categoryHolder.categoryName.setText(category.getCatName());
        // Here the count is padded to four digits rather than three: 42 gives "0042" and 12345
        // prints in full. Locale.ENGLISH keeps the digits ASCII on every device locale.
        String streamCount = String.format(Locale.ENGLISH, "%04d", category.getStreamCount());
        categoryHolder.streamCount.setText(streamCount);

        // Both branches are needed since a recycled row still has the lock visibility of its
        // previous category.
        if(category.getLocked()) {
            categoryHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.lockIcon.setVisibility(View.GONE);
        }
        try {

            // The app logo serves as both placeholder and error image. Exceptions from the request
            // are swallowed so the row is always returned.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo);

            ImageLoader.with(context).load(category.getCatIcon()).apply(options).into(categoryHolder.categoryIcon);
        } catch (Exception ignored) {
        }
        return convertView;

    }

    public class CategoryHolder {
        TextView categoryName;
        ImageView categoryIcon;
        TextView streamCount;
        ImageView lockIcon;

        /**
         * Looks up the row views once per inflation. The ids match those of the movie category
         * rows, since both use the list item layout.
         */
        public CategoryHolder(View convertView) {
            categoryName = convertView.findViewById(R.id.tv_channel_name);
            categoryIcon = convertView.findViewById(R.id.iv_channel_image);
            streamCount = convertView.findViewById(R.id.tv_stream_count);
            lockIcon = convertView.findViewById(R.id.chnl_lock);
        }
    }
}
