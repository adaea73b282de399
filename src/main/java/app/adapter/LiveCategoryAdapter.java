/*
 * Presents live categories as rows of the channel list layout: a two-digit position number, the
 * category name, a lock badge and an icon requested through ImageLoader. setCategories replaces
 * the list and redraws. getCategory lets callers read an entry, and setCategoryLocked flips its
 * lock flag, which the next getView draws. Rows are reused through a CategoryHolder kept in the
 * view tag.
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
import com.britetro.spidertv.data.model.LiveCategory;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class LiveCategoryAdapter extends BaseAdapter {

    private List<LiveCategory> categories;
    private Context context;


    public LiveCategoryAdapter(Context context) {
        this.context = context;
    }


    public LiveCategory getCategory(int position) {
        if (categories == null) return null;
        // A single category is returned for any position
        if (categories.size() == 1) {
            return categories.get(0);
        }
        return categories.get(position);
    }

    /**
     * Changes the flag on the passed object itself and redraws; while the adapter holds no
     * categories it returns without touching the object.
     */
    public void setCategoryLocked(LiveCategory category, boolean value) {
        if (categories == null || categories.isEmpty()) return;
        category.setLocked(value);
        notifyDataSetChanged();
    }


    public void setCategories(List<LiveCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent,
                    false);
            categoryHolder = new CategoryHolder(convertView);
            convertView.setTag(categoryHolder);

        } else {
            categoryHolder = (CategoryHolder) convertView.getTag();
        }

        LiveCategory category = categories.get(position);
        // Position is zero-based, so the first row reads "01" and the tenth reads "10". From
        // position 99 on the label simply grows, as in "100". Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale.
        String num = String.format(Locale.ENGLISH, "%02d", (position + 1));
        categoryHolder.channelNumber.setText(num);
        categoryHolder.channelName.setText(category.getCategoryName());

        // Both branches are needed because a recycled row keeps the lock visibility it had for its
        // previous category.
        if(category.getLocked()) {
            categoryHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.lockIcon.setVisibility(View.GONE);
        }
        try {

            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .priority(com.bumptech.glide.Priority.HIGH);

            // Any exception from building or starting the icon request is swallowed, so a failure
            // here never stops the row from being returned.
            ImageLoader.with(context).load(category.getCategoryIcon()).apply(options)
                    .into(categoryHolder.channelImage);
        } catch (Exception ignored) {
        }
        return convertView;
    }

    public class CategoryHolder {
        TextView channelNumber;
        TextView channelName;
        ImageView channelImage;
        ImageView favIcon;
        ImageView lockIcon;
        ImageView archiveIcon;

        public CategoryHolder(View convertView) {
            channelNumber = convertView.findViewById(R.id.tv_channel_number);
            channelName = convertView.findViewById(R.id.tv_channel_name);
            lockIcon = convertView.findViewById(R.id.iv_channel_lock);
            channelImage = convertView.findViewById(R.id.iv_channel_image);
            favIcon = convertView.findViewById(R.id.iv_channel_fav);
            archiveIcon = convertView.findViewById(R.id.iv_channel_archive);
            // Categories never show favourite or archive badges, and getView never touches these
            // two views, so hiding them once here holds for every reuse of the row.
            favIcon.setVisibility(View.GONE);
            archiveIcon.setVisibility(View.GONE);
        }
    }
}
