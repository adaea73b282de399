package app.dao;

import com.britetro.spidertv.data.model.LiveStream;

import io.reactivex.u_2;

import java.util.List;

public interface LiveStreamDao {
    void insert(List<LiveStream> liveStreams);

    /**
     * Category ids are strings here, as LiveCategory ids are read back as strings.
     */
    u_2<List<LiveStream>> getByCategoryId(String categoryId);

    u_2<List<LiveStream>> getAll();

    u_2<List<LiveStream>> getByCategoryName(String categoryName);

    u_2<List<LiveStream>> getAllStreams();

    void deleteAll();
}
