package app.dao;

import com.britetro.spidertv.data.model.LiveCategory;

import io.reactivex.u_2;

import java.util.List;

public interface LiveCategoryDao {
    void insert(List<LiveCategory> liveCategories);

    /**
     * Returns only categories that have at least one live stream, plus id -1.
     */
    u_2<List<LiveCategory>> getCategories();

    void deleteAll();
}
