/*
 * The singleton component, cast to this interface, fills MyApp's injected fields.
 */
package com.mivatia.pos;

/**
 * Entry point through which MyApp receives its injected fields.
 */
public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
