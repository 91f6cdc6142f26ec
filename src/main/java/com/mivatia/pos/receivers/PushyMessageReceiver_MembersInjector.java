/*
 * Fills the commandHandler field of a PushyMessageReceiver: injectMembers takes a value from the
 * stored provider on each call and passes it to the static setter, which writes the field
 * directly.
 */
package com.mivatia.pos.receivers;

import com.mivatia.pos.utils.CommandHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushyMessageReceiver_MembersInjector implements MembersInjector<PushyMessageReceiver> {
  private final Provider<CommandHandler> commandHandlerProvider;

  public PushyMessageReceiver_MembersInjector(Provider<CommandHandler> commandHandlerProvider) {
    this.commandHandlerProvider = commandHandlerProvider;
  }

  public static MembersInjector<PushyMessageReceiver> create(
      Provider<CommandHandler> commandHandlerProvider) {
    return new PushyMessageReceiver_MembersInjector(commandHandlerProvider);
  }

  @Override
  public void injectMembers(PushyMessageReceiver instance) {
    // The provider is asked again on every call, so whether receivers share one handler depends on
    // how that provider is scoped.
    injectCommandHandler(instance, commandHandlerProvider.get());
  }

  public static void injectCommandHandler(PushyMessageReceiver instance,
      CommandHandler commandHandler) {
    // A plain field write, so the field cannot be private; whatever value is given, null included,
    // is stored as is.
    instance.commandHandler = commandHandler;
  }
}
