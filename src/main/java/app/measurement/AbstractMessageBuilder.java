/*
 * Declares an abstract, cloneable generic builder base that exposes the message accessor interface
 * and adds no members.
 */
package app.measurement;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.measurement.d<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements Cloneable, MessageAccessor {
}
