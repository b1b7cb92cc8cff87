/*
 * Stores, removes and pages notification rows in notification_table through Room. The constructor
 * builds an insert adapter, a delete-by-id adapter and a shared delete-all statement, all on the
 * same RoomDatabase. Each suspending write hands a Callable to CoroutinesRoom.execute, which runs
 * it on Room's transaction executor and resumes the caller with the result. getAll() reads nothing
 * itself; it returns a factory whose data sources page the table newest first through
 * NotificationPagingSource.
 */
package app.history.data;

import com.evdavik.translator.data.model.NotificationModel;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write puts its statement between assertNotSuspendingTransaction() and beginTransaction() before and endTransaction() in finally. setTransactionSuccessful() is reached only
 * when the statement returns normally, and the finally calls run on both paths.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<NotificationModel> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<NotificationModel> deletionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Placeholders follow createQuery(): 1 id, 2 title, 3 body, 4 type, 5 extra, 6 millis. A
        // null text field is bound as SQL NULL instead of being passed to bindString.
        this.insertionAdapter = new EntityInsertionAdapter<NotificationModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    NotificationModel value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getBody());
                }
                if (value.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getType());
                }
                if (value.getExtra() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExtra());
                }
                statement.bindLong(6, value.getMillis());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the table itself supplies the id for
                // a new model; any other id is written as given. OR IGNORE skips a row that breaks
                // a constraint, such as a repeated id, instead of failing or replacing the stored
                // row.
                return "INSERT OR IGNORE INTO `notification_table` (`id`,`title`,`body`,`type`,`extra`,`millis`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Only the id is bound, so delete() removes the row with that id whatever the other fields
        // of the passed model hold.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NotificationModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    NotificationModel value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `notification_table` WHERE `id` = ?";
            }
        };
        // Has no placeholders; deleteAll() reuses this one compiled statement across calls through
        // acquire() and release().
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notification_table";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction executor. The returned
        // Object is either the suspension marker or the result, as Kotlin's convention for suspend
        // functions requires.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before the transaction and handed back in the finally
                // after endTransaction(), so the shared statement is free again even when the
                // delete throws.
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
    public Object insert(final NotificationModel notification,
            final Continuation<? super Long> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The result is the new rowid, or -1 when OR IGNORE skipped the row. For
                    // example, inserting a model with id 7 when row 7 already exists returns -1
                    // and leaves the table unchanged.
                    final Long _result = insertionAdapter.insertAndReturnId(notification);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final NotificationModel notification, final Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    int _total = 0;
                    // handle() returns the number of rows deleted, so the result is 1 when the id
                    // existed and 0 when it did not.
                    _total += deletionAdapter.handle(notification);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, NotificationModel> getAll() {
        // The row with the largest millis comes first. The one statement built here is shared by
        // every NotificationPagingSource that create() creates.
        final String _sql = "SELECT * from notification_table ORDER BY millis DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each create() builds a fresh source. Room invalidates a source when notification_table
        // changes, and the paging library then asks this factory for a new one.
        return new DataSource.Factory<Integer, NotificationModel>() {
            @Override
            public DataSource create() {
                return new NotificationPagingSource(this,database, _statement, false, true, "notification_table");
            }
        };

    }

}
