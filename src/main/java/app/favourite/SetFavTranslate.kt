/*
 * Runs setFavTranslateSuspend for one id on the IO dispatcher, suspending until done.
 */
package app.favourite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setFavTranslate(viewModel : FavouriteViewModel, id : Int){
    return withContext(Dispatchers.IO){
        setFavTranslateSuspend(viewModel,id)
    }
}
