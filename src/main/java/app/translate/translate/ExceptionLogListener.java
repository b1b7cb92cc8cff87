package app.translate.translate;

public final class ExceptionLogListener implements d.d.b.b.m.f {
    /**
     * Shared stateless instance; each failure exception goes straight to p.a.a.b.
     */
    public static final ExceptionLogListener INSTANCE = new ExceptionLogListener();

    @Override
    public final void b(Exception exception) {
        k.q.c.i_2.e(exception, "it");
        p.a.a.b(exception);
    }
}
