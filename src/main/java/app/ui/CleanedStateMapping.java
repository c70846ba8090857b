package app.ui;

import si.solretro.mymetrakey.data.models.CleaningLocker;

/**
 * Case numbers of the switches over CleaningLocker.CleanedState in the cleaning row binding.
 */
public final class CleanedStateMapping {
    public static final int[] CASES_BY_CLEANED_STATE =
            new int[CleaningLocker.CleanedState.values().length];

    static {
        CASES_BY_CLEANED_STATE[CleaningLocker.CleanedState.TO_SERVICE.ordinal()] = 1;
        CASES_BY_CLEANED_STATE[CleaningLocker.CleanedState.IN_SERVICE.ordinal()] = 2;
        CASES_BY_CLEANED_STATE[CleaningLocker.CleanedState.FINISHED_SERVICE.ordinal()] = 3;
    }
}
