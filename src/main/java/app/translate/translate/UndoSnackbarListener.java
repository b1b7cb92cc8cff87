/*
 * Function wrapper holding a snackbar. Its invoke checks that the clicked view is non-null and
 * returns Unit, with no other effect.
 */
package app.translate.translate;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UndoSnackbarListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Snackbar snackbar;

    public UndoSnackbarListener(Snackbar snackbar) {
        super(1);
        this.snackbar = snackbar;
    }

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return Unit.INSTANCE;
    }
}
