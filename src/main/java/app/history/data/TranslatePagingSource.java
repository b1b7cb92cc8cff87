package app.history.data;

import android.database.Cursor;

import com.evdavik.translator.data.model.TranslateModel;

import h.u.e_2;
import h.x.m_2;
import h.x.o_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns rows of the translate table into TranslateModel objects, one per row, in cursor order.
 */
public class TranslatePagingSource extends h.x.w.a<TranslateModel> {

    public TranslatePagingSource(e_2.a<Integer, TranslateModel> sourceFactory, m_2 db, o_2 query, boolean inTransaction, boolean countQuery, String... tables) {
        super(db, query, inTransaction, countQuery, tables);
    }
    @Override
    public List<TranslateModel> i(Cursor _cursor) {
        final int _cursorIndexOfId = h.v.m_2.k(_cursor, "id");
        final int _cursorIndexOfSourceLanguage = h.v.m_2.k(_cursor, "src_lang");
        final int _cursorIndexOfSource = h.v.m_2.k(_cursor, "src");
        final int _cursorIndexOfTargetLanguage = h.v.m_2.k(_cursor, "tgt_lang");
        final int _cursorIndexOfTarget = h.v.m_2.k(_cursor, "tgt");
        final int _cursorIndexOfIsFavourite = h.v.m_2.k(_cursor, "favourite");
        final int _cursorIndexOfTimeStamp = h.v.m_2.k(_cursor, "time");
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
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            // Any non-zero value counts as a favourite, matching the 1 or 0 written on insert.
            _tmpIsFavourite = _tmp != 0;
            final long _tmpTimeStamp;
            // time holds the insert timestamp until setFavourite replaces it. removeFavourite or
            // clearFavourites set it to 0.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item = new TranslateModel(_tmpSourceLanguage,_tmpSource,_tmpTargetLanguage,_tmpTarget,_tmpIsFavourite,_tmpTimeStamp);
            // The id is not a constructor argument, so it is set once the model exists.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
        }
        return _result;
    }

}
