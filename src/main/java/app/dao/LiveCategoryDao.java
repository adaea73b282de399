/*
 * Declares batch insert, an RxJava Single read of all live categories, and deletion of every
 * category row.
 */
package app.dao;

import com.britetro.spidertv.data.model.LiveCategory;

import io.reactivex.Single;

import java.util.List;

public interface LiveCategoryDao {
    void insert(List<LiveCategory> liveCategories);

    Single<List<LiveCategory>> getCategories();

    void deleteAll();
}
