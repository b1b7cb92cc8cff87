/*
 * Passes the id to dataSource.setFavourite on the caller's current dispatcher.
 */
package app.favourite

import app.util.setFavourite

suspend fun setFavTranslateSuspend(viewModel : FavouriteViewModel, id : Int){
    viewModel.dataSource.setFavourite(id)
}
