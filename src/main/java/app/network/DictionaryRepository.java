package app.network;

import android.content.Context;

import app.adapter.ClientHolder;

import com.google.cloud.translate.Translate;

public final class DictionaryRepository {
  public final Context context;
  public final Translate languageClient;

  public DictionaryRepository(Context context) {
    this.context = context;
    ClientHolder.Companion companion = ClientHolder.Companion;
    Translate instance;
    // create the shared instance once and reuse it afterwards
    synchronized (companion) {
      instance = ClientHolder.translator;
      if (instance == null) {
        // Only the first caller's context is used to build the instance. Later contexts are
        // ignored for it.
        instance = companion.createTranslator(context);
        ClientHolder.translator = instance;
      }
    }
    languageClient = instance;
  }

  /** Detects the language of text with the cloud client; returns its code. */
  public String detectLanguage(String text) {
    return languageClient.detect(text).getLanguage();
  }

  /** Translates text from source to target with the cloud client. */
  public String translate(String text, String source, String target) {
    return languageClient.translate(text, Translate.TranslateOption.sourceLanguage(source), Translate.TranslateOption.targetLanguage(target)).getTranslatedText();
  }
}
