/*
 * Runs after a translation entry is deleted. If that entry is the one last selected on the
 * translate screen, the input field is cleared first. Then a long snackbar offers undo: its button
 * goes to UndoClickListener, which reinserts fragment.deletedModel. SnackbarCallback clears that
 * field on any dismissal, so undo works only while the snackbar is showing.
 */
package app.translate.translate;

import android.view.View;
import android.widget.EditText;

import app.binding.MainScreenBinding;
import app.util.AppUtilsKt;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.google.android.material.snackbar.Snackbar;
import com.sldroid.sinhalatranslator_v1.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteUndoAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    /**
     * The deleted entry; only its id is compared here.
     */
    public final TranslateModel model;
    public final FragmentOwner owner;

    public DeleteUndoAction(TranslateModel translateModel, FragmentOwner fragmentOwner) {
        super(1);
        this.model = translateModel;
        this.owner = fragmentOwner;
    }

    @Override
    public Unit invoke(Integer deletedCount) {
        TranslateModel translateModel = TranslateFragment.lastSelectedModel;
        // Matched by id rather than by reference, so another instance of the same entry still
        // clears the input.
        if (translateModel != null && translateModel.getId() == this.model.getId()) {
            MainScreenBinding mainScreenBinding = this.owner.fragment.binding;
            // Throws NullPointerException if the fragment's view binding is null.
            Intrinsics.checkNotNull(mainScreenBinding);
            EditText editText = mainScreenBinding.editText;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.edtText");
            editText.setText((CharSequence) null);
        }
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // while its view exists.
        View view = this.owner.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(view, "requireView()");
        String message = view.getResources().getString(R.string.swipe_delete_undo);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(messageRes)");
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(this, message, length)");
        AppUtilsKt.setSnackbarAction(snackbar, R.string.undo, null, new UndoClickListener(this));
        snackbar.addCallback(new SnackbarCallback(this));
        snackbar.show();
        return Unit.INSTANCE;
    }
}
