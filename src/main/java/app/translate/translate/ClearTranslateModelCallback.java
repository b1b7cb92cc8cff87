package app.translate.translate;

import com.evdavik.translator.ui.translate.translate.TranslateFragment;

public final class ClearTranslateModelCallback extends k.q.c.j_2 implements k.q.b.l_2<Long, k.l_2> {
    public final TranslateFragment this$0;

    public ClearTranslateModelCallback(TranslateFragment translateFragment) {
        super(1);
        this.this$0 = translateFragment;
    }

    @Override
    public Object e(Object obj) {
        ((Number) obj).longValue();
        this.this$0.deletedModel = null;
        return k.l_2.a;
    }
}
