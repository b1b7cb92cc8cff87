package app.translate.translate;

import app.network.ApiProvider;
import app.network.DictionaryApi;

import com.evdavik.translator.data.model.OnlineResult;

import java.util.ArrayList;
import java.util.Objects;

import p.a.a$a;

@k.o.j.a.e_2(c = "com.evdavik.translator.ui.translate.translate.TranslateViewModel$getDefinitionSuspend$2", f = "TranslateViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetDefinitionSuspend extends k.o.j.a.h_2 implements k.q.b.p_2<e.a.a0, k.o.d_2<? super k.l_2>, Object> {
    public final String $source;
    public final String $target;
    public final TranslateViewModel viewModel;

    public GetDefinitionSuspend(TranslateViewModel translateViewModel, String source, String target, k.o.d_2 completion) {
        super(2, completion);
        this.viewModel = translateViewModel;
        this.$source = source;
        this.$target = target;
    }

    @Override
    public final k.o.d_2<k.l_2> a(Object obj, k.o.d_2<?> completion) {
        k.q.c.i_2.e(completion, "completion");
        return (k.o.d_2<k.l_2>) (k.o.d_2) new GetDefinitionSuspend(this.viewModel, this.$source, this.$target, completion);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        k.o.d_2 completion = (k.o.d_2) obj2;
        k.q.c.i_2.e(completion, "completion");
        // Runs h on a fresh instance bound to the given completion and returns k.l_2.a without
        // suspending.
        GetDefinitionSuspend suspend = new GetDefinitionSuspend(this.viewModel, this.$source, this.$target, completion);
        k.l_2 unit = k.l_2.a;
        suspend.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        d.e.a.e_2.j0(obj);
        ApiProvider apiProvider = ApiProvider.instance;
        ((DictionaryApi) ApiProvider.dictionaryApi.getValue()).getDefinition(this.$source, this.$target).z(new o.f<ArrayList<OnlineResult>>() {
            @Override
            public void a(o.d_2<ArrayList<OnlineResult>> call, o.a0<ArrayList<OnlineResult>> response) {
                k.q.c.i_2.e(call, "call");
                k.q.c.i_2.e(response, "response");
                ArrayList<OnlineResult> arrayList = response.b;
                // A null body leaves onlineResult unchanged and stores nothing.
                if (arrayList != null) {
                    k.q.c.i_2.d(arrayList, "it");
                    // Only the single item chosen by k.n.b.a is published and then stored.
                    OnlineResult result = k.n.b.a(arrayList);
                    GetDefinitionSuspend.this.viewModel.onlineResult.k(result);
                    TranslateViewModel translateViewModel = GetDefinitionSuspend.this.viewModel;
                    // Publish first, then store in the view model scope, so the published value
                    // does not depend on the insert.
                    d.e.a.e_2.J(translateViewModel.scope, null, null, new InsertDefinitionCoroutine(translateViewModel, result, null), 3, null);
                }
            }

            @Override
            public void b(o.d_2<ArrayList<OnlineResult>> call, Throwable t) {
                k.q.c.i_2.e(call, "call");
                k.q.c.i_2.e(t, "t");
                // A failed call only reaches the log trees; onlineResult keeps its previous value.
                String localizedMessage = t.getLocalizedMessage();
                Object[] args = new Object[0];
                Objects.requireNonNull((a$a) p.a.a.c);
                // Hand the message to every planted log tree
                p.a.a.b[] trees = p.a.a.b;
                for (p.a.a.b tree : trees) {
                    tree.b(localizedMessage, args);
                }
            }
        });
        return k.l_2.a;
    }
}
