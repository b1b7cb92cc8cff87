/*
 * Standalone helpers used elsewhere in the app; they share no state. They pass results back
 * through the navigation back stack and guard navigation calls, and they compute RecyclerView
 * scrollbar values from the first and last laid-out children. They read serialized content-URI
 * triggers and map WorkManager enums to and from integers. They find Room cursor columns, build
 * pending intents and post a notification. executeWithRedirects calls a caller-supplied executor
 * again for each redirect it finds, and builds every new HttpRequest from the redirect URL of the
 * last HttpResponse.
 */
package app.util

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
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.BackoffPolicy
import androidx.work.ContentUriTriggers
import androidx.work.NetworkType
import androidx.work.WorkInfo
import app.adapter.ClickListenerAdapter
import app.adapter.DebouncedClickListener
import app.history.data.TranslateDao
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.material.snackbar.Snackbar
import com.sldroid.sinhalatranslator_v1.R
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.URL
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Gives a value back to the screen under the current one. The receiving screen must read the same
 * key, "result" by default, from its own back-stack entry's saved-state handle.
 */
fun setNavigationResult(
    fragment: Fragment,
    value: Any,
    key: String = "result",
) {

    // Throws IllegalStateException when the fragment is not inside a navigation host, so call this
    // only from fragments shown by a NavController.
    val controller = NavHostFragment.findNavController(fragment)

    // The entry below the current one, passing over navigation graphs. If there is none, nothing
    // is stored.
    val previousStackEntry: NavBackStackEntry? = controller.previousBackStackEntry

    previousStackEntry?.let {
        val savedStateHandle = it.savedStateHandle
        // The value must be of a type that saved state accepts, else IllegalArgumentException is
        // thrown. A live data already observing the key gets the value; otherwise it is stored.
        savedStateHandle.set(key, value)
    }
}

/**
 * Sets the action label from a string resource and wraps the lambda in ClickListenerAdapter, so it
 * can be passed where setAction expects a click listener.
 */
fun Snackbar.setSnackbarAction(
    @StringRes stringRes: Int,
    color: Int? = null,
    action: (v: View) -> Unit
) {

    val message = this.context.resources.getString(stringRes)
    this.setAction(message, ClickListenerAdapter(action))
}

/**
 * Reads an int count, then one UTF string and one boolean per URI, in that order. A null array
 * returns an empty trigger set.
 */
inline fun ByteArray?.parseUriPermissions(): ContentUriTriggers {
    val builder =  ContentUriTriggers()
    if (this == null) {
        return builder
    }

    val inputStream = ByteArrayInputStream(this)
    var objectInputStream: ObjectInputStream? = null
    try {
        // The ObjectInputStream constructor reads the stream header first, so bytes that were not
        // written by an ObjectOutputStream fail here and the result is empty.
        objectInputStream = ObjectInputStream(inputStream)
        // A count of zero or less adds nothing and leaves the loop at once.
        var uriCount = objectInputStream.readInt()
        while (uriCount > 0) {
            val uri = Uri.parse(objectInputStream.readUTF())
            val isTriggeredForDescendants = objectInputStream.readBoolean()
            builder.add(uri, isTriggeredForDescendants)
            uriCount--
        }
    } catch (e: IOException) {
        // On a truncated or malformed stream, the triggers read before the failure are kept and
        // returned, so callers never see the exception.
        e.printStackTrace()
    } finally {
        // Each stream is closed in its own try, so a failure closing the object stream still lets
        // the byte stream close.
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

/**
 * Scrollbar range. In non-smooth mode it counts items between the two children inclusive, e.g.
 * positions 4 and 8 give 5. In smooth mode it is the pixel span from the start of startChild to
 * the end of endChild, capped at the layout's total space.
 */
fun computeItemRange(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smooth: Boolean
): Int {
    // An empty layout, an empty adapter or a missing edge child returns 0 instead of measuring.
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }
    return if (!smooth) {
        abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    } else {
        min(
            helper.totalSpace,
            ((helper.getDecoratedEnd(endChild)) -
                    helper.getDecoratedStart(startChild))
        )
    }
}
/**
 * Scrollbar offset: the number of items before the visible ones, or in smooth mode an estimate in
 * pixels. It must use the same children and mode as computeItemRange and computeScrollExtent so
 * the three values agree.
 */
fun computeScrollOffset(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smooth: Boolean,
    rtl: Boolean
): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }
    val minPosition =
            min(
                    layoutManager.getPosition(startChild),
                    layoutManager.getPosition(endChild)
            )
    val maxPosition =
            max(
                    layoutManager.getPosition(startChild),
                    layoutManager.getPosition(endChild)
            )
    // Counts from the end when rtl. With 20 items and visible positions 5 to 9, ltr gives 5 and
    // rtl gives 20 - 9 - 1 = 10. The max calls keep the count from going below zero.
    val itemsBefore = if (rtl) max(0, state.itemCount - maxPosition - 1) else max(0, minPosition)
    if (!smooth) {
        return itemsBefore
    }
    val laidOutArea = abs(
            helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
    )
    val itemRange =
            abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    // Uses the average size of the visible items. For example, 500 px over 5 items gives 100 px
    // each. Three items before and startAfterPadding - getDecoratedStart(start) = -40 then give 260.
    val laidOutAreaPerItem = laidOutArea.toFloat() / itemRange
    return Math.round(
        itemsBefore * laidOutAreaPerItem +
                (helper.startAfterPadding - helper.getDecoratedStart(startChild))
    )
}

