/*
 * Calls clearFavourites on the view model's dataSource without switching dispatcher.
 */
package app.favourite

suspend fun clearAllFavTranslateSuspend(viewModel : FavouriteViewModel){
    viewModel.dataSource.clearFavourites()
}
