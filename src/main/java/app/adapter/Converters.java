package app.adapter;

import com.evdavik.translator.data.model.Meaning;
import com.evdavik.translator.data.model.Phonetic;
import com.google.gson.Gson;

import java.util.List;

/**
 * Column converters of the definition table: phonetics and meanings are stored as their JSON text.
 */
public final class Converters {

    public final Gson gson = new Gson();

    public String fromPhonetics(List<Phonetic> phonetics) {
        return gson.toJson(phonetics);
    }

    public String fromMeanings(List<Meaning> meanings) {
        return gson.toJson(meanings);
    }
}
