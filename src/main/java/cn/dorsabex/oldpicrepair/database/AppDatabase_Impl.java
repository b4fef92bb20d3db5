/*
 * Implements the Room database behind AppDatabase for its one table, record_info_table, whose rows
 * are RecordInfo. createOpenHelper wraps the schema steps in a RoomOpenHelper at version 1:
 * creating the tables on first open, dropping them on destructive migration, storing the open
 * database and starting invalidation tracking on open, and checking the stored table against the
 * expected columns. The open helper itself comes from the configuration's factory. recordDao hands
 * out one lazily built RecordDao_Impl, and clearAllTables empties the table inside a transaction.
 */
package cn.dorsabex.oldpicrepair.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room's implementation of AppDatabase (version 1, one table record_info_table), in the form its
 * annotation processor gives; Room.databaseBuilder finds it by this name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile, so the unlocked read in recordDao sees a fully built instance published by another
    // thread.
    private volatile RecordDao _recordDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // These columns must agree with those onValidateSchema expects, or a later open of
                // this file fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `record_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` TEXT, `origin_cache_uri` TEXT, `repaired_cache_uri` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the one passed to RoomOpenHelper below, which
                // compares the two when the file is opened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9932e30005e9c97928a355acf19d450')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `record_info_table`");
                // Copied to a local, so the loop walks one list even if the field is reassigned
                // meanwhile.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stored before tracking starts and the callbacks run, so any work they trigger
                // finds the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops Room's full-text sync triggers before a migration; record_info_table is
                // the only table, so no such triggers are created here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsRecordInfoTable = new HashMap<String, TableInfo.Column>(4);
                // Each column gives name, SQL type, not-null flag, its position in the primary key
                // (1 for id, 0 for the rest) and no default value.
                _columnsRecordInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordInfoTable.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordInfoTable.put("origin_cache_uri", new TableInfo.Column("origin_cache_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordInfoTable.put("repaired_cache_uri", new TableInfo.Column("repaired_cache_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecordInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecordInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecordInfoTable = new TableInfo("record_info_table", _columnsRecordInfoTable, _foreignKeysRecordInfoTable, _indicesRecordInfoTable);
                final TableInfo _existingRecordInfoTable = TableInfo.read(db, "record_info_table");
                // TableInfo.read describes the table as it exists in the file; any difference in
                // columns, foreign keys or indices fails validation, and both descriptions go into
                // the message.
                if (!_infoRecordInfoTable.equals(_existingRecordInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "record_info_table(cn.dorsabex.oldpicrepair.database.RecordInfo).\n"
                            + " Expected:\n" + _infoRecordInfoTable + "\n"
                            + " Found:\n" + _existingRecordInfoTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d9932e30005e9c97928a355acf19d450", "d9932e30005e9c97928a355acf19d450");
        // The file name comes from the configuration, which Room.databaseBuilder fills with the
        // name it was given.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only record_info_table is tracked, so observers hear only of changes to it.
        return new InvalidationTracker(this, "record_info_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `record_info_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file, and VACUUM then shrinks it; VACUUM cannot run inside an open transaction,
            // hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RecordDao recordDao() {
        if (_recordDao != null) {
            return _recordDao;
        } else {
            // Locking on the database with a second null check means that concurrent first calls
            // build only one RecordDao_Impl.
            synchronized (this) {
                if (_recordDao == null) {
                    _recordDao = new RecordDao_Impl(this);
                }
                return _recordDao;
            }
        }
    }
}
