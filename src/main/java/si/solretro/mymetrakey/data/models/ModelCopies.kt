/*
 * Each default parameter reads the receiver, so naming one argument copies the rest unchanged. For
 * example, locker.copy(isSelected = true) keeps showOverlay, isCleanChecked and isInCleanMode as
 * they were.
 */
package si.solretro.mymetrakey.data.models

/**
 * Kotlin copies with named arguments over the Java models' copy helpers: the data fields come from
 * the receiver, the named flags (or e-mail) from the arguments.
 */
fun Locker.copy(
    showOverlay: Boolean = this.showOverlay,
    isSelected: Boolean = this.isSelected,
    isCleanChecked: Boolean = this.isCleanChecked,
    isInCleanMode: Boolean = this.isInCleanMode
): Locker = Locker.copy(this, showOverlay, isSelected, isCleanChecked, isInCleanMode, 1023)

/**
 * Same pattern: domain.copy(isInRemoveMode = true) keeps email and showDivider.
 */
fun LockerSystemDomain.copy(
    email: String = this.email,
    showDivider: Boolean = this.showDivider,
    isInRemoveMode: Boolean = this.isInRemoveMode
): LockerSystemDomain = LockerSystemDomain.copy(this, email, showDivider, isInRemoveMode, 27)
