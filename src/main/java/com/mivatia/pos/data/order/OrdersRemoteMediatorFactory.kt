/*
 * Dagger assisted factory that builds an OrdersRemoteMediator from a search query and an approval
 * filter.
 */
package com.mivatia.pos.data.order

import dagger.assisted.AssistedFactory

@AssistedFactory
interface OrdersRemoteMediatorFactory {
    fun create(query: String,onlyNotApproved : Boolean): OrdersRemoteMediator
}
