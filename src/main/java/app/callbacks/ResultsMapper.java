package app.callbacks;

import com.evdavik.translator.data.model.CombinedResults;
import com.evdavik.translator.data.model.Meaning;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.Phonetic;

import h.c.a.c.a;

import java.util.ArrayList;

public final class ResultsMapper<I, O> implements a {

  @Override
  public final Object a(Object o) {
    ArrayList list = (ArrayList) o;
    ArrayList combined = new ArrayList();
    if (list != null) {
      OnlineResult onlineResult = (OnlineResult) k.n.b.a(list);
      if (onlineResult != null) {
        Iterable<Phonetic> phonetics = onlineResult.getPhonetics();
        if (phonetics != null) {
          ArrayList phoneticItems = new ArrayList(d.e.a.e_2.r(phonetics, 10));
          for (Phonetic phonetic : phonetics) {
            phoneticItems.add(new CombinedResults(4, phonetic));
          }
          combined.addAll(phoneticItems);
        }
      }
    }
    // The same lookup is repeated here so that meanings always come after phonetics.
    if (list != null) {
      OnlineResult onlineResult = (OnlineResult) k.n.b.a(list);
      if (onlineResult != null) {
        Iterable<Meaning> meanings = onlineResult.getMeanings();
        if (meanings != null) {
          ArrayList meaningItems = new ArrayList(d.e.a.e_2.r(meanings, 10));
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
