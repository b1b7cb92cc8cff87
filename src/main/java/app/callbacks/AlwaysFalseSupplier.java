/*
 * Answers every navigate-up request with false; the Function0 passed to the constructor is neither
 * stored nor invoked.
 */
package app.callbacks;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class AlwaysFalseSupplier implements AppBarConfiguration.OnNavigateUpListener {
    @Override
    public final boolean onNavigateUp() {
        return false;
    }

    public AlwaysFalseSupplier(Function0 function) {
        super();
    }
}
