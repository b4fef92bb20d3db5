package cn.dorsabex.oldpicrepair.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RecordDao {
    /**
     * Returns every row of the record table in one call, with no filter or ordering.
     */
    @Query("select * from record")
    fun getAll(): List<RecordInfo?>?

    @Insert
    fun insertAll(vararg records: RecordInfo?)

    @Delete
    fun delete(ele: RecordInfo?)
}
