package app.adapter;

import androidx.lifecycle.LiveData;

import h.p.w;

import kotlin.jvm.functions.Function4;

public final class QuadCombineObserverA<T> implements w {

  public final LiveData source;
  public final h.p.t result;
  public final Function4 combiner;
  public final LiveData source2;
  public final LiveData source3;
  public final LiveData source4;

  public QuadCombineObserverA(LiveData source, h.p.t result, Function4 combiner, LiveData source2, LiveData source3, LiveData source4) {
    this.source = source;
    this.result = result;
    this.combiner = combiner;
    this.source2 = source2;
    this.source3 = source3;
    this.source4 = source4;
  }

  @Override
  public final void a(final Object o) {
    this.result.k(this.combiner.invoke(this.source.d(), this.source2.d(), this.source3.d(), this.source4.d()));
  }
}
