// Stand-in for the App Inventor runtime, which no registry serves: a web page shown on its screen.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebViewer implements Component {
  /** The App Inventor height that fills the parent. */
  private static final int FILL_PARENT = -2;

  private final WebView view;

  public WebViewer(Form container) {
    view = new WebView(container);
    view.setWebViewClient(new WebViewClient());
    container.layout.addView(view, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void GoToUrl(String url) {
    view.loadUrl(url);
  }

  public boolean CanGoBack() {
    return view.canGoBack();
  }

  public void GoBack() {
    view.goBack();
  }

  public void Height(int height) {
    view.getLayoutParams().height = height == FILL_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : height;
    view.requestLayout();
  }
}
