/*
 * Turns query rows into TranslateModel objects for Room's LimitOffsetDataSource paging base class,
 * which loads data in limit/offset ranges and passes each range's cursor to convertRows. Column
 * positions are resolved once per call, then each row is read into a new model whose id is set
 * after construction.
 */
package app.history.data;

import android.database.Cursor;

import com.evdavik.translator.data.model.TranslateModel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class TranslateModelCursorMapper extends androidx.room.paging.LimitOffsetDataSource<TranslateModel> {
  /**
   * callback is accepted but not passed on; the other arguments go straight to the base class.
   */
  public TranslateModelCursorMapper(
      androidx.paging.DataSource.Factory<Integer, TranslateModel> callback,
      RoomDatabase database,
      RoomSQLiteQuery sql,
      boolean inTransaction,
      boolean scalar,
      String... tableNames) {
    super(database, sql, inTransaction, scalar, tableNames);
  }

  // Maps every cursor row to a TranslateModel
  @Override
  public List<TranslateModel> convertRows(Cursor cursor) {
    Cursor c = cursor;
    // Indices are found by column name once before the loop, so column order in the query does not
    // matter, but every named column must be present in the result.
    final int _cursorIndexOfId = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "id");
    final int _cursorIndexOfSrcLang = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "src_lang");
    final int _cursorIndexOfSrc = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "src");
    final int _cursorIndexOfTgtLang = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "tgt_lang");
    final int _cursorIndexOfTgt = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "tgt");
    final int _cursorIndexOfFavourite = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "favourite");
    final int _cursorIndexOfTime = app.util.AppUtilsKt.getColumnIndexOrThrow(c, "time");
    // Presized to the cursor's row count, since each row becomes one element.
    final List<TranslateModel> _result = new ArrayList<TranslateModel>(c.getCount());
    // moveToNext starts from the cursor's current position; a fresh cursor sits before the first
    // row, so every row is read.
    while (c.moveToNext()) {
      final String _tmpSrcLang;
      // The text columns map SQL NULL to a null field explicitly rather than relying on getString.
      if (c.isNull(_cursorIndexOfSrcLang)) {
        _tmpSrcLang = null;
      } else {
        _tmpSrcLang = c.getString(_cursorIndexOfSrcLang);
      }
      final String _tmpSrc;
      if (c.isNull(_cursorIndexOfSrc)) {
        _tmpSrc = null;
      } else {
        _tmpSrc = c.getString(_cursorIndexOfSrc);
      }
      final String _tmpTgtLang;
      if (c.isNull(_cursorIndexOfTgtLang)) {
        _tmpTgtLang = null;
      } else {
        _tmpTgtLang = c.getString(_cursorIndexOfTgtLang);
      }
      final String _tmpTgt;
      if (c.isNull(_cursorIndexOfTgt)) {
        _tmpTgt = null;
      } else {
        _tmpTgt = c.getString(_cursorIndexOfTgt);
      }
      final boolean _tmpFavourite;
      final int _tmp;
      _tmp = c.getInt(_cursorIndexOfFavourite);
      // Any non-zero value counts as favourite: 1 gives true, 0 gives false, and 2 would also give
      // true.
      _tmpFavourite = _tmp != 0;
      final long _tmpTime;
      _tmpTime = c.getLong(_cursorIndexOfTime);
      final TranslateModel _item = new TranslateModel(_tmpSrcLang,_tmpSrc,_tmpTgtLang,_tmpTgt,_tmpFavourite,_tmpTime);
      final int _tmpId;
      // The id is not a constructor argument, so it is read separately and applied with setId
      // before the item is added.
      _tmpId = c.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
      _result.add(_item);
    }
    return _result;
  }
}
