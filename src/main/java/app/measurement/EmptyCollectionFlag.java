/*
 * Exposes the database empty-collection flag as a validation flag; reset does nothing.
 */
package app.measurement;

public final class EmptyCollectionFlag implements ValidationFlag {
   public static final Flag FLAG;

   static {
      FlagFactory factory = new FlagFactory(FlagStore.instance());
      // Registered with a default of true, so it reads enabled unless the store overrides it.
      FLAG = (Flag)factory.createBoolean("measurement.service.database_return_empty_collection", true);
   }

   @Override
   public final boolean isEnabled() {
      return (Boolean)FLAG.get();
   }

   @Override
   public final void reset() {
   }
}
