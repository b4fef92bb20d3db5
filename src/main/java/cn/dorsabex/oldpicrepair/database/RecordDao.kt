package cn.dorsabex.oldpicrepair.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RecordDao {
    /**
     * Returns every row of record_info_table in one call, newest first.
     */
    @Query("SELECT * FROM record_info_table order by create_time DESC")
    fun getAll(): List<RecordInfo>

    @Insert
    fun insertAll(vararg records: RecordInfo?)

    @Delete
    fun delete(ele: RecordInfo?)
}
