/*
 * Supplies a CommandHandler built from a Context and the order and lead repositories, forwarding
 * them in that order to AppModule.INSTANCE.
 */
package com.mivatia.pos.hilt;

import android.content.Context;

import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.utils.CommandHandler;

/**
 * Called by the component for each AppModule.provideCommandHandler binding it needs.
 */
public final class AppModule_ProvideCommandHandlerFactory {
  /**
   * No instances are needed; the only entry point is static.
   */
  private AppModule_ProvideCommandHandlerFactory() {
  }

  public static CommandHandler provideCommandHandler(
      Context context, OrderRepository orderRepository, LeadRepository leadRepository) {
    return AppModule.INSTANCE.provideCommandHandler(context, orderRepository, leadRepository);
  }
}
