package app.adapter;

import androidx.lifecycle.LiveData;

import h.p.w;

import kotlin.jvm.functions.Function2;

public final class CombineObserver<T> implements w {

  public final LiveData source;
  public final h.p.t result;
  public final Function2 combiner;
  public final LiveData source2;

  public CombineObserver(LiveData source, h.p.t result, Function2 combiner, LiveData source2) {
    this.source = source;
    this.result = result;
    this.combiner = combiner;
    this.source2 = source2;
  }

  @Override
  public final void a(final Object o) {
    this.result.k(this.combiner.invoke(this.source.d(), this.source2.d()));
  }
}
