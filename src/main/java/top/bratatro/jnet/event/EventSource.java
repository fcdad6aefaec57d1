package top.bratatro.jnet.event;

/**
 * Implemented by the library's caller and handed to EventHandler, which calls it for each event message.
 */
public interface EventSource {

    /**
     * @param method the event body before its first '?'
     * @param args   the event body after its first '?'
     */
    void message(String method, String args);
}
