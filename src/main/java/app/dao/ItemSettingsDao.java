/*
 * Declares storage for per-item settings keyed by entity id and origin: insert, update, three
 * Boolean existence checks and a single-row RxJava lookup.
 */
package app.dao;

import com.britetro.spidertv.data.model.ItemSettings;

import io.reactivex.Single;

public interface ItemSettingsDao {
    void insert(ItemSettings itemSettings);

    void update(ItemSettings itemSettings);

    Boolean exists(String entityId, int origin);

    Boolean existsFavorite(String entityId, int origin);

    Boolean existsLocked(String entityId, int origin);

    Single<ItemSettings> getSettings(String entityId, int origin);
}
