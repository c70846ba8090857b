/*
 * Carries one deferred call for the owner's measurement service. The constructor records the
 * owner, the selector and an untyped argument. execute casts that argument to a Bundle or a String
 * according to the selector and pairs it with a time field inherited from the base task.
 */
package app.measurement;

import android.os.Bundle;

public final class AppMeasurementTask extends BaseTask {
    public final MeasurementHost owner;
    public final int type;
    public final Object argument;

    @Override
    public final void execute() {
        // Type 0 sets a conditional user property; any other type ends an ad unit exposure.
        switch (this.type) {
            case 0:
                this.owner.service.setConditionalUserProperty((Bundle) this.argument, super.eventTime);
                return;
            default:
                // Any selector other than 0 lands here, so the argument must then be a String or
                // the cast throws ClassCastException.
                this.owner.service.endAdUnitExposure((String) this.argument, super.exposureTime);
                return;
        }
    }

    public AppMeasurementTask(MeasurementHost owner, Object argument, int type) {
        super(owner, true);
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }
}
