package top.bratatro.jnet.listener;

/**
 * rpc 远程方法调用结果回调接口
 */

public interface RPCCallback<T> {

    /**
     * 远程调用成功回调
     */
    public void succeed(T result);

    /**
     * 远程调用失败回调
     * @param error
     */
    public void error(String error);


}
