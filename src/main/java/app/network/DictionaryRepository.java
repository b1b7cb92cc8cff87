package app.network;

import android.content.Context;

import app.adapter.ClientHolder;

import d.d.e.o.d_2;

public final class DictionaryRepository {
  public final Context context;
  public final d_2 storage;

  public DictionaryRepository(Context context) {
    this.context = context;
    ClientHolder.Companion companion = ClientHolder.companion;
    d_2 instance;
    // create the shared instance once and reuse it afterwards
    synchronized (companion) {
      instance = ClientHolder.instance;
      if (instance == null) {
        // Only the first caller's context is used to build the instance. Later contexts are
        // ignored for it.
        instance = companion.create(context);
        ClientHolder.instance = instance;
      }
    }
    storage = instance;
  }
}
