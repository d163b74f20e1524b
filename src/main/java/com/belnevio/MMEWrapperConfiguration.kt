package com.belnevio

/**
 * The settings MMEWrapper's init and start entry points take. Callers only pass it on (the
 * wrapper's ConfigFactory2 turns it into an InMobileConfig; null means the shipped config), so it
 * declares no members.
 */
class MMEWrapperConfiguration