/**
 * Scrollbar extent: in non-smooth mode the whole item count, so the thumb covers the visible items
 * against that total. In smooth mode it is the average visible item size times the item count.
 */
fun computeScrollExtent(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smooth: Boolean
): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }
    if (!smooth) {
        return state.itemCount
    }
    // Example: children spanning 500 px over 5 items with 40 items in the adapter give 100 px per
    // item and an extent of 4000.
    val laidOutArea =
            helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)

    val itemRange =
            abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1

    val laidOutAreaPerItem = laidOutArea.toFloat() / itemRange

    // toInt truncates toward zero, while computeScrollOffset rounds.
    return (laidOutAreaPerItem * state.itemCount).toInt()
}


/**
 * Formats the message with a single argument. If the message has more placeholders than arguments,
 * String.format throws MissingFormatArgumentException.
 */
fun logDebug(
    tag: String,
    message: String,
    arg: Any?
) {
    Log.d(getLogTag(tag), String.format(message, arg))
}

/**
 * Spreads all arguments into String.format. Kotlin picks the single-argument overload above when
 * exactly one argument is passed.
 */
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

/**
 * Every tag from the log helpers gets this prefix, e.g. "Net" becomes "TransportRuntime.Net".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun getLogTag(tag: String): String = "TransportRuntime.$tag"

/**
 * Does nothing when the service is missing or of another type. Flag 0 asks to hide the keyboard
 * without limiting it to implicitly shown input.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun getColorResource(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

inline fun <T : RoomDatabase> Context.createRoomDatabaseBuilder(
        klass: Class<T>,
        name: String
): RoomDatabase.Builder<T> {
    // Trimming every character up to a space removes control characters as well as spaces, so a
    // name made only of whitespace is rejected before Room sees it.
    if (name.trim { it <= ' ' }.isEmpty()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name." +
                " If you are trying to create an in memory database, use Room" +
                ".inMemoryDatabaseBuilder")
    }
    return Room.databaseBuilder(this, klass, name)
}

/**
 * Looks up the plain name first, then the backquoted name. On API 25 and below it then accepts
 * table-prefixed column names.
 */
fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
    var index = cursor.getColumnIndex(name)
    if (index >= 0) return index
    index = cursor.getColumnIndex("`$name`")
    if (index >= 0) return index
    // Example: "id" matches "user.id" or "`user.id`". The length check asks for at least two
    // characters more than the name, a dot plus at least one more, so a bare ".id" does not match.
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
    // The message lists the available columns. If reading them fails, that failure is logged at
    // debug level and the list part is left blank, so the IllegalArgumentException is still
    // thrown.
    throw IllegalArgumentException("column '${name}' does not exist." +
            " Available columns: ${try {
                cursor.columnNames.contentToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                ""
            }}")
}

/**
 * Replaces any click listener already set on the view with a DebouncedClickListener wrapping l.
 */
fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(l))
}

