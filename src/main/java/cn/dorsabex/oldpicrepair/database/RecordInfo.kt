/*
 * Room entity for one row of record_info_table; a new object's id of 0 lets Room assign the next
 * autoincrement key on insert.
 */
package cn.dorsabex.oldpicrepair.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 修复记录：保存时间（毫秒）、原图路径、修复图路径
 */
@Entity(tableName = "record_info_table")
class RecordInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "create_time")
    var createTime: String? = null

    @ColumnInfo(name = "origin_cache_uri")
    var originCacheUri: String? = null

    @ColumnInfo(name = "repaired_cache_uri")
    var repairedCacheUri: String? = null
}
