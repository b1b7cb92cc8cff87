package app.history.data;

import com.evdavik.translator.data.model.NotificationModel;

import h.u.e_2;
import h.x.g_2;
import h.x.h_2;
import h.x.m_2;
import h.x.o_2;
import h.x.s;
import h.z.a.f;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k.l_2;
import k.o.d_2;

/**
 * Each write puts its statement between a() and g() before and h() in finally. l() is reached only
 * when the statement returns normally, and the finally calls run on both paths.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final m_2 database;

    public final h_2<NotificationModel> insertionAdapter;

    public final g_2<NotificationModel> deletionAdapter;

    public final s deleteAllStatement;

    public NotificationDaoImpl(final m_2 database) {
        this.database = database;
        // Placeholder indexes follow the column list in c(): 1 id, 2 title, 3 body, 4 type, 5
        // extra, 6 millis. A null text field is bound as SQL NULL.
        this.insertionAdapter = new h_2<NotificationModel>(database) {
            @Override
            public void e(f statement,
                    NotificationModel value) {
                statement.v0(1, value.getId());
                if (value.getTitle() == null) {
                    statement.N(2);
                } else {
                    statement.v(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    statement.N(3);
                } else {
                    statement.v(3, value.getBody());
                }
                if (value.getType() == null) {
                    statement.N(4);
                } else {
                    statement.v(4, value.getType());
                }
                if (value.getExtra() == null) {
                    statement.N(5);
                } else {
                    statement.v(5, value.getExtra());
                }
                statement.v0(6, value.getMillis());
            }

            @Override
            public String c() {
                // nullif turns an id of 0 into NULL, so a model whose id was never set does not
                // store 0 as its id. OR IGNORE skips a row that breaks a constraint, such as an id
                // already present, without an error.
                return "INSERT OR IGNORE INTO `notification_table` (`id`,`title`,`body`,`type`,`extra`,`millis`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new g_2<NotificationModel>(database) {
            @Override
            public void e(f statement,
                    NotificationModel value) {
                // Only the id picks the row; the other fields of the model are not compared.
                statement.v0(1, value.getId());
            }

            @Override
            public String c() {
                return "DELETE FROM `notification_table` WHERE `id` = ?";
            }
        };
        // instance is created but not kept
        new AtomicBoolean(false);
        this.deleteAllStatement = new s(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so every notification row is removed.
                final String _query = "DELETE FROM notification_table";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final d_2<? super l_2> continuation) {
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
    public Object insert(final NotificationModel notification,
            final d_2<? super Long> continuation) {
        return h.x.d_2.a(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.a();
                database.g();
                try {
                    final Long _result = insertionAdapter.g(notification);
                    database.l();
                    return _result;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final NotificationModel notification, final d_2<? super Integer> continuation) {
        return h.x.d_2.a(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.a();
                database.g();
                try {
                    int _total = 0;
                    _total += deletionAdapter.f(notification);
                    database.l();
                    return _total;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public e_2.a<Integer, NotificationModel> getAll() {
        // The row with the largest millis comes first. The one statement built here is shared by
        // every NotificationPagingSource that a() creates.
        final String _sql = "SELECT * from notification_table ORDER BY millis DESC";
        final o_2 _statement = o_2.c(_sql, 0);
        return new e_2.a<Integer, NotificationModel>() {
            @Override
            public e_2 a() {
                return new NotificationPagingSource(this,database, _statement, false, true, "notification_table");
            }
        };

    }

}
