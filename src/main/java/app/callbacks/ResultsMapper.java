/*
 * Flattens a list of OnlineResult into one display list. The first result's phonetics come first,
 * each wrapped as a CombinedResults with type 4, followed by its meanings wrapped with type 3.
 * Results after the first are ignored. A null or empty list, or null phonetics or meanings, gives
 * fewer items or an empty list rather than an error.
 */
package app.callbacks;

import com.evdavik.translator.data.model.CombinedResults;
import com.evdavik.translator.data.model.Meaning;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.Phonetic;

import androidx.arch.core.util.Function;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ResultsMapper<I, O> implements Function {

  @Override
  public final Object apply(Object o) {
    // Unchecked cast: the input must be an ArrayList of OnlineResult or null, or this throws
    // ClassCastException.
    ArrayList list = (ArrayList) o;
    ArrayList combined = new ArrayList();
    if (list != null) {
      OnlineResult onlineResult = (OnlineResult) CollectionsKt.firstOrNull(list);
      if (onlineResult != null) {
        Iterable<Phonetic> phonetics = onlineResult.getPhonetics();
        if (phonetics != null) {
          // Presized to the collection's size, or to 10 when the iterable's size is unknown.
          ArrayList phoneticItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(phonetics, 10));
          for (Phonetic phonetic : phonetics) {
            phoneticItems.add(new CombinedResults(4, phonetic));
          }
          combined.addAll(phoneticItems);
        }
      }
    }
    if (list != null) {
      // A second pass over the same first result. Because it runs after the phonetics block,
      // meanings always follow phonetics in the output.
      OnlineResult onlineResult = (OnlineResult) CollectionsKt.firstOrNull(list);
      if (onlineResult != null) {
        Iterable<Meaning> meanings = onlineResult.getMeanings();
        if (meanings != null) {
          ArrayList meaningItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(meanings, 10));
          for (Meaning meaning : meanings) {
            meaningItems.add(new CombinedResults(3, meaning));
          }
          combined.addAll(meaningItems);
        }
      }
    }
    return combined;
  }
}
