/*
 * Room's implementation of RecordDao for record_info_table. Inserts and deletes go through
 * prepared-statement adapters, and each call runs in its own transaction. getAll reads every row
 * into a RecordInfo, newest create_time first. Both adapters are built once in the constructor and
 * reused on each call.
 */
package cn.dorsabex.oldpicrepair.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecordDao_Impl implements RecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RecordInfo> __insertionAdapterOfRecordInfo;

    private final EntityDeletionOrUpdateAdapter<RecordInfo> __deletionAdapterOfRecordInfo;

    public RecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordInfo = new EntityInsertionAdapter<RecordInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id. A new
                // RecordInfo with id 0 gets the next id. A record with id 7 is stored as 7, and
                // because of OR ABORT it fails if row 7 already exists.
                return "INSERT OR ABORT INTO `record_info_table` (`id`,`create_time`,`origin_cache_uri`,`repaired_cache_uri`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfo value) {
                // Binding indexes must match the column order in createQuery: 1 id, 2 create_time,
                // 3 origin_cache_uri, 4 repaired_cache_uri.
                stmt.bindLong(1, value.getId());
                // A null string is bound as SQL NULL explicitly, because bindString rejects null.
                if (value.getCreateTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreateTime());
                }
                if (value.getOriginCacheUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOriginCacheUri());
                }
                if (value.getRepairedCacheUri() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRepairedCacheUri());
                }
            }
        };
        this.__deletionAdapterOfRecordInfo = new EntityDeletionOrUpdateAdapter<RecordInfo>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched; the other fields of the passed record are ignored.
                return "DELETE FROM `record_info_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(final RecordInfo... records) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records share one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch, so none of the records are
            // kept.
            __insertionAdapterOfRecordInfo.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RecordInfo ele) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A record whose id matches no row deletes nothing and raises no error.
            __deletionAdapterOfRecordInfo.handle(ele);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RecordInfo> getAll() {
        final String _sql = "SELECT * FROM record_info_table order by create_time DESC";
        // The query is borrowed from Room's pool with zero bind arguments, and it must be released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, throwing if a column is absent, and then
            // reused for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfOriginCacheUri = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_cache_uri");
            final int _cursorIndexOfRepairedCacheUri = CursorUtil.getColumnIndexOrThrow(_cursor, "repaired_cache_uri");
            // The list is sized to the row count; an empty table yields an empty list, never null.
            final List<RecordInfo> _result = new ArrayList<RecordInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecordInfo _item;
                _item = new RecordInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpOriginCacheUri;
                _tmpOriginCacheUri = _cursor.getString(_cursorIndexOfOriginCacheUri);
                _item.setOriginCacheUri(_tmpOriginCacheUri);
                final String _tmpRepairedCacheUri;
                _tmpRepairedCacheUri = _cursor.getString(_cursorIndexOfRepairedCacheUri);
                _item.setRepairedCacheUri(_tmpRepairedCacheUri);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
