/*
 * Recomputes a combined value whenever either observed LiveData changes. The changed value passed
 * in is ignored: the current values of both sources are read, given to the combiner, and its
 * output is set on the mediator.
 */
package app.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

public final class CombineObserver<T> implements Observer {

  public final LiveData source;
  public final MediatorLiveData result;
  public final Function2 combiner;
  public final LiveData source2;

  public CombineObserver(LiveData source, MediatorLiveData result, Function2 combiner, LiveData source2) {
    this.source = source;
    this.result = result;
    this.combiner = combiner;
    this.source2 = source2;
  }

  @Override
  public final void onChanged(final Object o) {
    // setValue must run on the main thread. A source that has not been set yet passes null to the
    // combiner.
    this.result.setValue(this.combiner.invoke(this.source.getValue(), this.source2.getValue()));
  }
}
