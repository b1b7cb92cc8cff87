package app.translate.translate;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Swipe handler of the history list: keeps the swiped model for undo and deletes it; DeleteUndoAction
 * then offers the undo.
 */
public final class FragmentOwner extends Lambda<Unit> implements Function1<RecyclerView.ViewHolder, Unit> {
    public final TranslateFragment fragment;

    public FragmentOwner(TranslateFragment translateFragment) {
        super(1);
        this.fragment = translateFragment;
    }

    @Override
    public Unit invoke(RecyclerView.ViewHolder viewHolder) {
        TranslateModel model = this.fragment.adapter.getCurrentList().get(viewHolder.getAdapterPosition());
        this.fragment.deletedModel = model;
        this.fragment.translateViewModel.delete(model, new DeleteUndoAction(model, this));
        return Unit.INSTANCE;
    }
}
