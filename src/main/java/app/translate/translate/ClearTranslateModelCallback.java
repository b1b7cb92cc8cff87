/*
 * Callback passed to insertTranslate when an undo restores a deleted translation. When invoked, it
 * drops the fragment's deletedModel so a later undo has nothing to reinsert.
 */
package app.translate.translate;

import com.evdavik.translator.ui.translate.translate.TranslateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearTranslateModelCallback extends Lambda<Unit> implements Function1<Long, Unit> {
    public final TranslateFragment fragment;

    public ClearTranslateModelCallback(TranslateFragment translateFragment) {
        super(1);
        this.fragment = translateFragment;
    }

    @Override
    public Unit invoke(Long id) {
        // The long argument is not read; only clearing the field matters.
        this.fragment.deletedModel = null;
        return Unit.INSTANCE;
    }
}
