/*
 * Constructing a registrar calls ensureActive on the given AppComponent and then adds itself to
 * that component's listeners; the add comes after the check, so if ensureActive throws nothing is
 * registered.
 */
package app.init;

import android.content.Context;

import core.AppComponent;

import inject.ComponentProvider;

import descriptor.ServiceDescriptor;

import settings.SettingsProvider;

import java.util.HashMap;

public class ModuleRegistrar {
  public ModuleRegistrar(Context context, AppComponent appComponent, ComponentProvider<ServiceDescriptor> componentProvider, SettingsProvider settingsProvider) {
    new HashMap<>();
    {
      appComponent.ensureActive();
    }
    appComponent.listeners.add(this);
  }
}
