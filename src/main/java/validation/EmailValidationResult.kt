package validation

/**
 * Outcome of checking an input field: valid, or the string resource of its error.
 */
class EmailValidationResult(@JvmField val isValid: Boolean, @JvmField val messageRes: Int?)
