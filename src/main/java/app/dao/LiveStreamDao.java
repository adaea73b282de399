/*
 * Declares live-stream storage: batch insert, delete everything, and RxJava Single lists of
 * streams searched by name, favorites, one category's streams, or all.
 */
package app.dao;

import com.britetro.spidertv.data.model.LiveStream;

import io.reactivex.Single;

import java.util.List;

public interface LiveStreamDao {
    void insert(List<LiveStream> liveStreams);

    Single<List<LiveStream>> searchByName(String name);

    Single<List<LiveStream>> getFavorites();

    Single<List<LiveStream>> getByCategoryId(String categoryId);

    Single<List<LiveStream>> getAllStreams();

    void deleteAll();
}
