// Stand-in for the App Inventor runtime, which no registry serves: a part of a screen.
package com.google.appinventor.components.runtime;

public interface Component {}
