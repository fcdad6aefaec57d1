/*
 * Declares no methods, so any class can implement it.
 */
package top.bratatro.jnet.listener;

public interface RPCReqHandlerListener {

}
