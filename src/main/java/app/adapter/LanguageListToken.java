package app.adapter;

import com.evdavik.translator.data.model.LanguageModel;

import d.d.h.f0.a;

import java.util.List;

/**
 * As a subclass it keeps List<? extends LanguageModel> in its generic superclass, where reflection
 * can read it.
 */
public final class LanguageListToken extends a<List<? extends LanguageModel>> {
}
