package app.device

/**
 * The outcome one collected data entry holds (ErrorMessage, ErrorOutcome, PermissionDenial ...).
 * Implementations only render themselves as text.
 */
interface AppResult
