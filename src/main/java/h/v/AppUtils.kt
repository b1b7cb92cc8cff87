package h.v

import android.animation.ObjectAnimator
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.PointF
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Property
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickListenerAdapter
import app.adapter.DebouncedClickListener
import app.history.data.TranslateDao
import com.google.android.material.snackbar.Snackbar
import com.sldroid.sinhalatranslator_v1.R
import h.p.b0
import h.p.v
import h.t.i_2
import h.t.p_2
import h.t.q
import h.t.t
import h.w.b.z
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

fun setNavigationResult(
    fragment: Fragment,
    value: Any,
    key: String = "result",
) {

    val controller = NavHostFragment.L0(fragment)

    var previousStackEntry: i_2? = null
    // The back stack is walked from newest to oldest. The first step skips the current entry, so
    // the result goes to the entry below it.
    val iterator = controller.h_4.descendingIterator()
    // Skip the current entry
    if (iterator.hasNext()) {
        iterator.next()
    }

    while (iterator.hasNext()) {
        val entry = iterator.next()

        // Entries whose f is a q are passed over. If every earlier entry is one, no entry is found
        // and nothing is stored.
        if (entry.f !is q) {
            previousStackEntry = entry
            break
        }
    }

    previousStackEntry?.let {
        val savedStateHandle = it.b()
        if (savedStateHandle != null) {
            // The value must be an instance of one of the types in b0.d. The first match decides,
            // and any match returns.
            for (type in b0.d) {
                if (type.isInstance(value)) {
                    @Suppress("UNCHECKED_CAST")
                    val liveData = savedStateHandle.b[key] as v<Any>?
                    if (liveData != null) {
                        liveData.k(value)
                        return
                    }
                    savedStateHandle.a[key] = value
                    return
                }
            }
            // Reached only when a saved-state handle exists and the value matches none of the
            // allowed types.
            throw IllegalArgumentException("Can't put value with type ${value.javaClass} into saved state")
        }
    }
}

fun Snackbar.setSnackbarAction(
    @StringRes stringRes: Int,
    color: Int? = null,
    action: (v: View) -> Unit
) {

    val message = this.c.resources.getString(stringRes)
    this.k(message, ClickListenerAdapter(action))
}

/**
 * The expected layout is an int count, then a UTF string and a boolean for each URI. Null input or
 * a count of zero or less gives an empty builder.
 */
