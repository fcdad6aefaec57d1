package top.bratatro.jnet.event;

import java.util.EventObject;

/**
 * Carries only its source object; the constructor rejects a null source.
 */
public class EventServerInform extends EventObject {

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public EventServerInform(Object source) {
        super(source);
    }
}
