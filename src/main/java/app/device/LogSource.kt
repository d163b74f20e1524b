package app.device

/**
 * An application object of a request payload (registration, logs, signature file requests ...):
 * the polymorphic base that the payload's object list is serialized through.
 */
interface LogSource