inline fun ByteArray?.parseUriPermissions(): h.d0.d_2 {
    val builder =  h.d0.d_2()
    if (this == null) {
        return builder
    }

    val inputStream = ByteArrayInputStream(this)
    var objectInputStream: ObjectInputStream? = null
    try {
        objectInputStream = ObjectInputStream(inputStream)
        var uriCount = objectInputStream.readInt()
        while (uriCount > 0) {
            val uri = Uri.parse(objectInputStream.readUTF())
            val isTriggeredForDescendants = objectInputStream.readBoolean()
            val triggerItem = h.d0.d_2.a(uri, isTriggeredForDescendants)
            builder.a.add(triggerItem)
            uriCount--
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        objectInputStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return builder
}

fun computeItemRange(
    state: RecyclerView.y,
    helper: z,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.m_2,
    smooth: Boolean
): Int {
    // Returns 0 when there are no children, no items, or either edge child is missing.
    if (layoutManager.A() == 0 || state.b() == 0 || startChild == null || endChild == null) {
        return 0
    }
    return if (!smooth) {
        // Counts positions inclusively. For example, positions 3 and 7 give 5.
        abs(layoutManager.T(startChild) - layoutManager.T(endChild)) + 1
    } else {
        min(
            helper.l(),
            ((helper.b(endChild)) -
                    helper.e(startChild))
        )
    }
}
fun computeScrollOffset(
    state: RecyclerView.y,
    helper: z,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.m_2,
    smooth: Boolean,
    rtl: Boolean
): Int {
    if (layoutManager.A() == 0 || state.b() == 0 || startChild == null || endChild == null) {
        return 0
    }
    val minPosition =
            min(
                    layoutManager.T(startChild),
                    layoutManager.T(endChild)
            )
    val maxPosition =
            max(
                    layoutManager.T(startChild),
                    layoutManager.T(endChild)
            )
    // In RTL the count is of the items after the last visible one. For example, 20 items with max
    // position 12 give 7. Otherwise it is the items before the first visible one.
    val itemsBefore = if (rtl) max(0, state.b() - maxPosition - 1) else max(0, minPosition)
    if (!smooth) {
        return itemsBefore
    }
    val laidOutArea = abs(
            helper.b(endChild) - helper.e(startChild)
    )
    val itemRange =
            abs(layoutManager.T(startChild) - layoutManager.T(endChild)) + 1
    // Uses the average size of the visible items. For example, 500 px over 5 items gives 100 px
    // each. Three items before and k() - e(start) = -40 then give 260.
    val laidOutAreaPerItem = laidOutArea.toFloat() / itemRange
    return Math.round(
        itemsBefore * laidOutAreaPerItem +
                (helper.k() - helper.e(startChild))
    )
}

fun computeScrollExtent(
    state: RecyclerView.y,
    helper: z,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.m_2,
    smooth: Boolean
): Int {
    if (layoutManager.A() == 0 || state.b() == 0 || startChild == null || endChild == null) {
        return 0
    }
    if (!smooth) {
        return state.b()
    }
    val laidOutArea =
            helper.b(endChild) - helper.e(startChild)

    val itemRange =
            abs(layoutManager.T(startChild) - layoutManager.T(endChild)) + 1

    val laidOutAreaPerItem = laidOutArea.toFloat() / itemRange

    // For example, 100 px per item times 20 items gives 2000. The fraction is truncated toward
    // zero.
    return (laidOutAreaPerItem * state.b()).toInt()
}


fun logDebug(
    tag: String,
    message: String,
    arg: Any?
) {
    Log.d(getLogTag(tag), String.format(message, arg))
}

@Suppress("MemberVisibilityCanBePrivate")
inline fun logDebug(
    tag: String,
    message: String,
    vararg args: Any?
) {
    Log.d(getLogTag(tag), String.format(message, *args))
}

inline fun logError(
    tag: String,
    message: String,
    throwable: Throwable?,
) {
    Log.e(getLogTag(tag), message, throwable)
}

inline fun logInfo(
    tag: String,
    message: String,
) {
    Log.i(getLogTag(tag), message)
}

@Suppress("NOTHING_TO_INLINE")
inline fun getLogTag(tag: String): String = "TransportRuntime.$tag"

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun Context.getColorResource(@ColorRes resId: Int): Int = h.i.c.a.a(this, resId)

inline fun <T : h.x.m_2> Context.createRoomDatabaseBuilder(
        klass: Class<T>,
        name: String
): h.x.m_2.a<T> {
    // Names made only of characters up to and including a space count as empty.
    if (name.trim { it <= ' ' }.isEmpty()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name." +
                " If you are trying to create an in memory database, use Room" +
                ".inMemoryDatabaseBuilder")
    }
    return h.x.m_2.a(this, klass, name)
}

fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
    // Lookup order is the exact name, then the backticked name, then, on API 25 and below only, a
    // suffix match.
    var index = cursor.getColumnIndex(name)
    if (index >= 0) return index
    index = cursor.getColumnIndex("`$name`")
    if (index >= 0) return index
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
        && name.isNotEmpty()) {
        val columnNames = cursor.columnNames
        val lastDotName = ".$name"
        val lastDotAndBacktickName = ".$name`"
        columnNames.indices.forEach {
            // Columns may be reported with a table prefix, e.g. `table.name`
            if (columnNames[it].length >= name.length + 2 &&
                (columnNames[it].endsWith(lastDotName)
                || columnNames[it][0] == '`' && columnNames[it].endsWith(lastDotAndBacktickName))) {
                return it
            }
        }
    }
    throw IllegalArgumentException("column '${name}' does not exist." +
            " Available columns: ${try {
                cursor.columnNames.contentToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                ""
            }}")
}

fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(l))
}

fun NavController.navigateSafe(directions: p_2) {
    // Falls back to g() when there is no current destination or it has no such action.
    val action = e()?.k(directions.b())
            ?: g().k(directions.b())

    // Only navigate when the action exists and does not lead to the current destination
    if (action != null && e()?.h_4 != action.a) {
        h(directions.b(), directions.a(), null)
    }
}

