/*
 * Wraps a single WebView that is both the root and the only field.
 */
package app.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebViewBinding {
  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull WebView rootView) {
    this.webView = rootView;
  }

  @NonNull
  public WebView getRoot() {
    return webView;
  }
}
