/*
 * Turns one page of notification_table rows into NotificationModel objects for the paging library.
 * For each requested range the superclass runs the query with a limit and offset, and it watches
 * notification_table for changes. It passes each page's cursor to convertRows(), which reads the
 * columns by name and builds one model per row in cursor order.
 */
package app.history.data;

import android.database.Cursor;

import com.evdavik.translator.data.model.NotificationModel;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class NotificationPagingSource extends androidx.room.paging.LimitOffsetDataSource<NotificationModel> {

    public NotificationPagingSource(DataSource.Factory<Integer, NotificationModel> sourceFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean countQuery, String... tables) {
        super(db, query, inTransaction, countQuery, tables);
    }
    @Override
    public List<NotificationModel> convertRows(Cursor _cursor) {
        // Positions are looked up by column name once per page, so the column order that SELECT *
        // returns does not matter.
        final int _cursorIndexOfId = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBody = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfType = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfExtra = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfMillis = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "millis");
        // getCount() only sizes the list up front. The loop adds exactly one model per remaining
        // row, so an empty cursor yields an empty list.
        final List<NotificationModel> _result = new ArrayList<>(_cursor.getCount());
        while(_cursor.moveToNext()) {
            final NotificationModel _item;
            final String _tmpTitle;
            // A text column holding SQL NULL becomes a null field; millis is read with getLong and
            // has no null branch.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
                _tmpBody = null;
            } else {
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
                _tmpExtra = null;
            } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final long _tmpMillis;
            _tmpMillis = _cursor.getLong(_cursorIndexOfMillis);
            _item = new NotificationModel(_tmpTitle,_tmpBody,_tmpType,_tmpExtra,_tmpMillis);
            // The id is not a constructor argument, so it is set from the id column after the
            // model is built.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
        }
        return _result;
    }

}
