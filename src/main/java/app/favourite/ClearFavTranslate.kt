/*
 * Runs clearFavTranslateSuspend for one id on the IO dispatcher, suspending until done.
 */
package app.favourite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearFavTranslate(viewModel : FavouriteViewModel, id : Int){
    return withContext(Dispatchers.IO){
        clearFavTranslateSuspend(viewModel,id)
    }
}
