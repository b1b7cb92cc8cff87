/*
 * Passes the id to dataSource.removeFavourite on the caller's current dispatcher.
 */
package app.favourite

suspend fun clearFavTranslateSuspend(viewModel : FavouriteViewModel, id : Int){
    viewModel.dataSource.removeFavourite(id)
}