fun shareString(context: Context, string: String) {
    Intent()
        .apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, string)
            type = "text/plain"
        }.also { intent ->
            context.startActivity(Intent.createChooser(intent, "Share with"))
        }
}

fun getPlayStorePendingIntent(context: Context): PendingIntent {
    val notificationIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.packageName)
    ).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // Fixed request code 3425. FLAG_ONE_SHOT means the pending intent can be sent only once.
    return PendingIntent.getActivity(
        context,
        3425,
        notificationIntent,
        PendingIntent.FLAG_ONE_SHOT
    )
}

fun Context.getDeepLinkPendingIntent(
    graphResId: Int,
    @IdRes destId: Int,
    args: Bundle?
): PendingIntent {

    val builder = h.t.m_2(this)
    builder.c = t(builder.a_4, h.t.m_2.a()).c(graphResId)
    if (builder.d_5 != 0) {
        builder.b()
    }
    builder.e = args
    builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
    builder.d_5 = destId
    if (builder.c != null) {
        builder.b()
    }

    // Request code derived from the arguments and the destination
    var requestCode = 0
    val extras = builder.e
    if (extras != null) {
        for (key in extras.keySet()) {
            val value = builder.e.get(key)
            requestCode = requestCode * 31 + (value?.hashCode() ?: 0)
        }
    }
    requestCode = requestCode * 31 + builder.d_5

    val taskStackBuilder = builder.a()
    // Throws when the builder produced no intents.
    if (taskStackBuilder.f.isEmpty()) {
        throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
    }
    val intents = taskStackBuilder.f.toTypedArray<Intent>()
    // The first intent is copied before flags are added, so the builder's own intent is left
    // unchanged. The flags start a fresh task above home.
    intents[0] = Intent(intents[0]).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
    )
    return PendingIntent.getActivities(
        taskStackBuilder.g,
        requestCode,
        intents,
        PendingIntent.FLAG_UPDATE_CURRENT,
        null
    )
}

fun sendNotification(
    context: Context,
    resultPendingIntent: PendingIntent,
    messageTitle: String,
    messageBody: String,
    notificationId: Int = 3452
) {

    val channelId = context.getString(R.string.default_notification_channel_id)

    val builder = h.i.b.l_2(context, channelId)
    builder.c(true)
    builder.v.icon = R.drawable.ic_notification_logo
    builder.e(messageTitle)
    builder.d(messageBody)
    builder.v.defaults = Notification.DEFAULT_SOUND
    builder.i = 0
    builder.o = true
    builder.p = true
    builder.s = 0
    builder.l = "com.example.translator.GROUP_NOTIFICATIONS"
    builder.m = true
    builder.f(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
    val style = h.i.b.k_2()
    style.b(messageBody)
    builder.g(style)

    // Channels exist only from API 26. Creating one again with the same id does not add a
    // duplicate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelName = context.getString(R.string.default_notification_channel_name)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "Show notification when a file upload is successful"
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    builder.f = resultPendingIntent

    val notificationManagerCompat = h.i.b.p_2(context)
    val notification = builder.a()
    val extras = notification.extras
    // With the side-channel flag, the notification is queued as a task on the shared g_4, which is
    // created lazily under lock f. Any copy posted under this id through the system manager is
    // cancelled.
    if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
        val task = h.i.b.p_2.a(notificationManagerCompat.a_4.packageName, notificationId, null, notification)
        synchronized(h.i.b.p_2.f) {
            if (h.i.b.p_2.g_4 == null) {
                h.i.b.p_2.g_4 = h.i.b.p_2.c(notificationManagerCompat.a_4.applicationContext)
            }
            h.i.b.p_2.g_4.h_4.obtainMessage(0, task).sendToTarget()
        }
        notificationManagerCompat.b.cancel(null, notificationId)
    } else {
        notificationManagerCompat.b.notify(null, notificationId, notification)
    }
}

