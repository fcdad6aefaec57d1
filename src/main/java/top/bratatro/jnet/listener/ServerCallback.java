package top.bratatro.jnet.listener;

/**
 * 服务端回调通知
 */

public interface ServerCallback {

}
