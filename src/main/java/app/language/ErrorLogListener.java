package app.language;

/**
 * Shared stateless failure listener; every exception it receives goes straight to p.a.a.b.
 */
public final class ErrorLogListener implements d.d.b.b.m.f {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void b(Exception it) {
        k.q.c.i_2.e(it, "it");
        p.a.a.b(it);
    }
}
