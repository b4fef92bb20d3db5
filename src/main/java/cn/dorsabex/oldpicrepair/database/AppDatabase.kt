/*
 * Declares the Room database over the RecordInfo table, at schema version 1, and exposes its DAO.
 */
package cn.dorsabex.oldpicrepair.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RecordInfo::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun recordDao(): RecordDao?
}
