/*
 * Keeps translation history, favourites, a language list and dictionary definitions in SQLite
 * through Room. The constructor builds the insert adapters, a delete-by-id adapter and five shared
 * update or delete statements on one RoomDatabase. Every suspending write hands a Callable to
 * CoroutinesRoom.execute so it runs on Room's transaction executor. In translate, the favourite
 * flag and the time column work together: setFavourite() stamps a time, removeFavourite() and
 * clearFavourites() reset it to 0, and getFavourites() orders by it. Language reads return
 * LiveData that re-queries trlng whenever that table changes; translate reads return paging
 * factories.
 */
package app.history.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.LanguageModel;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.TranslateModel;

import app.adapter.Converters;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs the SQL for the translate, trlng and definition tables. Each write puts its statement
 * between assertNotSuspendingTransaction() and beginTransaction() before and endTransaction() in finally. setTransactionSuccessful() is reached only when the statement returns
 * normally.
 */
public final class TranslateDaoImpl implements TranslateDao {
    public final RoomDatabase database;

    /**
     * Backs insertLanguages(); its compiled statement is reused for every language in a batch.
     */
    public final EntityInsertionAdapter<LanguageModel> languageInsertAdapter;

    public final EntityInsertionAdapter<OnlineResult> definitionInsertAdapter;

    public final EntityInsertionAdapter<TranslateModel> translateInsertAdapter;

    public final EntityDeletionOrUpdateAdapter<TranslateModel> translateDeleteAdapter;

    /**
     * Shared statements like this one are compiled once and lent to one caller at a time through
     * acquire() and release().
     */
    public final SharedSQLiteStatement updateLanguageTimeStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement setFavouriteStatement;

    public final SharedSQLiteStatement removeFavouriteStatement;

    public final SharedSQLiteStatement clearFavouritesStatement;

    /**
     * Turns the phonetics and meanings of a definition into text for the definition table. One
     * instance serves every bind.
     */
    public final Converters converters = new Converters();