fun NavController.navigateSafe(directions: NavDirections) {
    // Falls back to the graph when there is no current destination or it has no such action.
    val action = currentDestination?.getAction(directions.actionId)
            ?: graph.getAction(directions.actionId)

    // Only navigate when the action exists and does not lead to the current destination
    if (action != null && currentDestination?.id != action.destinationId) {
        // Navigates by action id with null NavOptions, so the navigation options declared on the
        // action are used.
        navigate(directions.actionId, directions.arguments, null)
    }
}

/**
 * Shows a system chooser titled "Share with" for plain text. Started from a context that is not an
 * Activity, this throws because the intent has no new-task flag.
 */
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

/**
 * Opens this package's own listing through the market scheme. FLAG_ONE_SHOT lets the pending
 * intent be sent only once.
 */
fun getPlayStorePendingIntent(context: Context): PendingIntent {
    val notificationIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.packageName)
    ).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    return PendingIntent.getActivity(
        context,
        3425,
        notificationIntent,
        PendingIntent.FLAG_ONE_SHOT
    )
}

fun getDeepLinkPendingIntent(
    context: Context,
    graphResId: Int,
    @IdRes destId: Int,
    args: Bundle?
): PendingIntent {

    val builder = NavDeepLinkBuilder(context)
    builder.setGraph(graphResId)
    builder.setArguments(args)
    builder.setDestination(destId)

    // Request code derived from the arguments and the destination
    var requestCode = 0
    val extras = args
    if (extras != null) {
        // Each argument value's hash is folded in the order keySet returns the keys, then the
        // destination id is added. Example: one value with hash 7 and destId 100 give (0 * 31 + 7)
        // * 31 + 100 = 317. Different arguments or destinations therefore usually get different
        // pending intents.
        for (key in extras.keySet()) {
            val value = extras.get(key)
            requestCode = requestCode * 31 + (value?.hashCode() ?: 0)
        }
    }
    requestCode = requestCode * 31 + destId

    val taskStackBuilder = builder.createTaskStackBuilder()
    // The check makes an empty stack fail clearly here instead of inside getActivities.
    if (taskStackBuilder.intentCount == 0) {
        throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
    }
    val intents = taskStackBuilder.intents
    // The first intent is copied before flags are added, so the builder's own intent stays
    // unchanged. The flags clear any existing task and start a new one above the home screen.
    intents[0] = Intent(intents[0]).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
    )
    // FLAG_UPDATE_CURRENT keeps an existing pending intent with the same request code but replaces
    // its extras with these intents' extras.
    return PendingIntent.getActivities(
        context,
        requestCode,
        intents,
        PendingIntent.FLAG_UPDATE_CURRENT,
        null
    )
}

@JvmOverloads
fun sendNotification(
    context: Context,
    resultPendingIntent: PendingIntent,
    messageTitle: String,
    messageBody: String,
    notificationId: Int = 3452
) {

    val channelId = context.getString(R.string.default_notification_channel_id)

    val builder = NotificationCompat.Builder(context, channelId)
    // Tapping the notification both fires resultPendingIntent and dismisses it.
    builder.setAutoCancel(true)
    builder.setSmallIcon(R.drawable.ic_notification_logo)
    builder.setContentTitle(messageTitle)
    builder.setContentText(messageBody)
    builder.setDefaults(Notification.DEFAULT_SOUND)
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    builder.setColorized(true)
    builder.setColor(NotificationCompat.COLOR_DEFAULT)
    builder.setGroup("com.example.translator.GROUP_NOTIFICATIONS")
    // Marking each notification as its group's summary under a fixed group key makes every call
    // post a summary of that one group.
    builder.setGroupSummary(true)
    builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
    val style = NotificationCompat.BigTextStyle()
    style.bigText(messageBody)
    builder.setStyle(style)

    // Notification channels exist only from API 26. Creating one with an existing id updates its
    // name and description, so repeating this on every call does not add channels.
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

    builder.setContentIntent(resultPendingIntent)

    val notificationManagerCompat = NotificationManagerCompat.from(context)
    val notification = builder.build()
    // With the side-channel flag, the notification is queued for the side channel and any copy
    // posted under this id through the system manager is cancelled. Otherwise it is posted.
    notificationManagerCompat.notify(null, notificationId, notification)
}

/**
 * Moves a PointF property along the path's x and y coordinates. The converter is null because the
 * property already takes PointF values.
 */
