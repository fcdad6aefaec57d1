package top.bratatro.jnet.listener;

/**
 * 客户端回调接口
 */

public interface ClientCallback {

}
