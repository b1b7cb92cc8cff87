package app.translate.translate;

public final class TranslateDownloadFailureListener implements d.d.b.b.m.f {
    public final TranslateViewModel viewModel;

    public TranslateDownloadFailureListener(TranslateViewModel translateViewModel) {
        this.viewModel = translateViewModel;
    }

    @Override
    public final void b(Exception exception) {
        k.q.c.i_2.e(exception, "it");
        p.a.a.a("Language download failed");
        // Posts true with a null result before the exception goes to p.a.a.b.
        this.viewModel.postTranslateResult(true, null);
        p.a.a.b(exception);
    }
}
