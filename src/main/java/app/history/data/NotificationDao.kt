/*
 * Lists stored notifications through a paging source factory and inserts, deletes one or deletes
 * all, each write suspending.
 */
package app.history.data

import androidx.paging.DataSource

import com.evdavik.translator.data.model.NotificationModel

interface NotificationDao {


    fun getAll(): DataSource.Factory<Int, NotificationModel>


    suspend fun insert(notification: NotificationModel): Long


    suspend fun delete(notification: NotificationModel): Int

    suspend fun deleteAll()
}
