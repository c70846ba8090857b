/*
 * Reasons for an email check; CheckEmailViewModel gives ADD_SYSTEM its own message.
 */
package si.solretro.mymetrakey.ui.register.checkemail;

public enum CheckType {
    REGISTER,
    ADD_SYSTEM,
    CHANGE_EMAIL,
    REGISTER_CHECK_CONFIRMATION,
    REGISTER_CHECK_EMAIL
}
