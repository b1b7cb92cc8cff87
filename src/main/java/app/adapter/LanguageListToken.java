/*
 * Captures the generic List-of-LanguageModel type for Gson, which a plain class literal cannot
 * carry.
 */
package app.adapter;

import com.evdavik.translator.data.model.LanguageModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LanguageListToken extends TypeToken<List<? extends LanguageModel>> {
}
