package app.module.video.room.dao;

import androidx.room.RoomDatabase;

import com.net.hlvideo.room.dao.DramaDao;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the haolu_drama table, in the shape Room generates. DramaDao declares no queries, so
 * there is nothing to implement beyond holding the database.
 */
public final class DramaDaoImpl implements DramaDao {
  /**
   * Held in the shape Room expects; nothing in this class reads it.
   */
  public final RoomDatabase database;

  public DramaDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * No type converters: DramaDao has no queries.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Room has no converter to supply for this DAO.
    return Collections.emptyList();
  }
}
