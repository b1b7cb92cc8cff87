package app.translator.core.util

import android.content.Context
import app.adapter.DialogDismissListener
import com.marcoscg.dialogsheet.DialogSheet

/**
 * Shows the title and message in a dialog sheet whose button dismisses it.
 */
fun Context.showMessage(title: String, message: String) {
    val dialog = DialogSheet(this)
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setPositiveButton(android.R.string.ok, DialogDismissListener(title, message, dialog))
    dialog.show()
}
