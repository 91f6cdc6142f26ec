/*
 * Contract for logging an agent in with user name, password and push token, returning a Resources
 * result.
 */
package com.mivatia.pos.data.auth

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.login.LoginResponse

interface AuthRepository {
   suspend fun loginAgent(userName:String,password:String,pushyToken:String):Resources<LoginResponse,DefaultErrorModel>
}
