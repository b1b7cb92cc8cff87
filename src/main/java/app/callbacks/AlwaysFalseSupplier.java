package app.callbacks;

import k.q.b.a;

/**
 * Every call returns false, whatever was passed at construction.
 */
public final class AlwaysFalseSupplier implements h.t.b0.c.b {
    @Override
    public final boolean a() {
        Boolean result = Boolean.FALSE;
        return result;
    }

    public AlwaysFalseSupplier(a function) {
        super();
    }
}
