// Stand-in for the App Inventor runtime, which no registry serves: hands a component's events to
// the handlers that the screen registered.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class EventDispatcher {
  private EventDispatcher() {}

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    form.delegates.computeIfAbsent(eventName, name -> new LinkedHashSet<>()).add(componentName);
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName) {
    form.delegates.getOrDefault(eventName, new LinkedHashSet<>()).remove(componentName);
  }

  /** Offers the event to each registered handler, then to the generic ones; true when one took it. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = Form.activeForm;
    boolean handled = false;
    for (String componentName :
        new ArrayList<>(form.delegates.getOrDefault(eventName, new LinkedHashSet<>()))) {
      handled |= form.dispatchEvent(component, componentName, eventName, args);
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
