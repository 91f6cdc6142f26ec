// Stand-in for room-paging's LimitOffsetPagingSource (androidx.room:room-paging is served only at
// 2.8.4, which does not fit Room 2.6.1): pages a RoomSQLiteQuery with LIMIT/OFFSET and invalidates
// itself when one of the observed tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    // -1 until the first load has counted the rows of the query.
    private val itemCount = AtomicInteger(-1)
    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /** Turns the rows of one page into values; the cursor is closed by the caller. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addObserver(observer)
            }
            // Picks up writes made before the observer was registered.
            db.invalidationTracker.refreshVersionsSync()
            if (invalid) return@withContext LoadResult.Invalid()
            val result = if (itemCount.get() < 0) {
                db.runInTransaction(Callable {
                    itemCount.set(countRows())
                    loadPage(params, itemCount.get())
                })
            } else {
                loadPage(params, itemCount.get())
            }
            if (invalid) LoadResult.Invalid() else result
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun countRows(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun loadPage(params: LoadParams<Int>, count: Int): LoadResult<Int, Value> {
        val key = params.key ?: 0
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Append -> key
            // A refresh key past the end (rows were deleted) loads the last page instead.
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
        }
        val argCount = sourceQuery.argCount
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(argCount + 1, limit.toLong())
        query.bindLong(argCount + 2, offset.toLong())
        val cursor = db.query(query)
        val data = try {
            convertRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
        val nextPosition = offset + data.size
        return LoadResult.Page(
            data = data,
            prevKey = if (data.isEmpty() || offset <= 0) null else offset,
            nextKey = if (data.isEmpty() || data.size < limit || nextPosition >= count) null else nextPosition,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPosition)
        )
    }
}
