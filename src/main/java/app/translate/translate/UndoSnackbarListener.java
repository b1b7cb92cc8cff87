package app.translate.translate;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class UndoSnackbarListener extends k.q.c.j_2 implements k.q.b.l_2<View, k.l_2> {
    public final Snackbar $snackbar;

    public UndoSnackbarListener(Snackbar snackbar) {
        super(1);
        this.$snackbar = snackbar;
    }

    @Override
    public Object e(Object obj) {
        k.q.c.i_2.e((View) obj, "it");
        return k.l_2.a;
    }
}
