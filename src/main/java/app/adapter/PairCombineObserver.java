/*
 * Observer that merges two LiveData sources into one mediator. On any change it ignores the value
 * passed in, reads both sources' current values, and sets the combiner's output as the result.
 */
package app.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

public final class PairCombineObserver<T> implements Observer {

  public final LiveData source;
  public final MediatorLiveData result;
  public final Function2 combiner;
  public final LiveData source2;

  public PairCombineObserver(LiveData source, MediatorLiveData result, Function2 combiner, LiveData source2) {
    this.source = source;
    this.result = result;
    this.combiner = combiner;
    this.source2 = source2;
  }

  @Override
  public final void onChanged(final Object o) {
    // Must run on the main thread, as setValue requires. An unset source contributes null to the
    // combiner.
    this.result.setValue(this.combiner.invoke(this.source.getValue(), this.source2.getValue()));
  }
}
