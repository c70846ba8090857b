package app.ui;

import si.solretro.mymetrakey.data.models.CleaningLocker;

/**
 * Case numbers of the switches over CleaningLocker.CleanedState in the cleaning row binding.
 */
public final class CleanedStateMapping {
    public static final int[] $SwitchMap$si$solretro$mymetrakey$data$models$CleaningLocker$CleanedState =
            new int[CleaningLocker.CleanedState.values().length];

    static {
        $SwitchMap$si$solretro$mymetrakey$data$models$CleaningLocker$CleanedState[CleaningLocker.CleanedState.TO_SERVICE.ordinal()] = 1;
        $SwitchMap$si$solretro$mymetrakey$data$models$CleaningLocker$CleanedState[CleaningLocker.CleanedState.IN_SERVICE.ordinal()] = 2;
        $SwitchMap$si$solretro$mymetrakey$data$models$CleaningLocker$CleanedState[CleaningLocker.CleanedState.FINISHED_SERVICE.ordinal()] = 3;
    }
}
