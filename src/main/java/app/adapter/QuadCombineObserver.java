/*
 * Observer that keeps a mediator in step with four LiveData sources: whenever a source it is
 * attached to changes, it reads the current values of all four and stores the combiner's output in
 * result.
 */
package app.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function4;

public final class QuadCombineObserver<T> implements Observer {

  public final LiveData source;
  public final MediatorLiveData result;
  public final Function4 combiner;
  public final LiveData source2;
  public final LiveData source3;
  public final LiveData source4;

  public QuadCombineObserver(LiveData source, MediatorLiveData result, Function4 combiner, LiveData source2, LiveData source3, LiveData source4) {
    this.source = source;
    this.result = result;
    this.combiner = combiner;
    this.source2 = source2;
    this.source3 = source3;
    this.source4 = source4;
  }

  @Override
  public final void onChanged(final Object o) {
    // The delivered value o is ignored; a source that holds no value yet passes null to the
    // combiner. setValue runs synchronously, so this must run on the main thread.
    this.result.setValue(this.combiner.invoke(this.source.getValue(), this.source2.getValue(), this.source3.getValue(), this.source4.getValue()));
  }
}
