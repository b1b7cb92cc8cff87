package app.translate.translate;

public final class ModelDownloadCompleteListener<TResult> implements d.d.b.b.m.e_2<Void> {
    public final TranslateViewModel viewModel;

    public ModelDownloadCompleteListener(TranslateViewModel translateViewModel, String pair, String source, String target, d.d.i.b.b.d_2 translateListener) {
        this.viewModel = translateViewModel;
    }

    @Override
    public final void a(d.d.b.b.m.j_2<Void> task) {
        k.q.c.i_2.e(task, "it");
        // On success, asks the remote model manager for d.d.i.b.b.b models and hands them to
        // TranslateSuccessListener; on failure, the task's exception goes to p.a.a.b.
        if (task.q()) {
            p.a.a.a(String.valueOf(task.m()));
            TranslateViewModel translateViewModel = this.viewModel;
            translateViewModel.remoteModelManager.a(d.d.i.b.b.b.class).g(new TranslateSuccessListener<>(translateViewModel));
        } else {
            p.a.a.b(task.l());
        }
    }
}
