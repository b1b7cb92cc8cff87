package app.history.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.LanguageModel;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.TranslateModel;

import app.adapter.Converters;

import h.u.e_2;
import h.x.g_2;
import h.x.h_2;
import h.x.m_2;
import h.x.o_2;
import h.x.s;
import h.z.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k.l_2;
import k.o.d_2;

/**
 * Runs the SQL for the translate, trlng and definition tables. Each write puts its statement
 * between a() and g() before and h() in finally. l() is reached only when the statement returns
 * normally.
 */
public final class TranslateDaoImpl implements TranslateDao {
    public final m_2 database;

    public final h_2<LanguageModel> languageInsertAdapter;

    public final h_2<OnlineResult> definitionInsertAdapter;

    public final h_2<TranslateModel> translateInsertAdapter;

    public final g_2<TranslateModel> translateDeleteAdapter;

    public final s updateLanguageTimeStatement;

    public final s deleteAllStatement;

    public final s setFavouriteStatement;

    public final s removeFavouriteStatement;

    public final s clearFavouritesStatement;

    public final Converters converters = new Converters();

    public TranslateDaoImpl(final m_2 database) {
        this.database = database;
        // Placeholders: 1 code, 2 name, 3 time. A null time is stored as NULL, which keeps the
        // language off the recent list.
        this.languageInsertAdapter = new h_2<LanguageModel>(database) {
            @Override
            public void e(f statement,
                    LanguageModel value) {
                if (value.getCode() == null) {
                    statement.N(1);
                } else {
                    statement.v(1, value.getCode());
                }
                if (value.getName() == null) {
                    statement.N(2);
                } else {
                    statement.v(2, value.getName());
                }
                if (value.getTime() == null) {
                    statement.N(3);
                } else {
                    statement.v0(3, value.getTime());
                }
            }

            @Override
            public String c() {
                // OR IGNORE: a language that breaks a constraint, such as a key already present,
                // is skipped without error, and the stored row, time included, is left as it is.
                return "INSERT OR IGNORE INTO `trlng` (`code`,`name`,`time`) VALUES (?,?,?)";
            }
        };
        this.definitionInsertAdapter = new h_2<OnlineResult>(database) {
            @Override
            public void e(f statement,
                    OnlineResult value) {
                if (value.getWord() == null) {
                    statement.N(1);
                } else {
                    statement.v(1, value.getWord());
                }
                final String _tmp;
                // Phonetics and meanings are bound as the strings that Converters builds from
                // them.
                _tmp = converters.fromPhonetics(value.getPhonetics());
                statement.v(2, _tmp);
                final String _tmp_1;
                _tmp_1 = converters.fromMeanings(value.getMeanings());
                statement.v(3, _tmp_1);
            }

            @Override
            public String c() {
                // A definition that breaks a constraint, such as a repeated key, is skipped and
                // the stored one stays.
                return "INSERT OR IGNORE INTO `definition` (`word`,`phonetics`,`meanings`) VALUES (?,?,?)";
            }
        };
        this.translateInsertAdapter = new h_2<TranslateModel>(database) {
            @Override
            public void e(f statement,
                    TranslateModel value) {
                // Placeholder order follows c(): 1 id, 2 src_lang, 3 src, 4 tgt_lang, 5 tgt, 6
                // favourite, 7 time.
                statement.v0(1, value.getId());
                if (value.getSourceLanguage() == null) {
                    statement.N(2);
                } else {
                    statement.v(2, value.getSourceLanguage());
                }
                if (value.getSource() == null) {
                    statement.N(3);
                } else {
                    statement.v(3, value.getSource());
                }
                if (value.getTargetLanguage() == null) {
                    statement.N(4);
                } else {
                    statement.v(4, value.getTargetLanguage());
                }
                if (value.getTarget() == null) {
                    statement.N(5);
                } else {
                    statement.v(5, value.getTarget());
                }
                // The flag is stored as 1 or 0; readers treat any non-zero value as true.
                final int _tmp = value.isFavourite() ? 1 : 0;
                statement.v0(6, _tmp);
                statement.v0(7, value.getTimeStamp());
            }

            @Override
            public String c() {
                // nullif writes an id of 0 as NULL rather than 0. OR IGNORE skips a conflicting
                // row without error.
                return "INSERT OR IGNORE INTO `translate` (`id`,`src_lang`,`src`,`tgt_lang`,`tgt`,`favourite`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.translateDeleteAdapter = new g_2<TranslateModel>(database) {
            @Override
            public void e(f statement,
                    TranslateModel value) {
                // Only the id picks the row; the other fields of the model are not compared.
                statement.v0(1, value.getId());
            }

            @Override
            public String c() {
                return "DELETE FROM `translate` WHERE `id` = ?";
            }
        };
        this.updateLanguageTimeStatement = new s(database) {
            @Override
            public String c() {
                final String _query = "UPDATE trlng SET time=? WHERE code=?";
                return _query;
            }
        };
        // instances are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new s(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so every translation is removed, favourites included.
                final String _query = "DELETE FROM translate";
                return _query;
            }
        };
        this.setFavouriteStatement = new s(database) {
            @Override
            public String c() {
                // Placeholder 1 is time and 2 is id; setFavourite binds them in that order.
                final String _query = "UPDATE translate SET favourite=1 , time=? WHERE id=?";
                return _query;
            }
        };
        this.removeFavouriteStatement = new s(database) {
            @Override
            public String c() {
                // Un-favouriting also zeroes time, the column that orders favourites.
                final String _query = "UPDATE translate SET favourite=0 , time=0 WHERE id=?";
                return _query;
            }
        };
        this.clearFavouritesStatement = new s(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so this applies to every row, favourite or not.
                final String _query = "UPDATE translate SET favourite=0 , time=0";
                return _query;
            }
        };
    }

    @Override
    public Object insertLanguages(final List<LanguageModel> languages,
            final d_2<? super List<Long>> continuation) {
        return h.x.d_2.a(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.a();
                database.g();
                try {
                    final List<Long> _result;
                    // One statement is reused for every language and passed to d() in the inner
                    // finally, even if binding throws.
                    final f _stmt = languageInsertAdapter.a();
                    try {
                        // insert each language and collect the returned row ids
                        _result = new ArrayList<Long>(languages.size());
                        int _index = 0;
                        // An empty list writes nothing and returns an empty result.
                        for (LanguageModel _entity : languages) {
                            languageInsertAdapter.e(_stmt, _entity);
                            // _index always equals the list size, so each id is appended and the
                            // result order matches the input order.
                            _result.add(_index, _stmt.K0());
                            _index++;
                        }
                    } finally {
                        languageInsertAdapter.d(_stmt);
                    }
                    database.l();
                    return _result;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDefinition(final OnlineResult definition,
            final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                database.a();
                database.g();
                try {
                    definitionInsertAdapter.f(definition);
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTranslate(final TranslateModel translate,
            final d_2<? super Long> continuation) {
        return h.x.d_2.a(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.a();
                database.g();
                try {
                    final Long _result = translateInsertAdapter.g(translate);
                    database.l();
                    return _result;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTranslate(final TranslateModel translate,
            final d_2<? super Integer> continuation) {
        return h.x.d_2.a(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.a();
                database.g();
                try {
                    int _total = 0;
                    _total += translateDeleteAdapter.f(translate);
                    database.l();
                    return _total;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object setFavourite(final int id, final long time,
            final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                final f _stmt = setFavouriteStatement.a();
                _stmt.v0(1, time);
                _stmt.v0(2, id);
                database.a();
                database.g();
                try {
                    _stmt.E();
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                    // This call runs even when the update throws.
                    setFavouriteStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeFavourite(final int id, final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                final f _stmt = removeFavouriteStatement.a();
                _stmt.v0(1, id);
                database.a();
                database.g();
                try {
                    _stmt.E();
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                    removeFavouriteStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearFavourites(final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                final f _stmt = clearFavouritesStatement.a();
                database.a();
                database.g();
                try {
                    _stmt.E();
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                    clearFavouritesStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllTranslates(final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                final f _stmt = deleteAllStatement.a();
                database.a();
                database.g();
                try {
                    _stmt.E();
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                    deleteAllStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LanguageModel>> getLanguages() {
        final String _sql = "SELECT * FROM trlng ORDER BY name ASC";
        final o_2 _statement = o_2.c(_sql, 0);
        return database.e.b(new String[]{"trlng"}, false, new Callable<List<LanguageModel>>() {
            @Override
            public void finalize() {
                _statement.e();
            }

            @Override
            public List<LanguageModel> call() throws Exception {
                // The cursor is closed in finally, even if mapping a row throws.
                final Cursor _cursor = h.x.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = h.v.m_2.k(_cursor, "code");
                    final int _cursorIndexOfName = h.v.m_2.k(_cursor, "name");
                    final int _cursorIndexOfTime = h.v.m_2.k(_cursor, "time");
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
                        // time may be NULL in trlng; it stays null here rather than becoming 0.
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
    public LiveData<List<LanguageModel>> getRecentLanguages() {
        // NULL > 0 is not true in SQL, so languages with a NULL or 0 time are left out. At most
        // the five with the largest time come back, largest first.
        final String _sql = "SELECT * FROM trlng WHERE time > 0 ORDER BY time DESC LIMIT 5";
        final o_2 _statement = o_2.c(_sql, 0);
        return database.e.b(new String[]{"trlng"}, false, new Callable<List<LanguageModel>>() {
            @Override
            public void finalize() {
                _statement.e();
            }

            @Override
            public List<LanguageModel> call() throws Exception {
                final Cursor _cursor = h.x.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = h.v.m_2.k(_cursor, "code");
                    final int _cursorIndexOfName = h.v.m_2.k(_cursor, "name");
                    final int _cursorIndexOfTime = h.v.m_2.k(_cursor, "time");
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
            final d_2<? super l_2> continuation) {
        return h.x.d_2.a(database, true, new Callable<l_2>() {
            @Override
            public l_2 call() throws Exception {
                final f _stmt = updateLanguageTimeStatement.a();
                _stmt.v0(1, time);
                // With a null code the condition code=NULL matches no row in SQL, so nothing is
                // updated.
                if (code == null) {
                    _stmt.N(2);
                } else {
                    _stmt.v(2, code);
                }
                database.a();
                database.g();
                try {
                    _stmt.E();
                    database.l();
                    return l_2.a;
                } finally {
                    database.h();
                    updateLanguageTimeStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public e_2.a<Integer, TranslateModel> getFavourites() {
        // The oldest favourite comes first. time is the value given to setFavourite, and
        // removeFavourite sets it back to 0.
        final String _sql = "SELECT * from translate WHERE favourite=1 ORDER BY time ASC";
        final o_2 _statement = o_2.c(_sql, 0);
        return new e_2.a<Integer, TranslateModel>() {
            @Override
            public e_2 a() {
                return new TranslateModelCursorMapper(this,database, _statement, false, true, "translate");
            }
        };

    }

    @Override
    public e_2.a<Integer, TranslateModel> getAllTranslates() {
        // The highest id comes first.
        final String _sql = "SELECT * from translate ORDER BY id DESC";
        final o_2 _statement = o_2.c(_sql, 0);
        return new e_2.a<Integer, TranslateModel>() {
            @Override
            public e_2 a() {
                return new TranslatePagingSource(this,database, _statement, false, true, "translate");
            }
        };

    }

}