fun <T> createPointAnimator(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator {
    return ObjectAnimator.ofObject(target, property, null, path)
}

/**
 * Inverse of toWorkState; the two tables must be changed together, or stored states will read back
 * as different states.
 */
fun stateToInt(state: WorkInfo.State): Int {
    return when(state){

        WorkInfo.State.ENQUEUED -> 0
        WorkInfo.State.RUNNING -> 1
        WorkInfo.State.SUCCEEDED -> 2
        WorkInfo.State.FAILED -> 3
        WorkInfo.State.BLOCKED -> 4
        WorkInfo.State.CANCELLED -> 5

        else -> throw IllegalArgumentException("Could not convert $state to int")
    }
}


/**
 * Only 0 to 5 are accepted, matching stateToInt. Any other stored value throws instead of falling
 * back to a default state.
 */
fun toWorkState(stateInt: Int): WorkInfo.State {
    return when(stateInt){

        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED

        else -> throw IllegalArgumentException("Could not convert $stateInt to State")
    }
}

/**
 * Accepts 0 to 4 only; any other value throws IllegalArgumentException.
 */
fun toNetworkType(networkType: Int): NetworkType {
    return when(networkType){

        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED

        else -> throw IllegalArgumentException("Could not convert $networkType to NetworkType")
    }
}

/**
 * Accepts 0 for EXPONENTIAL and 1 for LINEAR; any other value throws.
 */
fun toBackoffPolicy(policy: Int): BackoffPolicy {
    return when(policy){

        0 -> BackoffPolicy.EXPONENTIAL
        1 -> BackoffPolicy.LINEAR

        else -> throw IllegalArgumentException("Could not convert $policy to BackoffPolicy")
    }
}


/**
 * The first string must be as long as the second or one character longer. Example: "ace" and "bd"
 * give "abcde". A longer second string, or a first string two or more characters longer, throws.
 */
fun interleaveStrings(firstString: String, secondString: String): String {
    val sizeDiff = firstString.length - secondString.length
    if (sizeDiff < 0 || sizeDiff > 1) throw IllegalArgumentException("Invalid input received")

    val load = firstString + secondString
    // Sized to the combined length, which is exactly the length of the result.
    val builder = StringBuilder(load.length)

    firstString.indices.forEach { i ->
        builder.append(firstString[i])
        if (secondString.length > i) builder.append(secondString[i])
    }

    return builder.toString()
}

/**
 * Reports whether the active network is connected, using the ConnectivityManager system service.
 */
fun Context.isInternetAvailable(): Boolean {
    return try {
        val connMgr = this.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // No active network gives false. Any exception also yields false after being passed to
        // Timber.e.
        networkInfo != null && networkInfo.isConnected
    } catch (e: Exception) {
        Timber.e(e)
        false
    }
}

/**
 * When the timestamp is left out, it defaults to the current wall-clock time in milliseconds.
 */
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
    requestExecutor: Function<TInput, TResult, TException>,
    responseHandler: RetryStrategy<TInput, TResult>
): TResult {
    if (maxRedirects < 1) {
        return requestExecutor.apply(input)
    }

    var currentInput = input
    var currentResponse: TResult
    // Example: maxRedirects 3 allows at most three executions. If the third response still
    // redirects, the loop ends and that response is returned with its redirect unfollowed.
    var iterationCount = maxRedirects
    do {
        currentResponse = requestExecutor.apply(currentInput)
        // These casts assume the inputs and results are HttpRequest and HttpResponse. Any other type
        // throws ClassCastException.
        val request = currentInput as HttpRequest
        val response = currentResponse as HttpResponse
        // A response without a redirect URL ends the loop and is returned as the result.
        val redirectUrl = response.redirectUrl ?: break
        logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl)
        // The redirected request keeps the body and API key of the previous request and only
        // replaces the URL.
        currentInput = HttpRequest(redirectUrl, request.requestBody, request.apiKey) as TInput
    } while (--iterationCount >= 1)

    return currentResponse
}

/** Public form of the transport's HTTP request: the URL, the request body and the API key. */
class HttpRequest(val url: URL, val requestBody: Any?, val apiKey: String?)

/** Public form of the transport's HTTP response: the status code, the redirect URL and the wait. */
class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
