/*
 * Declares an empty interface; every use raises a deprecation warning that points to custom HTTP
 * clients.
 */
package com.belnevio

@Deprecated(
    message = "MMENetworking will no longer be maintained and will be removed in a future release. " +
      "Use a custom HTTP client or implementation instead. " +
      "See the InMobile CustomNetworkingDemo for an example of how to integrate your own HTTP solution."
)
interface MMENetworking