    public TranslateDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Placeholders are 1 code, 2 name, 3 time. A null time is stored as NULL, and such a row
        // never appears in getRecentLanguages() because NULL > 0 is not true in SQL.
        this.languageInsertAdapter = new EntityInsertionAdapter<LanguageModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    LanguageModel value) {
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getTime());
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a language row that breaks a constraint, such as a repeated key,
                // leaves the stored row and its time untouched, and its id in the result is -1.
                return "INSERT OR IGNORE INTO `trlng` (`code`,`name`,`time`) VALUES (?,?,?)";
            }
        };
        this.definitionInsertAdapter = new EntityInsertionAdapter<OnlineResult>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    OnlineResult value) {
                if (value.getWord() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getWord());
                }
                final String _tmp;
                // Phonetics and meanings pass through converters and are stored as text in
                // placeholders 2 and 3.
                _tmp = converters.fromPhonetics(value.getPhonetics());
                statement.bindString(2, _tmp);
                final String _tmp_1;
                _tmp_1 = converters.fromMeanings(value.getMeanings());
                statement.bindString(3, _tmp_1);
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a definition that breaks a constraint leaves the older row in
                // place, and insertDefinition() still completes normally.
                return "INSERT OR IGNORE INTO `definition` (`word`,`phonetics`,`meanings`) VALUES (?,?,?)";
            }
        };
        this.translateInsertAdapter = new EntityInsertionAdapter<TranslateModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    TranslateModel value) {
                // Placeholder order follows createQuery(): 1 id, 2 src_lang, 3 src, 4 tgt_lang, 5 tgt, 6
                // favourite, 7 time.
                statement.bindLong(1, value.getId());
                if (value.getSourceLanguage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSourceLanguage());
                }
                if (value.getSource() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSource());
                }
                if (value.getTargetLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTargetLanguage());
                }
                if (value.getTarget() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTarget());
                }
                // SQLite has no boolean type, so favourite is stored as 1 or 0;
                // TranslatePagingSource reads any non-zero value back as true.
                final int _tmp = value.isFavourite() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, value.getTimeStamp());
            }

            @Override
            public String createQuery() {
                // As in the notification insert, nullif(?, 0) lets the table supply the id when
                // the model's id is 0. A nonzero id that already exists is skipped by OR IGNORE.
                return "INSERT OR IGNORE INTO `translate` (`id`,`src_lang`,`src`,`tgt_lang`,`tgt`,`favourite`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.translateDeleteAdapter = new EntityDeletionOrUpdateAdapter<TranslateModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    TranslateModel value) {
                // Only the id is bound, so deleteTranslate() matches the row by id alone.
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `translate` WHERE `id` = ?";
            }
        };
        // updateLanguageTime() binds placeholder 1 to the time and placeholder 2 to the language
        // code.
        this.updateLanguageTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE trlng SET time=? WHERE code=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM translate";
                return _query;
            }
        };
        this.setFavouriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Marking a favourite also stamps time, which getFavourites() sorts by. For
                // example, marking row 4 at time 500 and row 9 at time 200 lists row 9 before row
                // 4.
                final String _query = "UPDATE translate SET favourite=1 , time=? WHERE id=?";
                return _query;
            }
        };
        this.removeFavouriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unmarking also sets time to 0, overwriting whatever time the row held, including
                // the one written by insertTranslate().
                final String _query = "UPDATE translate SET favourite=0 , time=0 WHERE id=?";
                return _query;
            }
        };
        this.clearFavouritesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every translate row is affected, including rows
                // that were never favourites, whose time also becomes 0.
                final String _query = "UPDATE translate SET favourite=0 , time=0";
                return _query;
            }
        };
    }

    @Override
    public Object insertLanguages(final List<LanguageModel> languages,
            final Continuation<? super List<Long>> continuation) {
        // The caller resumes with the id list only after the transaction commits.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // One statement is reused for every language and released even if binding
                    // throws. An empty list writes nothing; the ids come back in input order.
                    final List<Long> _result = languageInsertAdapter.insertAndReturnIdsList(languages);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDefinition(final OnlineResult definition,
            final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Nothing is returned, so the caller cannot tell whether OR IGNORE skipped the
                    // definition.
                    definitionInsertAdapter.insert(definition);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTranslate(final TranslateModel translate,
            final Continuation<? super Long> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The id of the new row, or -1 when OR IGNORE skipped it.
                    final Long _result = translateInsertAdapter.insertAndReturnId(translate);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTranslate(final TranslateModel translate,
            final Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    int _total = 0;
                    // 1 when a row with that id was deleted, 0 when none matched.
                    _total += translateDeleteAdapter.handle(translate);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object setFavourite(final int id, final long time,
            final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The binds happen before the transaction begins: time goes to placeholder 1 and
                // id to placeholder 2, matching their order in the UPDATE text.
                final SupportSQLiteStatement _stmt = setFavouriteStatement.acquire();
                _stmt.bindLong(1, time);
                _stmt.bindLong(2, id);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // An id that matches no row changes nothing and is not reported, because the
                    // update count is discarded.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    setFavouriteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeFavourite(final int id, final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = removeFavouriteStatement.acquire();
                // Only the id is bound; the zero favourite and zero time are fixed in the SQL.
                _stmt.bindLong(1, id);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() runs before release, so the statement is handed back only
                    // after the transaction has closed, whether or not the update threw.
                    database.endTransaction();
                    removeFavouriteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearFavourites(final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // There are no placeholders, so the statement is only acquired and run.
                final SupportSQLiteStatement _stmt = clearFavouritesStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearFavouritesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllTranslates(final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Removes every translation, favourites included.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LanguageModel>> getLanguages() {
        final String _sql = "SELECT * FROM trlng ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. Room reruns call() on a
        // background executor whenever trlng changes while the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"trlng"}, false, new Callable<List<LanguageModel>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LanguageModel> call() throws Exception {
                // The cursor is closed in the finally, so a failed row read does not leave it
                // open.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfName = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTime = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "time");
                    final List<LanguageModel> _result = new ArrayList<LanguageModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanguageModel _item;
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmpTime;
                        // Unlike the long columns elsewhere, time is nullable here, so SQL NULL
                        // stays null instead of becoming 0.
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        }
                        _item = new LanguageModel(_tmpCode,_tmpName,_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<LanguageModel>> getRecentLanguages() {
        // Only languages with a positive time are returned, newest first, at most five. For
        // example, times 300, 0, NULL and 100 give the 300 row and then the 100 row.
        final String _sql = "SELECT * FROM trlng WHERE time > 0 ORDER BY time DESC LIMIT 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"trlng"}, false, new Callable<List<LanguageModel>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LanguageModel> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfName = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTime = app.util.AppUtilsKt.getColumnIndexOrThrow(_cursor, "time");
                    final List<LanguageModel> _result = new ArrayList<LanguageModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanguageModel _item;
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        }
                        _item = new LanguageModel(_tmpCode,_tmpName,_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object updateLanguageTime(final String code, final long time,
            final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateLanguageTimeStatement.acquire();
                _stmt.bindLong(1, time);
                // A null code binds NULL, and code = NULL is never true in SQL, so no row is
                // updated.
                if (code == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, code);
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // A code not in trlng updates nothing; unlike insertLanguages(), this never
                    // adds a row.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateLanguageTimeStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, TranslateModel> getFavourites() {
        // Lists favourites with the earliest-marked first. Each create() builds a
        // TranslateModelCursorMapper on the one shared statement.
        final String _sql = "SELECT * from translate WHERE favourite=1 ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, TranslateModel>() {
            @Override
            public DataSource create() {
                return new TranslateModelCursorMapper(this,database, _statement, false, true, "translate");
            }
        };

    }

    @Override
    public DataSource.Factory<Integer, TranslateModel> getAllTranslates() {
        // The highest id comes first. Each create() gives a fresh TranslatePagingSource watching
        // the translate table.
        final String _sql = "SELECT * from translate ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, TranslateModel>() {
            @Override
            public DataSource create() {
                return new TranslatePagingSource(this,database, _statement, false, true, "translate");
            }
        };

    }

}
