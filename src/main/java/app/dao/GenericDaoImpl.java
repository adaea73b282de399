/*
 * GenericDao implementation whose one method returns an empty, immutable list of classes.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public final class GenericDaoImpl implements GenericDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
