/*
 * Runs clearAllFavTranslateSuspend on the IO dispatcher, suspending the caller until it finishes.
 */
package app.favourite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAllFavTranslate(viewModel : FavouriteViewModel){
    return withContext(Dispatchers.IO){
        clearAllFavTranslateSuspend(viewModel)
    }
}
