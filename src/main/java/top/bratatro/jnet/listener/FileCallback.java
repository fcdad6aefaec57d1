/*
 * Reports the start, byte progress and end of a file transfer, identified by file id.
 */
package top.bratatro.jnet.listener;

public interface FileCallback {

    void start(int fileId, String fileName, long fileSize);

    void process(int fileId, long fileSize, long transfLen);

    void end(int fileId, long fileSize);
}
