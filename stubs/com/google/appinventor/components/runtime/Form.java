// Stand-in for the App Inventor runtime, which no registry serves: the screen activity that a
// generated screen class extends.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class Form extends Activity implements Component {
  /** The screen that raises events now. */
  static Form activeForm;

  /** The names of the components whose handlers are offered each event, by event name. */
  final Map<String, Set<String>> delegates = new HashMap<>();

  LinearLayout layout;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public void Title(String title) {
    setTitle(title);
  }

  /** The text that the screen was opened with, or "" when none. */
  public String getStartValue() {
    String value = getIntent().getStringExtra("APP_INVENTOR_START");
    return value == null ? "" : value;
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(
      Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(
      Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
