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
    public final TranslateFragment this$0;

    public FragmentOwner(TranslateFragment translateFragment) {
        super(1);
        this.this$0 = translateFragment;
    }

    @Override
    public Unit invoke(RecyclerView.ViewHolder viewHolder) {
        TranslateModel model = this.this$0.adapter.getCurrentList().get(viewHolder.getAdapterPosition());
        this.this$0.deletedModel = model;
        this.this$0.translateViewModel.delete(model, new DeleteUndoAction(model, this));
        return Unit.INSTANCE;
    }
}
