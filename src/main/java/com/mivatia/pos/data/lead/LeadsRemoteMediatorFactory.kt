/*
 * Lets Dagger build a mediator bound to a given search query.
 */
package com.mivatia.pos.data.lead

import dagger.assisted.AssistedFactory

@AssistedFactory
interface LeadsRemoteMediatorFactory {
    fun create(query: String): LeadsRemoteMediator
}
