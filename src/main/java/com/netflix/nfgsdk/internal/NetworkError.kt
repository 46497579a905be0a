/*
 * Abstract base for a user-authentication check that keeps the game app context, platform, user
 * agent and game session given to its constructor. It hands these to subclasses through protected
 * accessors. Subclasses implement the check and report its outcome through the nested callback.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

abstract class NetworkError(
  context: Context,
  private val gameAppContext: GameAppContext,
  private val netflixPlatform: NetflixPlatform,
  private val userAgent: UserAgent,
  private val gameSession: com.netflix.nfgsdk.internal.g.ParseError,
) {

  /**
   * Checks user authentication status.
   *
   * @param userAuthCallback callback interface for UserAuth response status and log reason
   */
  abstract fun ParseError(userAuthCallback: NetworkError_2)

  /**
   * Receives the outcome as a status code plus a reason for logging that may be null.
   */
  interface NetworkError_2 {
    fun onCheckUserAuth(statusCode: StatusCode, logReason: String?)
  }

  protected fun ParseError(): GameAppContext {
    return gameAppContext
  }

  protected fun AuthFailureError(): NetflixPlatform {
    return netflixPlatform
  }

  protected fun NoConnectionError(): UserAgent {
    return userAgent
  }

  protected fun NetworkError(): com.netflix.nfgsdk.internal.g.ParseError {
    return gameSession
  }
}
