package com.belnevio

/**
 * Declares no members, so T is not used in this declaration.
 */
interface InMobileCallback<T>
