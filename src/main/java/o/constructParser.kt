/*
 * Builds one shared value the first time the object is accessed. Three results of
 * remove.AudioAttributesCompatParcelizer, made from 4f, 4f and 0f, are cast to RoomDatabase.write
 * and combined into a VectorConvertersKt$DpOffsetToVector$2. read() returns that same instance on
 * every call.
 */
package o

import androidx.room.RoomDatabase

object constructParser {
    private val value: `VectorConvertersKt$DpOffsetToVector$2` = run {
        val write1 = remove.AudioAttributesCompatParcelizer(`ComposedModifierKt$materialize$1`.IconCompatParcelizer(4f)) as RoomDatabase.write
        val write2 = remove.AudioAttributesCompatParcelizer(`ComposedModifierKt$materialize$1`.IconCompatParcelizer(4f)) as RoomDatabase.write
        val write3 = remove.AudioAttributesCompatParcelizer(`ComposedModifierKt$materialize$1`.IconCompatParcelizer(0f)) as RoomDatabase.write
        `VectorConvertersKt$DpOffsetToVector$2`(write1, write2, write3)
    }

    @JvmStatic
    fun read(): `VectorConvertersKt$DpOffsetToVector$2` {
        return value
    }
}
