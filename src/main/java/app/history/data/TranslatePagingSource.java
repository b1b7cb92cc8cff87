/*
 * Turns one page of translate rows into TranslateModel objects for the paging library. For each
 * requested range the superclass runs the query with a limit and offset, and it invalidates itself
 * when the translate table changes. Each page's cursor goes to convertRows(), which finds the
 * columns by name and builds one model per row in cursor order. getAllTranslates() in
 * TranslateDaoImpl hands out this source.
 */
package app.history.data;

import android.database.Cursor;

import com.evdavik.translator.data.model.TranslateModel;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class TranslatePagingSource extends androidx.room.paging.LimitOffsetDataSource<TranslateModel> {

    public TranslatePagingSource(DataSource.Factory<Integer, TranslateModel> sourceFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean countQuery, String... tables) {
        super(db, query, inTransaction, countQuery, tables);
    }
    @Override
    public List<TranslateModel> convertRows(Cursor _cursor) {
        // These are the SQL column names: src_lang feeds the source language, src the source text,
        // tgt_lang the target language and tgt the target text. The lookup is by name, so the
        // column order of SELECT * does not matter.
        final int _cursorIndexOfId = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSourceLanguage = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "src_lang");
        final int _cursorIndexOfSource = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "src");
        final int _cursorIndexOfTargetLanguage = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "tgt_lang");
        final int _cursorIndexOfTarget = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "tgt");
        final int _cursorIndexOfIsFavourite = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "favourite");
        final int _cursorIndexOfTimeStamp = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "time");
        // The list is sized by the cursor's row count; an empty page gives an empty list.
        final List<TranslateModel> _result = new ArrayList<TranslateModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
            final TranslateModel _item;
            final String _tmpSourceLanguage;
            if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                _tmpSourceLanguage = null;
            } else {
                _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
            } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpTargetLanguage;
            if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {
                _tmpTargetLanguage = null;
            } else {
                _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
            }
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
                _tmpTarget = null;
            } else {
                _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final boolean _tmpIsFavourite;
            final int _tmp;
            // Any non-zero value counts as a favourite, so 1 gives true and 0 gives false,
            // matching how the insert writes the flag.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            final long _tmpTimeStamp;
            // time is read as a long; after removeFavourite() or clearFavourites() it holds 0.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item = new TranslateModel(_tmpSourceLanguage,_tmpSource,_tmpTargetLanguage,_tmpTarget,_tmpIsFavourite,_tmpTimeStamp);
            // id is not a constructor argument, so it is set from the id column after the model is
            // built.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
        }
        return _result;
    }

}