fun <T> createPointAnimator(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator {
    // With a null converter, the property must accept PointF values taken from points along the
    // path.
    return ObjectAnimator.ofObject(target, property, null, path)
}

fun stateToInt(state: h.d0.r): Int {
    // These codes must mirror toWorkState so that converting a state to an int and back returns
    // the same state.
    return when(state){

        h.d0.r.ENQUEUED -> 0
        h.d0.r.RUNNING -> 1
        h.d0.r.SUCCEEDED -> 2
        h.d0.r.FAILED -> 3
        h.d0.r.BLOCKED -> 4
        h.d0.r.CANCELLED -> 5

        else -> throw IllegalArgumentException("Could not convert $state to int")
    }
}


fun toWorkState(stateInt: Int): h.d0.r {
    return when(stateInt){

        0 -> h.d0.r.ENQUEUED
        1 -> h.d0.r.RUNNING
        2 -> h.d0.r.SUCCEEDED
        3 -> h.d0.r.FAILED
        4 -> h.d0.r.BLOCKED
        5 -> h.d0.r.CANCELLED

        else -> throw IllegalArgumentException("Could not convert $stateInt to State")
    }
}

fun toNetworkType(networkType: Int): h.d0.m_2 {
    // Only 0 to 4 are valid. Any other value throws.
    return when(networkType){

        0 -> h.d0.m_2.NOT_REQUIRED
        1 -> h.d0.m_2.CONNECTED
        2 -> h.d0.m_2.UNMETERED
        3 -> h.d0.m_2.NOT_ROAMING
        4 -> h.d0.m_2.METERED

        else -> throw IllegalArgumentException("Could not convert $networkType to NetworkType")
    }
}

fun toBackoffPolicy(policy: Int): h.d0.a {
    return when(policy){

        0 -> h.d0.a.EXPONENTIAL
        1 -> h.d0.a.LINEAR

        else -> throw IllegalArgumentException("Could not convert $policy to BackoffPolicy")
    }
}


fun interleaveStrings(firstString: String, secondString: String): String {
    val sizeDiff = firstString.length - secondString.length
    // The first string must be the same length as the second or exactly one character longer. For
    // example, "ace" and "bd" give "abcde".
    if (sizeDiff < 0 || sizeDiff > 1) throw IllegalArgumentException("Invalid input received")

    val load = firstString + secondString
    val builder = StringBuilder(load.length)

    firstString.indices.forEach { i ->
        builder.append(firstString[i])
        if (secondString.length > i) builder.append(secondString[i])
    }

    return builder.toString()
}

fun Context.isInternetAvailable(): Boolean {
    return try {
        val connMgr = this.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // No active network gives false. Any exception also yields false after being passed to
        // p.a.a.b.
        networkInfo != null && networkInfo.isConnected
    } catch (e: Exception) {
        p.a.a.b(e)
        false
    }
}

suspend fun TranslateDao.setFavourite(id: Int, timestamp: Long = System.currentTimeMillis()) {
    this.setFavourite(id, timestamp)
}

/**
 * Runs the request, and makes new requests as indicated by redirects in the response.
 *
 * Repeats until the response carries no redirect or [maxRedirects] requests have been made.
 *
 * @param maxRedirects  the maximum number of requests to make (below 1: a single request)
 * @param input  request data
 * @param requestExecutor  executes a single request
 * @param responseHandler  not consulted; redirects are read from the response
 */
@Suppress("UNCHECKED_CAST")
fun <TInput, TResult, TException : Throwable> executeWithRedirects(
    maxRedirects: Int,
    input: TInput,
    requestExecutor: d.d.b.a.i.b<TInput, TResult, TException>,
    responseHandler: d.d.b.a.j.s.a<TInput, TResult>
): TResult {
    if (maxRedirects < 1) {
        return requestExecutor.a(input)
    }

    var currentInput = input
    var currentResponse: TResult
    var iterationCount = maxRedirects
    // At most maxRedirects requests are made. For example, 3 allows up to two redirects. The last
    // response is returned even if it still carries a redirect.
    do {
        currentResponse = requestExecutor.a(currentInput)
        // These casts assume the inputs and results are d_2 types. Any other type throws
        // ClassCastException.
        val request = currentInput as d.d.b.a.i.d_2.a
        val response = currentResponse as d.d.b.a.i.d_2.b
        val redirectUrl = response.b ?: break
        logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl)
        // The redirected request keeps fields b and c of the previous request and only replaces
        // the URL.
        currentInput = d.d.b.a.i.d_2.a(response.b, request.b, request.c) as TInput
    } while (--iterationCount >= 1)

    return currentResponse
}
